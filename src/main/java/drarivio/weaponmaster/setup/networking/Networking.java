package drarivio.weaponmaster.setup.networking;

import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.server.level.ServerPlayer;

import drarivio.weaponmaster.setup.networking.client.Receiver;

public class Networking {
	/**
	 * Client uses this method to send packets to the server
	 * @param packet {@link CustomPacketPayload}
	 */
	public static void sendToServer(CustomPacketPayload packet) {
		Receiver.clientPacket(packet);
	}
	
	/**
	 * Server uses this method to send packets to the client
	 * @param packet {@link CustomPacketPayload}
	 */
	public static void sendToClient(CustomPacketPayload packet, ServerPlayer sp) {
		drarivio.weaponmaster.setup.networking.server.Receiver.serverPacket(sp, packet);
	}
}
