/*
 * Registers the mod's configs and its server-side packet receiver at startup. It also holds shared
 * static settings that other code reads: the mod id, a display slot limit, a multiplayer flag,
 * default slot layout strings and the list separator.
 */
package drarivio.weaponmaster;

import net.fabricmc.api.ModInitializer;

import drarivio.weaponmaster.setup.config.ModConfigs;
import drarivio.weaponmaster.setup.networking.server.Receiver;

public class WeaponMasterMod implements ModInitializer {
	public static final String MODID = "weaponmaster_ydm";
	public static int maxDisplaySlotNum = 13;
	public static boolean isMultiplayer = false;
	public static boolean isMultiplayer() { return isMultiplayer; }
	/**
	 * Comma-separated entries, each a slot label and a body part name joined by a hyphen.
	 */
	public static String defaultSlotAttachment = "1-body,2-body,3-rleg,4-lleg,5-rleg,6-lleg,7-body,8-body,9-rleg,shield-body,banner-head,offhand-lleg,quiver-body";
	/**
	 * Underscore-separated groups, each a comma list whose last part carries semicolon-separated
	 * fields.
	 */
	public static String defaultSlotMover =
			"none,chest;z;+_none,chest,1;z;+_" +
					"none,legs;x;-_none,legs;x;+_" +
					"none,legs,3;x;-_none,legs,4;x;+_" +
					"none,chest,legs,1;z;+_none,shield;z;+_" +
					"none,legs,3,5;x;-_" +
					"none;z;-_none;z;-_" +
					"none,legs,4,6;x;+_" +
					"none;z;+";
	public static final String separator = ",";

	@Override
	public void onInitialize() {
		ModConfigs.registerConfigs();
		Receiver.onServerSide();
		System.out.println("Initialize WeaponMaster");
	}
}
