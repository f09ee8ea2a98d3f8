// Stand-in for Minecraft's KeyMapping: a named key that is down while its key is held.
package net.minecraft.client;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.input.KeyEvent;
import net.minecraft.resources.Identifier;

public class KeyMapping {
	public static final List<KeyMapping> ALL = new ArrayList<>();

	private final String name;
	private final int key;
	private final Category category;
	private boolean down;

	/**
	 * Does not add itself to ALL, unlike Minecraft's constructor, so set and releaseAll skip it.
	 */
	public KeyMapping(String name, int key, Category category) {
		this.name = name;
		this.key = key;
		this.category = category;
	}

	public static void set(int key, boolean down) {
		for (KeyMapping mapping : ALL) if (mapping.key == key) mapping.down = down;
	}

	public static void releaseAll() {
		for (KeyMapping mapping : ALL) mapping.down = false;
	}

	public boolean isDown() {
		return down;
	}

	public boolean matches(KeyEvent event) {
		return event.key() == key;
	}

	public String getName() {
		return name;
	}

	public record Category(Identifier id) {
		public static Category register(Identifier id) {
			return new Category(id);
		}
	}
}
