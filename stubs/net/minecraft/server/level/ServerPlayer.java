// Stand-in for Minecraft's ServerPlayer: a player on the server, with the connection to its client.
package net.minecraft.server.level;

import com.mojang.authlib.GameProfile;

import net.minecraft.server.MinecraftServer;
import net.minecraft.server.network.ServerGamePacketListenerImpl;
import net.minecraft.world.entity.player.Player;

public class ServerPlayer extends Player {
	private final MinecraftServer server;
	public ServerGamePacketListenerImpl connection;

	public ServerPlayer(MinecraftServer server, ServerLevel level, GameProfile gameProfile) {
		super(level, gameProfile);
		this.server = server;
	}

	public MinecraftServer getServer() {
		return server;
	}

	@Override
	public ServerLevel level() {
		return (ServerLevel) super.level();
	}

	/** Fills this new player (after a respawn) from the old one. */
	public void restoreFrom(ServerPlayer oldPlayer, boolean keepEverything) {
		// Ignores keepEverything; the game keeps items only with it or keepInventory.
		for (int i = 0; i < getInventory().getContainerSize(); i++) getInventory().setItem(i, oldPlayer.getInventory().getItem(i));
		getInventory().setSelectedSlot(oldPlayer.getInventory().getSelectedSlot());
	}

	@Override
	public void tick() {
		super.tick();
	}
}
