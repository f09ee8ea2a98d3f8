package drarivio.weaponmaster.setup.helper;

import net.minecraft.client.Minecraft;

/**
 * Editing shortcuts, in the key numbering the screens use (Enter 40, Backspace 42, V 25): each one
 * counts only while Control is held.
 */
public class KeyHelper {
	/**
	 * Each check needs Control held at that moment; the key number alone never matches.
	 */
	public static boolean isSelectAll(int key) {return key == 4 && hasControlDown();}
	public static boolean isCopy(int key) {return key == 6 && hasControlDown();}
	public static boolean isCut(int key) {return key == 27 && hasControlDown();}
	public static boolean isPaste(int key) {return key == 25 && hasControlDown();}

	/**
	 * Read from Minecraft on every call, never stored.
	 */
	public static boolean hasShiftDown() {return Minecraft.getInstance().hasShiftDown();}
	public static boolean hasControlDown() {return Minecraft.getInstance().hasControlDown();}
}
