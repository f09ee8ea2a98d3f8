// Stand-in for Minecraft's StringUtil.
package net.minecraft.util;

public class StringUtil {
	/** Drops the characters chat does not allow: the section sign, control characters and DEL. */
	public static String filterText(String text) {
		StringBuilder out = new StringBuilder();
		for (char c : text.toCharArray()) if (isAllowedChatCharacter(c)) out.append(c);
		return out.toString();
	}

	public static boolean isAllowedChatCharacter(int c) {
		return c != 167 && c >= ' ' && c != 127;
	}
}
