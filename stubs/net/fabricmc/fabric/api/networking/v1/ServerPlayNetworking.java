// Stand-in for Fabric's ServerPlayNetworking: server receivers, and sends to a player's client,
// encoded and decoded through the registered codecs.
package net.fabricmc.fabric.api.networking.v1;

import java.util.HashMap;
import java.util.Map;

import io.netty.buffer.ByteBuf;

import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.minecraft.client.Minecraft;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;

public final class ServerPlayNetworking {
	private static final Map<CustomPacketPayload.Type<?>, PlayPayloadHandler<?>> RECEIVERS = new HashMap<>();

	public static <T extends CustomPacketPayload> boolean registerGlobalReceiver(CustomPacketPayload.Type<T> type, PlayPayloadHandler<T> handler) {
		return RECEIVERS.putIfAbsent(type, handler) == null;
	}

	public static boolean hasReceiver(CustomPacketPayload.Type<?> type) {
		return RECEIVERS.containsKey(type);
	}

	/** True when the player's client is connected and registered a receiver for the type. */
	public static boolean canSend(ServerPlayer player, CustomPacketPayload.Type<?> type) {
		return player.connection != null && player.connection.client() != null && ClientPlayNetworking.hasReceiver(type);
	}

	public static void send(ServerPlayer player, CustomPacketPayload payload) {
		ByteBuf buffer = PayloadTypeRegistry.clientboundPlay().encode(payload);
		Minecraft client = player.connection == null ? null : player.connection.client();
		// Delivery happens at once on the calling thread, where Fabric sends the packet over the
		// network; with no client attached the payload is encoded and then dropped.
		if (client != null) ClientPlayNetworking.receive(client, payload.type(), buffer);
	}

	/** Delivers a packet that the given player's client sent. */
	@SuppressWarnings("unchecked")
	public static void receive(ServerPlayer sender, CustomPacketPayload.Type<?> type, ByteBuf buffer) {
		CustomPacketPayload payload = PayloadTypeRegistry.serverboundPlay().decode(type, buffer);
		PlayPayloadHandler<CustomPacketPayload> handler = (PlayPayloadHandler<CustomPacketPayload>) RECEIVERS.get(type);
		if (handler != null) handler.receive(payload, new Context() {
			public ServerPlayer player() { return sender; }
			public MinecraftServer server() { return sender.getServer(); }
		});
	}

	public interface Context {
		ServerPlayer player();

		MinecraftServer server();
	}

	@FunctionalInterface
	public interface PlayPayloadHandler<T extends CustomPacketPayload> {
		void receive(T payload, Context context);
	}
}
