// Stand-in for Fabric's ClientPlayConnectionEvents: only the join event.
package net.fabricmc.fabric.api.client.networking.v1;

import net.fabricmc.fabric.api.event.Event;
import net.fabricmc.fabric.api.networking.v1.PacketSender;
import net.minecraft.client.Minecraft;
import net.minecraft.client.multiplayer.ClientPacketListener;

public final class ClientPlayConnectionEvents {
	/**
	 * Fabric builds this event through EventFactory; here it is constructed directly.
	 */
	public static final Event<Join> JOIN = new Event<>();

	@FunctionalInterface
	public interface Join {
		void onPlayReady(ClientPacketListener handler, PacketSender sender, Minecraft client);
	}
}
