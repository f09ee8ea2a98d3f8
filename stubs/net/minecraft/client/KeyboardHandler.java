// Stand-in for Minecraft's KeyboardHandler: key and character input to the open screen, or to the
// key mappings when none is open; held keys for the modifiers; the clipboard.
package net.minecraft.client;

import java.util.HashSet;
import java.util.Set;

import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.input.CharacterEvent;
import net.minecraft.client.input.KeyEvent;

public class KeyboardHandler {
	private final Minecraft minecraft;
	private final Set<Integer> held = new HashSet<>();
	/**
	 * Kept in memory, unlike Minecraft, which uses the system clipboard.
	 */
	private String clipboard = "";

	public KeyboardHandler(Minecraft minecraft) {
		this.minecraft = minecraft;
	}

	/** action: 1 press, 0 release, 2 repeat. */
	public void keyPress(long windowHandle, int action, KeyEvent event) {
		if (windowHandle != minecraft.getWindow().handle()) return;
		if (action == 0) held.remove(event.key());
		else held.add(event.key());
		Screen screen = minecraft.gui.screen();
		if (screen != null) {
			if (action != 0) screen.keyPressed(event);
		} else {
			KeyMapping.set(event.key(), action != 0);
		}
	}

	public void charTyped(long windowHandle, CharacterEvent event) {
		Screen screen = minecraft.gui.screen();
		if (windowHandle == minecraft.getWindow().handle() && screen != null) screen.charTyped(event);
	}

	public boolean isHeld(int key) {
		return held.contains(key);
	}

	public void setClipboard(String text) {
		clipboard = text;
	}

	public String getClipboard() {
		return clipboard;
	}
}
