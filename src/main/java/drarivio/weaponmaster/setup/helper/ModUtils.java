/*
 * Small static helpers that flatten int and boolean arrays into comma strings or byte arrays for
 * network packets, plus checks on strings and string arrays that return false for null instead of
 * throwing.
 */
package drarivio.weaponmaster.setup.helper;

public class ModUtils {
	// Converting int array to String for Networking
	public static String intToString(int[] intarray) {
		// Empty input returns an empty string; otherwise a comma goes before every value but the
		// first, so [3,-1,7] becomes "3,-1,7".
		String array = "";
		for(int i = 0; i < intarray.length; i++) 
			if (stringExist(array)) array += ","+intarray[i];
			else array += intarray[i];
		return array;
	}
	// Converting int array to byte for Networking
	public static byte[] intToByte(int[] intarray) {
		byte[] array = new byte[intarray.length];
		// The cast keeps only the low eight bits, so values outside -128..127 wrap, for example
		// 200 becomes -56.
		for(int i = 0; i < intarray.length; i++) array[i] = (byte) intarray[i];
		return array;
	}
	
	// Converting boolean array to byte
	public static byte[] booleanToByte(boolean[] booleanarray) {
		byte[] array = new byte[booleanarray.length];
		for(int i = 0; i < booleanarray.length; i++) array[i] = (byte) (booleanarray[i] ? 1 : 0);
		return array;
	}
	
	public static int[] booleanToInt(boolean[] booleanarray) {
		int[] array = new int[booleanarray.length];
		for(int i = 0; i < booleanarray.length; i++) array[i] = booleanarray[i] ? 1 : 0;
		return array;
	}
	
	// check if array string exist
	public static boolean arrayExist(String value[], int minLength) {if(value != null && value.length >= minLength) return true; return false;}
	/**
	 * Both bounds are inclusive, and a null array is rejected.
	 */
	public static boolean arrayExist(String value[], int minLength, int maxLength) {if(value != null && (value.length >= minLength && value.length <= maxLength)) return true; return false;}
	
	// Check if string has length
	public static boolean stringExist(String value) {if(value != null && value.length() > 0) return true; return false;}
	// check if string contain value
	public static boolean stringContains(String value, String contain) {if(value != null && value.length() > 0 && contain != null && contain.length() >0 && value.contains(contain)) return true; return false;}
	// split string
	public static String[] splitString(String value, String regex) {if(stringContains(value, regex)) return value.split(regex); return null;}

	/**
	 * Comparison ignores case; a null or empty first argument always gives false, even when the
	 * second argument is also empty.
	 */
	public static boolean stringEquals(String value, String value2) {if(stringExist(value) && value.equalsIgnoreCase(value2)) return true; return false;}
}
