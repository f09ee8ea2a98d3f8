// Stand-in for Minecraft's window: a handle and a GUI-scaled size.
package net.minecraft.client;

public class Window {
	private final long handle;

	public Window(long handle) {
		this.handle = handle;
	}

	public long handle() {
		return handle;
	}

	public int getGuiScaledWidth() {
		// Fixed size; the game's depends on the window and GUI scale.
		return 427;
	}

	public int getGuiScaledHeight() {
		return 240;
	}
}
