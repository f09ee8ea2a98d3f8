// Stand-in for Minecraft's Items: a handful of the game's items, numbered in this order.
package net.minecraft.world.item;

import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.item.Item.Properties;

/**
 * Numeric ids follow the order items are built, here this declaration order, not Minecraft's
 * registry ids.
 */
public class Items {
	public static final Item AIR = new Item(new Properties("air"));
	public static final Item STICK = new Item(new Properties("stick"));
	public static final Item TOTEM_OF_UNDYING = new Item(new Properties("totem_of_undying"));
	public static final Item WOODEN_SWORD = new Item(new Properties("wooden_sword").weapon(1));
	public static final Item IRON_SWORD = new Item(new Properties("iron_sword").weapon(1));
	public static final Item DIAMOND_SWORD = new Item(new Properties("diamond_sword").weapon(1));
	public static final Item IRON_AXE = new Item(new Properties("iron_axe").weapon(2));
	public static final Item MACE = new MaceItem(new Properties("mace").weapon(1));
	public static final Item TRIDENT = new TridentItem(new Properties("trident").weapon(1));
	public static final Item BOW = new BowItem(new Properties("bow"));
	public static final Item CROSSBOW = new CrossbowItem(new Properties("crossbow"));
	public static final Item ARROW = new ArrowItem(new Properties("arrow"));
	public static final Item SPECTRAL_ARROW = new SpectralArrowItem(new Properties("spectral_arrow"));
	public static final Item SHIELD = new ShieldItem(new Properties("shield"));
	public static final Item WHITE_BANNER = new BannerItem(new Properties("white_banner"));
	public static final Item IRON_HELMET = new Item(new Properties("iron_helmet").armor(EquipmentSlot.HEAD));
	public static final Item IRON_CHESTPLATE = new Item(new Properties("iron_chestplate").armor(EquipmentSlot.CHEST));
	public static final Item IRON_LEGGINGS = new Item(new Properties("iron_leggings").armor(EquipmentSlot.LEGS));
	public static final Item IRON_BOOTS = new Item(new Properties("iron_boots").armor(EquipmentSlot.FEET));
	/**
	 * A plain Item here, while Minecraft uses FireworkRocketItem.
	 */
	public static final Item FIREWORK_ROCKET = new Item(new Properties("firework_rocket"));
}
