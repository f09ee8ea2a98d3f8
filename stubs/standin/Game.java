// Stand-in host: starts the stand-in game (an integrated server and one client) with the mod loaded
// from fabric.mod.json, joins players, ticks, feeds input to the client and renders players. A test,
// the example or any driver class calls it; run them with
// -Djava.system.class.loader=standin.loader.StandInClassLoader so the mod's mixins are applied.
package standin;

import java.nio.file.Path;
import java.util.UUID;

import com.mojang.authlib.GameProfile;
import com.mojang.blaze3d.vertex.PoseStack;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayConnectionEvents;
import net.fabricmc.fabric.api.networking.v1.PacketSender;
import net.fabricmc.fabric.api.networking.v1.PayloadTypeRegistry;
import net.fabricmc.fabric.api.networking.v1.ServerPlayConnectionEvents;
import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.input.CharacterEvent;
import net.minecraft.client.input.KeyEvent;
import net.minecraft.client.input.MouseButtonEvent;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.multiplayer.ClientPacketListener;
import net.minecraft.client.player.AbstractClientPlayer;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.client.player.RemotePlayer;
import net.minecraft.client.renderer.SubmitNodeCollector;
import net.minecraft.client.renderer.entity.state.EntityRenderState;
import net.minecraft.locale.Language;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.server.network.ServerGamePacketListenerImpl;
import net.minecraft.world.entity.player.Player;

public final class Game {
	public static final int LEFT_CONTROL = 224;
	public static final int LEFT_SHIFT = 225;

	public static MinecraftServer server;
	public static Minecraft client;
	private static double mouseX, mouseY;
	private static boolean mouseDown;

	/** Starts the server and the client and runs the mod's main, then client entrypoints. */
	public static void start() {
		Language.load("minecraft");
		Language.load(FabricLoader.getInstance().getModId());
		server = new MinecraftServer();
		client = new Minecraft();
		// Fabric runs every "main" entrypoint before any "client" one, as here; the client's level
		// does not exist yet while they run.
		for (ModInitializer mod : FabricLoader.getInstance().getEntrypoints("main", ModInitializer.class)) mod.onInitialize();
		for (ClientModInitializer mod : FabricLoader.getInstance().getEntrypoints("client", ClientModInitializer.class)) mod.onInitializeClient();
		client.level = new ClientLevel();
		client.reloadResources();
	}

	/** The config folder of this game, where the mod keeps its config file. */
	public static Path configDir() {
		return FabricLoader.getInstance().getConfigDir();
	}

	/** This client's player joins the server: the client's join event fires, then the server's. */
	public static LocalPlayer joinLocal(String name) {
		GameProfile profile = new GameProfile(UUID.nameUUIDFromBytes(name.getBytes()), name);
		ServerPlayer serverPlayer = addServerPlayer(profile, true);
		LocalPlayer player = new LocalPlayer(client.level, profile);
		client.player = player;
		client.level.players().add(player);
		ClientPacketListener listener = new ClientPacketListener(serverPlayer);
		client.setConnection(listener);
		PacketSender sender = new PacketSender() {};
		for (ClientPlayConnectionEvents.Join join : ClientPlayConnectionEvents.JOIN.listeners()) join.onPlayReady(listener, sender, client);
		for (ServerPlayConnectionEvents.Join join : ServerPlayConnectionEvents.JOIN.listeners()) join.onPlayReady(serverPlayer.connection, sender, server);
		return player;
	}

	/**
	 * Another player joins, whose client is not part of this process: this client sees it as a
	 * remote player, and packets sent to it go nowhere.
	 */
	public static ServerPlayer join(String name) {
		GameProfile profile = new GameProfile(UUID.nameUUIDFromBytes(name.getBytes()), name);
		ServerPlayer serverPlayer = addServerPlayer(profile, false);
		client.level.players().add(new RemotePlayer(client.level, profile));
		for (ServerPlayConnectionEvents.Join join : ServerPlayConnectionEvents.JOIN.listeners()) join.onPlayReady(serverPlayer.connection, new PacketSender() {}, server);
		return serverPlayer;
	}

	private static ServerPlayer addServerPlayer(GameProfile profile, boolean local) {
		ServerPlayer player = new ServerPlayer(server, server.overworld(), profile);
		player.connection = new ServerGamePacketListenerImpl(player, local ? client : null);
		server.overworld().players().add(player);
		return player;
	}

	/** The server's player with this name. */
	public static ServerPlayer serverPlayer(String name) {
		for (ServerPlayer player : server.overworld().players()) if (player.getName().getString().equals(name)) return player;
		throw new IllegalArgumentException("No server player " + name);
	}

	/** This client's player with this name. */
	public static AbstractClientPlayer clientPlayer(String name) {
		for (AbstractClientPlayer player : client.level.players()) if (player.getName().getString().equals(name)) return player;
		throw new IllegalArgumentException("No client player " + name);
	}

	/** The player dies and respawns: a new server player is filled from the old one. */
	public static ServerPlayer respawn(ServerPlayer oldPlayer) {
		ServerPlayer player = new ServerPlayer(server, server.overworld(), oldPlayer.getGameProfile());
		player.connection = new ServerGamePacketListenerImpl(player, oldPlayer.connection.client());
		player.restoreFrom(oldPlayer, false);
		server.overworld().players().set(server.overworld().players().indexOf(oldPlayer), player);
		if (client.getConnection() != null && client.getConnection().serverPlayer() == oldPlayer) client.setConnection(new ClientPacketListener(player));
		return player;
	}

	/** A packet from the client of a player that is not part of this process reaches the server. */
	public static void sendAs(ServerPlayer player, CustomPacketPayload payload) {
		ServerPlayNetworking.receive(player, payload.type(), PayloadTypeRegistry.serverboundPlay().encode(payload));
	}

	/** Runs game ticks: the server's players, then the client's. */
	public static void tick(int ticks) {
		for (int i = 0; i < ticks; i++) {
			// Server and client tick in lockstep here, unlike Minecraft, where the integrated
			// server ticks on its own thread.
			server.tickServer();
			client.level.tickEntities();
		}
	}

	public static void keyDown(int key) {
		client.keyboardHandler.keyPress(client.getWindow().handle(), 1, new KeyEvent(key, 0, 0));
	}

	public static void keyUp(int key) {
		client.keyboardHandler.keyPress(client.getWindow().handle(), 0, new KeyEvent(key, 0, 0));
	}

	/** Presses and releases a key. */
	public static void key(int key) {
		keyDown(key);
		keyUp(key);
	}

	/** Types text, one character at a time. */
	public static void type(String text) {
		text.codePoints().forEach(c -> client.keyboardHandler.charTyped(client.getWindow().handle(), new CharacterEvent(c, 0)));
	}

	/** Moves the mouse; while the left button is down the open screen gets a drag too. */
	public static void moveMouse(double x, double y) {
		Screen screen = client.gui.screen();
		double dx = x - mouseX, dy = y - mouseY;
		mouseX = x;
		mouseY = y;
		if (screen == null) return;
		screen.mouseMoved(x, y);
		if (mouseDown) screen.mouseDragged(new MouseButtonEvent(x, y, 0), dx, dy);
	}

	public static void press(double x, double y) {
		moveMouse(x, y);
		mouseDown = true;
		Screen screen = client.gui.screen();
		if (screen != null) screen.mouseClicked(new MouseButtonEvent(x, y, 0), false);
	}

	public static void release() {
		mouseDown = false;
		Screen screen = client.gui.screen();
		if (screen != null) screen.mouseReleased(new MouseButtonEvent(mouseX, mouseY, 0));
	}

	/** Clicks the left button at a point. */
	public static void click(double x, double y) {
		press(x, y);
		release();
	}

	/** Presses at one point, drags to another and releases there. */
	public static void drag(double fromX, double fromY, double toX, double toY) {
		press(fromX, fromY);
		moveMouse(toX, toY);
		release();
	}

	public static void scroll(double x, double y, double amount) {
		moveMouse(x, y);
		Screen screen = client.gui.screen();
		if (screen != null) screen.mouseScrolled(x, y, 0, amount);
	}

	public static Screen screen() {
		return client.gui.screen();
	}

	/** Draws the open screen and returns what it drew. */
	public static GuiGraphicsExtractor drawScreen() {
		GuiGraphicsExtractor graphics = new GuiGraphicsExtractor();
		client.gui.screen().extractRenderState(graphics);
		return graphics;
	}

	/** Renders a player of this client's level and returns what was submitted. */
	public static SubmitNodeCollector render(Player player) {
		EntityRenderState state = client.getEntityRenderDispatcher().getRenderer(player).createRenderState(player, 1.0F);
		SubmitNodeCollector collector = new SubmitNodeCollector();
		client.getEntityRenderDispatcher().submit(state, new PoseStack(), collector);
		return collector;
	}
}
