// Stand-in for Minecraft's ChatFormatting: only the stripping of formatting codes.
package net.minecraft;

public enum ChatFormatting {
	RESET;

	public static String stripFormatting(String text) {
		return text == null ? null : text.replaceAll("(?i)\u00A7[0-9A-FK-OR]", "");
	}
}
