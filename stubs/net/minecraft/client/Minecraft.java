// Stand-in for the Minecraft client: its level, player, open screen, input, clipboard, sounds,
// entity rendering and its connection to the server. Tasks run at once on the calling thread.
package net.minecraft.client;

import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.Gui;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.multiplayer.ClientPacketListener;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.client.renderer.entity.EntityRenderDispatcher;
import net.minecraft.client.renderer.item.ItemModelResolver;
import net.minecraft.client.sounds.SoundManager;

public class Minecraft {
	private static Minecraft instance;

	public ClientLevel level;
	public LocalPlayer player;
	public final Gui gui = new Gui(this);
	public final KeyboardHandler keyboardHandler = new KeyboardHandler(this);
	public final Font font = new Font();
	private final Window window = new Window(1L);
	private final SoundManager soundManager = new SoundManager();
	private final TextInputManager textInputManager = new TextInputManager();
	private final ItemModelResolver itemModelResolver = new ItemModelResolver();
	/**
	 * Stays null until reloadResources runs, whereas Minecraft builds its entity render dispatcher
	 * during start-up.
	 */
	private EntityRenderDispatcher entityRenderDispatcher;
	private ClientPacketListener connection;

	public Minecraft() {
		instance = this;
	}

	public static Minecraft getInstance() {
		return instance;
	}

	/** Builds the entity renderers; the game does this once the mods are initialised. */
	public void reloadResources() {
		entityRenderDispatcher = new EntityRenderDispatcher();
	}

	public Window getWindow() { return window; }
	public SoundManager getSoundManager() { return soundManager; }
	public TextInputManager textInputManager() { return textInputManager; }
	public EntityRenderDispatcher getEntityRenderDispatcher() { return entityRenderDispatcher; }
	public ItemModelResolver getItemModelResolver() { return itemModelResolver; }
	public ClientPacketListener getConnection() { return connection; }

	public void setConnection(ClientPacketListener connection) {
		this.connection = connection;
	}

	public void execute(Runnable task) {
		task.run();
	}

	public boolean hasShiftDown() {
		return keyboardHandler.isHeld(225) || keyboardHandler.isHeld(229);
	}

	public boolean hasControlDown() {
		return keyboardHandler.isHeld(224) || keyboardHandler.isHeld(228);
	}
}
