/*
 * Keeps the mod's display settings in static fields, registers a default and a type tag for each
 * setting key, loads the values through a SimpleConfig, and writes the current values back to a
 * properties file. registerConfigs runs the load in a fixed order: it creates the provider, fills
 * it in createConfigs, builds CONFIG from it, and then copies each value into the fields in
 * assignConfigs. changeConfig later writes those fields back under the same key names, so the next
 * load reads the edited values. Per-slot position, rotation and scale keys share one naming scheme
 * built from the slot index, used by both helpers and the save loop.
 */
package drarivio.weaponmaster.setup.config;

import com.mojang.datafixers.util.Pair;

import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;
import java.nio.file.Path;

import net.fabricmc.loader.api.FabricLoader;

import drarivio.weaponmaster.WeaponMasterMod;

public class ModConfigs {
	/**
	 * Null until registerConfigs assigns it; assignConfigs and initPositionsRotationsGetOrDefault
	 * read every value through it, so both must run after that assignment.
	 */
	public static SimpleConfig CONFIG;

	/**
	 * Collects key, default and type triples; it is created fresh in registerConfigs, so
	 * initPositionsRotationsKeyValuePair throws a NullPointerException if it is called before
	 * then.
	 */
	private static ModConfigProvider configs;

	/**
	 * One flag per display toggle: indices 0 to 8 hold keys slot.1 to slot.9, then 9 is shield, 10
	 * banner, 11 mainhand, 12 offhand and 13 quiver. The length is maxDisplaySlotNum + 1, so
	 * writing index 13 needs maxDisplaySlotNum to be at least 13.
	 */
	public static boolean[] TOGGLE_SLOT_MODEL = new boolean[WeaponMasterMod.maxDisplaySlotNum + 1];

	/**
	 * These and the flags below are loaded from the .slot.can_* keys, with true as the fallback on
	 * load.
	 */
	public static boolean CAN_HIDE_ITEMS;
	public static boolean CAN_CHANGE_POS_AND_ROT;
	public static boolean CAN_CHANGE_SCALE;

	public static boolean CAN_CHANGE_ATTACHMENT;
	public static boolean CAN_CHANGE_MOVERS;
	public static boolean CAN_CHANGE_UNIQUE_ITEM_SETTINGS;

	public static boolean CAN_CHANGE_BLACKLIST;
	public static boolean CAN_CHANGE_WHITELIST;

	/**
	 * Loaded from the .hidetick key, with a fallback of 200.
	 */
	public static int hideTick;
    /**
     * Three ints per slot, with x, y and z at slot*3, slot*3+1 and slot*3+2; slot 4, for example,
     * uses indices 12, 13 and 14. The same index is the numeric suffix of the matching key.
     */
    public static int[] positions = new int[WeaponMasterMod.maxDisplaySlotNum * 3];
    /**
     * Same layout as positions, holding the x, y and z rotation for each slot.
     */
    public static int[] rotations = new int[WeaponMasterMod.maxDisplaySlotNum * 3];

    /**
     * Holds the default only until assignConfigs overwrites it with the loaded value.
     */
    public static String slot_attachment = WeaponMasterMod.defaultSlotAttachment;

    public static String slotMover = WeaponMasterMod.defaultSlotMover;

    /**
     * Both lists are kept as a single comma-separated string, and their initial values match the
     * fallbacks used on load.
     */
    public static String blacklist = "empty";
    public static String whitelist = "empty,totem_of_undying";

    /**
     * A name followed by eight numbers, all in one comma-separated string that is saved and loaded
     * whole.
     */
    public static String uniqueItemDisplay = "name,0,0,0,0,0,0,0,1";

    /**
     * One entry per slot, indexed by the slot itself rather than slot*3, under key .scale plus the
     * slot number, with a default of 0.
     */
    public static int[] scale = new int[WeaponMasterMod.maxDisplaySlotNum];

	/**
	 * Prefix of every key, and the same text as the base name passed to SimpleConfig in
	 * registerConfigs.
	 */
	public static String configname = "weaponmaster_ydm_config";

	// Only for saving to config
	public static void changeConfig() throws IOException {
		Path path = FabricLoader.getInstance().getConfigDir();
		String filename = "weaponmaster_ydm_config.properties";
		// Passing false truncates the file, so it is rebuilt entirely from the current static
		// fields, and any key not printed below is lost from it.
		var fw = new FileWriter(path + "/" + filename, false);
		var pw = new PrintWriter(fw);
		// Each line is key=value, then a space and a #-prefixed note on the type and default,
		// written as literal text.
		pw.println(ModConfigs.configname + ".hidetick" + "=" + ModConfigs.hideTick + " #int | default: 200");
		pw.println(ModConfigs.configname + ".uniqueitems" + "=" + ModConfigs.uniqueItemDisplay + " #String | default: empty");
		pw.println(ModConfigs.configname + ".blacklist" + "=" + ModConfigs.blacklist + " #String | default: empty");
		pw.println(ModConfigs.configname + ".whitelist" + "=" + ModConfigs.whitelist + " #String | default: empty,totem_of_undying");
		pw.println(ModConfigs.configname + ".slot.1" + "=" + ModConfigs.TOGGLE_SLOT_MODEL[0] + " #boolean | default: true");
		pw.println(ModConfigs.configname + ".slot.2" + "=" + ModConfigs.TOGGLE_SLOT_MODEL[1] + " #boolean | default: true");
		pw.println(ModConfigs.configname + ".slot.3" + "=" + ModConfigs.TOGGLE_SLOT_MODEL[2] + " #boolean | default: true");
		pw.println(ModConfigs.configname + ".slot.4" + "=" + ModConfigs.TOGGLE_SLOT_MODEL[3] + " #boolean | default: true");
		pw.println(ModConfigs.configname + ".slot.5" + "=" + ModConfigs.TOGGLE_SLOT_MODEL[4] + " #boolean | default: true");
		pw.println(ModConfigs.configname + ".slot.6" + "=" + ModConfigs.TOGGLE_SLOT_MODEL[5] + " #boolean | default: true");
		pw.println(ModConfigs.configname + ".slot.7" + "=" + ModConfigs.TOGGLE_SLOT_MODEL[6] + " #boolean | default: true");
		pw.println(ModConfigs.configname + ".slot.8" + "=" + ModConfigs.TOGGLE_SLOT_MODEL[7] + " #boolean | default: true");
		pw.println(ModConfigs.configname + ".slot.9" + "=" + ModConfigs.TOGGLE_SLOT_MODEL[8] + " #boolean | default: true");
		pw.println(ModConfigs.configname + ".slot.shield" + "=" + ModConfigs.TOGGLE_SLOT_MODEL[9] + " #boolean | default: true");
		pw.println(ModConfigs.configname + ".slot.banner" + "=" + ModConfigs.TOGGLE_SLOT_MODEL[10] + " #boolean | default: true");
		pw.println(ModConfigs.configname + ".slot.mainhand" + "=" + ModConfigs.TOGGLE_SLOT_MODEL[11] + " #boolean | default: false");
		pw.println(ModConfigs.configname + ".slot.offhand" + "=" + ModConfigs.TOGGLE_SLOT_MODEL[12] + " #boolean | default: false");
		pw.println(ModConfigs.configname + ".slot.quiver" + "=" + ModConfigs.TOGGLE_SLOT_MODEL[13] + " #boolean | default: false");
		// Writes seven keys for each slot below maxDisplaySlotNum, each suffixed with its array
		// index. Slot 2, for example, writes posx6, posy7, posz8, rotx6, roty7, rotz8 and scale2,
		// the same names the two helpers register and read.
		for(int i = 0; i < WeaponMasterMod.maxDisplaySlotNum; i++) {
			pw.println(ModConfigs.configname + ".posx" + i*3 + "=" + ModConfigs.positions[i*3] + " #int | default: 0");
			pw.println(ModConfigs.configname + ".posy" + (i*3+1) + "=" + ModConfigs.positions[i*3+1] + " #int | default: 0");
			pw.println(ModConfigs.configname + ".posz" + (i*3+2) + "=" + ModConfigs.positions[i*3+2] + " #int | default: 0");
			pw.println(ModConfigs.configname + ".rotx" + i*3 + "=" + ModConfigs.rotations[i*3] + " #int | default: 0");
			pw.println(ModConfigs.configname + ".roty" + (i*3+1) + "=" + ModConfigs.rotations[i*3+1] + " #int | default: 0");
			pw.println(ModConfigs.configname + ".rotz" + (i*3+2) + "=" + ModConfigs.rotations[i*3+2] + " #int | default: 0");
			pw.println(ModConfigs.configname + ".scale" + i + "=" + ModConfigs.scale[i] + " #int | default: 0");
		}
		// The attachment and mover strings are written verbatim, so any commas and dashes in them
		// pass straight into the value.
		pw.println(ModConfigs.configname + ".attachment" + "=" + ModConfigs.slot_attachment + " #String | default: 1-body,2-body,3-rleg,4-lleg,5-rleg,6-lleg,7-body,8-body,9-rleg,shield-body,banner-head");
		pw.println(ModConfigs.configname + ".slotmover" + "=" + ModConfigs.slotMover + " #String | default: empty");

		pw.println(ModConfigs.configname + ".slot.can_hide_items" + "=" + ModConfigs.CAN_HIDE_ITEMS + " #boolean | default: true");
		pw.println(ModConfigs.configname + ".slot.can_change_pos_and_rot" + "=" + ModConfigs.CAN_CHANGE_POS_AND_ROT + " #boolean | default: true");
		pw.println(ModConfigs.configname + ".slot.can_change_attachment" + "=" + ModConfigs.CAN_CHANGE_ATTACHMENT + " #boolean | default: true");
		pw.println(ModConfigs.configname + ".slot.can_change_movers" + "=" + ModConfigs.CAN_CHANGE_MOVERS + " #boolean | default: true");
		pw.println(ModConfigs.configname + ".slot.can_change_uniqueitemsettings" + "=" + ModConfigs.CAN_CHANGE_UNIQUE_ITEM_SETTINGS + " #boolean | default: false");
		pw.println(ModConfigs.configname + ".slot.can_change_scale" + "=" + ModConfigs.CAN_CHANGE_SCALE + " #boolean | default: true");
		pw.println(ModConfigs.configname + ".slot.can_change_blacklist" + "=" + ModConfigs.CAN_CHANGE_BLACKLIST + " #boolean | default: false");
		pw.println(ModConfigs.configname + ".slot.can_change_whitelist" + "=" + ModConfigs.CAN_CHANGE_WHITELIST + " #boolean | default: false");
		// Closing the PrintWriter flushes the buffered lines and closes the FileWriter.
		// PrintWriter records write errors instead of throwing them, so the only IOException that
		// reaches the caller comes from opening the file.
		pw.close();
	}

	/**
	 * Order matters here: the provider must exist before createConfigs fills it, it must be filled
	 * before it is handed to the SimpleConfig builder, and CONFIG must be set before assignConfigs
	 * reads from it.
	 */
	public static void registerConfigs() {
		configs = new ModConfigProvider();
		createConfigs();

		String filename = "weaponmaster_ydm_config";
		// The base name here equals configname, and changeConfig writes to that name with a
		// .properties extension.
		CONFIG = SimpleConfig.of(filename).provider(configs).request();

		assignConfigs();
	}

	/**
	 * Registers every key with its default and a type tag. The defaults here are repeated as
	 * fallbacks in assignConfigs and initPositionsRotationsGetOrDefault calls, so changing a
	 * default means editing both places.
	 */
	private static void createConfigs() {

		configs.addKeyValuePair(new Pair<>(configname + ".hidetick", 200), "int");
		configs.addKeyValuePair(new Pair<>(configname + ".uniqueitems", "name,0,0,0,0,0,0,0,1"), "String");
		configs.addKeyValuePair(new Pair<>(configname + ".blacklist", "empty"), "String");
		configs.addKeyValuePair(new Pair<>(configname + ".whitelist", "empty,totem_of_undying"), "String");
		configs.addKeyValuePair(new Pair<>(configname + ".slot.1", true), "boolean");
		configs.addKeyValuePair(new Pair<>(configname + ".slot.2", true), "boolean");
		configs.addKeyValuePair(new Pair<>(configname + ".slot.3", true), "boolean");
		configs.addKeyValuePair(new Pair<>(configname + ".slot.4", true), "boolean");
		configs.addKeyValuePair(new Pair<>(configname + ".slot.5", true), "boolean");
		configs.addKeyValuePair(new Pair<>(configname + ".slot.6", true), "boolean");
		configs.addKeyValuePair(new Pair<>(configname + ".slot.7", true), "boolean");
		configs.addKeyValuePair(new Pair<>(configname + ".slot.8", true), "boolean");
		configs.addKeyValuePair(new Pair<>(configname + ".slot.9", true), "boolean");
		configs.addKeyValuePair(new Pair<>(configname + ".slot.shield", true), "boolean");
		configs.addKeyValuePair(new Pair<>(configname + ".slot.banner", true), "boolean");
		configs.addKeyValuePair(new Pair<>(configname + ".slot.mainhand", false), "boolean");
		configs.addKeyValuePair(new Pair<>(configname + ".slot.offhand", false), "boolean");
		configs.addKeyValuePair(new Pair<>(configname + ".slot.quiver", false), "boolean");
		// One row each for slots 0 through 12, with arguments in the order slot, then position x,
		// y, z, then rotation x, y, z.
		initPositionsRotationsKeyValuePair(0, 0, 0, -2, 0, 0, 0);
		initPositionsRotationsKeyValuePair(1, 35, 35, 0, 0, 0, 90);
		initPositionsRotationsKeyValuePair(2, 1, -20, 12, 0, -90, 0);
		initPositionsRotationsKeyValuePair(3, 32, -20, 12, 0, -90, 0);
		initPositionsRotationsKeyValuePair(4, 1, -24, 0, 0, -90, -30);
		initPositionsRotationsKeyValuePair(5, 31, -24, 0, 0, -90, -30);
		initPositionsRotationsKeyValuePair(6, -13, 34, -1, 0, 0, -35);
		initPositionsRotationsKeyValuePair(7, 25, 20, 12, 0, 0, 45);
		initPositionsRotationsKeyValuePair(8, 1, -14, 20, 0, -90, 20);
		initPositionsRotationsKeyValuePair(9, 0, 0, 0, 0, 0, 0);
		initPositionsRotationsKeyValuePair(10, 0, 0, 0, 0, 0, 0);
		// Traced example: slot 11 registers posx33=-2, posy34=22, posz35=-14, rotx33=110,
		// roty34=90, rotz35=0 and scale11=0.
		initPositionsRotationsKeyValuePair(11, -2, 22, -14, 110, 90, 0);
		initPositionsRotationsKeyValuePair(12, 0, 0, 15, 0, 0, 0);

		configs.addKeyValuePair(new Pair<>(configname + ".attachment", WeaponMasterMod.defaultSlotAttachment), "String");

		configs.addKeyValuePair(new Pair<>(configname + ".slotmover", WeaponMasterMod.defaultSlotMover), "String");

		configs.addKeyValuePair(new Pair<>(configname + ".slot.can_hide_items", true), "boolean");
		configs.addKeyValuePair(new Pair<>(configname + ".slot.can_change_pos_and_rot", true), "boolean");
		configs.addKeyValuePair(new Pair<>(configname + ".slot.can_change_attachment", true), "boolean");
		configs.addKeyValuePair(new Pair<>(configname + ".slot.can_change_movers", true), "boolean");
		configs.addKeyValuePair(new Pair<>(configname + ".slot.can_change_uniqueitemsettings", true), "boolean");
		configs.addKeyValuePair(new Pair<>(configname + ".slot.can_change_scale", true), "boolean");
		configs.addKeyValuePair(new Pair<>(configname + ".slot.can_change_blacklist", true), "boolean");
		configs.addKeyValuePair(new Pair<>(configname + ".slot.can_change_whitelist", true), "boolean");
	}

	/**
	 * Copies each loaded value into its static field, passing the same defaults that createConfigs
	 * registers as fallbacks, so a key missing from the loaded config still gets its usual
	 * default.
	 */
	private static void assignConfigs() {
		hideTick = CONFIG.getOrDefault(configname + ".hidetick", 200);
		uniqueItemDisplay = CONFIG.getOrDefault(configname + ".uniqueitems", "name,0,0,0,0,0,0,0,1");
		blacklist = CONFIG.getOrDefault(configname + ".blacklist", "empty");
		whitelist = CONFIG.getOrDefault(configname + ".whitelist", "empty,totem_of_undying");
		TOGGLE_SLOT_MODEL[0] = CONFIG.getOrDefault(configname + ".slot.1", true);
		TOGGLE_SLOT_MODEL[1] = CONFIG.getOrDefault(configname + ".slot.2", true);
		TOGGLE_SLOT_MODEL[2] = CONFIG.getOrDefault(configname + ".slot.3", true);
		TOGGLE_SLOT_MODEL[3] = CONFIG.getOrDefault(configname + ".slot.4", true);
		TOGGLE_SLOT_MODEL[4] = CONFIG.getOrDefault(configname + ".slot.5", true);
		TOGGLE_SLOT_MODEL[5] = CONFIG.getOrDefault(configname + ".slot.6", true);
		TOGGLE_SLOT_MODEL[6] = CONFIG.getOrDefault(configname + ".slot.7", true);
		TOGGLE_SLOT_MODEL[7] = CONFIG.getOrDefault(configname + ".slot.8", true);
		TOGGLE_SLOT_MODEL[8] = CONFIG.getOrDefault(configname + ".slot.9", true);
		TOGGLE_SLOT_MODEL[9] = CONFIG.getOrDefault(configname + ".slot.shield", true);
		TOGGLE_SLOT_MODEL[10] = CONFIG.getOrDefault(configname + ".slot.banner", true);
		TOGGLE_SLOT_MODEL[11] = CONFIG.getOrDefault(configname + ".slot.mainhand", false);
		TOGGLE_SLOT_MODEL[12] = CONFIG.getOrDefault(configname + ".slot.offhand", false);
		TOGGLE_SLOT_MODEL[13] = CONFIG.getOrDefault(configname + ".slot.quiver", false);
		// The same slot rows as in createConfigs. Only slots 0 to 12 are loaded here, so any later
		// array entries keep their Java default of 0.
		initPositionsRotationsGetOrDefault(0, 0, 0, -2, 0, 0, 0);
		initPositionsRotationsGetOrDefault(1, 35, 35, 0, 0, 0, 90);
		initPositionsRotationsGetOrDefault(2, 1, -20, 12, 0, -90, 0);
		initPositionsRotationsGetOrDefault(3, 32, -20, 12, 0, -90, 0);
		initPositionsRotationsGetOrDefault(4, 1, -24, 0, 0, -90, -30);
		initPositionsRotationsGetOrDefault(5, 31, -24, 0, 0, -90, -30);
		initPositionsRotationsGetOrDefault(6, -13, 34, -1, 0, 0, -35);
		initPositionsRotationsGetOrDefault(7, 25, 20, 12, 0, 0, 45);
		initPositionsRotationsGetOrDefault(8, 1, -14, 20, 0, -90, 20);
		initPositionsRotationsGetOrDefault(9, 0, 0, 0, 0, 0, 0);
		initPositionsRotationsGetOrDefault(10, 0, 0, 0, 0, 0, 0);
		initPositionsRotationsGetOrDefault(11, -2, 22, -14, 110, 90, 0);
		initPositionsRotationsGetOrDefault(12, 0, 0, 15, 0, 0, 0);

		slot_attachment = CONFIG.getOrDefault(configname + ".attachment", WeaponMasterMod.defaultSlotAttachment);

		slotMover = CONFIG.getOrDefault(configname + ".slotmover", WeaponMasterMod.defaultSlotMover);

		CAN_HIDE_ITEMS = CONFIG.getOrDefault(configname + ".slot.can_hide_items", true);
		CAN_CHANGE_POS_AND_ROT = CONFIG.getOrDefault(configname + ".slot.can_change_pos_and_rot", true);
		CAN_CHANGE_ATTACHMENT = CONFIG.getOrDefault(configname + ".slot.can_change_attachment", true);
		CAN_CHANGE_MOVERS = CONFIG.getOrDefault(configname + ".slot.can_change_movers", true);
		CAN_CHANGE_UNIQUE_ITEM_SETTINGS = CONFIG.getOrDefault(configname + ".slot.can_change_uniqueitemsettings", true);
		CAN_CHANGE_SCALE = CONFIG.getOrDefault(configname + ".slot.can_change_scale", true);
		CAN_CHANGE_BLACKLIST = CONFIG.getOrDefault(configname + ".slot.can_change_blacklist", true);
		CAN_CHANGE_WHITELIST = CONFIG.getOrDefault(configname + ".slot.can_change_whitelist", true);
	}

	/**
	 * Fills the three position entries, three rotation entries and one scale entry for a slot from
	 * CONFIG, falling back to the given values. With slot 1 and defaults 35, 35, 0, 0, 0, 90, an
	 * empty config leaves positions[3..5] at 35, 35, 0, rotations[3..5] at 0, 0, 90, and scale[1]
	 * at 0.
	 */
	public static void initPositionsRotationsGetOrDefault(int slot, int posx, int posy, int posz, int rotx, int roty, int rotz) {
		positions[slot*3] = CONFIG.getOrDefault(configname + ".posx" + slot*3, posx);
		positions[(slot*3)+1] = CONFIG.getOrDefault(configname + ".posy" + (slot*3+1), posy);
		positions[(slot*3)+2] = CONFIG.getOrDefault(configname + ".posz" + (slot*3+2), posz);
		rotations[slot*3] = CONFIG.getOrDefault(configname + ".rotx" + slot*3, rotx);
		rotations[(slot*3)+1] = CONFIG.getOrDefault(configname + ".roty" + (slot*3+1), roty);
		rotations[(slot*3)+2] = CONFIG.getOrDefault(configname + ".rotz" + (slot*3+2), rotz);
		// Scale always falls back to 0, whatever arguments are passed.
		scale[slot] = CONFIG.getOrDefault(configname + ".scale" + slot, 0);
	}

	/**
	 * Registers the seven keys for one slot with the given defaults, using the same slot*3 plus
	 * axis suffixes that the loader and changeConfig use, so the three stay matched. It needs
	 * configs to be set first.
	 */
	public static void initPositionsRotationsKeyValuePair(int slot, int posx, int posy, int posz, int rotx, int roty, int rotz) {
		configs.addKeyValuePair(new Pair<>(configname + ".posx" + slot*3, posx), "int");
		configs.addKeyValuePair(new Pair<>(configname + ".posy" + (slot*3+1), posy), "int");
		configs.addKeyValuePair(new Pair<>(configname + ".posz" + (slot*3+2), posz), "int");
		configs.addKeyValuePair(new Pair<>(configname + ".rotx" + slot*3, rotx), "int");
		configs.addKeyValuePair(new Pair<>(configname + ".roty" + (slot*3+1), roty), "int");
		configs.addKeyValuePair(new Pair<>(configname + ".rotz" + (slot*3+2), rotz), "int");
		// The scale default is fixed at 0 and does not come from the arguments.
		configs.addKeyValuePair(new Pair<>(configname + ".scale" + slot, 0), "int");
	}
}
