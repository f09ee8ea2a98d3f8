// Stand-in for Minecraft's CharacterEvent: one typed character.
package net.minecraft.client.input;

import net.minecraft.util.StringUtil;

public record CharacterEvent(int codepoint, int modifiers) {
	public boolean isAllowedChatCharacter() {
		return StringUtil.isAllowedChatCharacter(codepoint);
	}
}
