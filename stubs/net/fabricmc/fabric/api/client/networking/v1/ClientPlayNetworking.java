// Stand-in for Fabric's ClientPlayNetworking: client receivers, and sends to the server, encoded
// and decoded through the registered codecs.
package net.fabricmc.fabric.api.client.networking.v1;

import java.util.HashMap;
import java.util.Map;

import io.netty.buffer.ByteBuf;

import net.fabricmc.fabric.api.networking.v1.PayloadTypeRegistry;
import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.minecraft.client.Minecraft;
import net.minecraft.client.multiplayer.ClientPacketListener;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;

public final class ClientPlayNetworking {
	private static final Map<CustomPacketPayload.Type<?>, PlayPayloadHandler<?>> RECEIVERS = new HashMap<>();

	public static <T extends CustomPacketPayload> boolean registerGlobalReceiver(CustomPacketPayload.Type<T> type, PlayPayloadHandler<T> handler) {
		return RECEIVERS.putIfAbsent(type, handler) == null;
	}

	public static boolean hasReceiver(CustomPacketPayload.Type<?> type) {
		return RECEIVERS.containsKey(type);
	}

	/** True when this client is connected and the server registered a receiver for the type. */
	public static boolean canSend(CustomPacketPayload.Type<?> type) {
		return Minecraft.getInstance().getConnection() != null && ServerPlayNetworking.hasReceiver(type);
	}

	public static void send(CustomPacketPayload payload) {
		ByteBuf buffer = PayloadTypeRegistry.serverboundPlay().encode(payload);
		ClientPacketListener connection = Minecraft.getInstance().getConnection();
		// No connection drops the packet; Fabric throws.
		if (connection != null) ServerPlayNetworking.receive(connection.serverPlayer(), payload.type(), buffer);
	}

	/** Delivers a packet that the server sent to this client. */
	@SuppressWarnings("unchecked")
	public static void receive(Minecraft client, CustomPacketPayload.Type<?> type, ByteBuf buffer) {
		CustomPacketPayload payload = PayloadTypeRegistry.clientboundPlay().decode(type, buffer);
		PlayPayloadHandler<CustomPacketPayload> handler = (PlayPayloadHandler<CustomPacketPayload>) RECEIVERS.get(type);
		// The handler runs at once on the calling thread, not queued to Fabric's client thread.
		if (handler != null) handler.receive(payload, () -> client);
	}

	@FunctionalInterface
	public interface Context {
		Minecraft client();
	}

	@FunctionalInterface
	public interface PlayPayloadHandler<T extends CustomPacketPayload> {
		void receive(T payload, Context context);
	}
}
