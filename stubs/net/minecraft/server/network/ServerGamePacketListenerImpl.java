// Stand-in for the server side of a player's connection: the player and, if any, the client at
// the other end (null for players whose clients are not part of this process).
package net.minecraft.server.network;

import net.minecraft.client.Minecraft;
import net.minecraft.server.level.ServerPlayer;

public class ServerGamePacketListenerImpl {
	public final ServerPlayer player;
	private final Minecraft client;

	public ServerGamePacketListenerImpl(ServerPlayer player, Minecraft client) {
		this.player = player;
		this.client = client;
	}

	public ServerPlayer getPlayer() {
		return player;
	}

	public Minecraft client() {
		return client;
	}
}
