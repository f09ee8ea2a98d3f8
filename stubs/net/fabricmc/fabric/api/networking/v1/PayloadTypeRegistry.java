// Stand-in for Fabric's PayloadTypeRegistry: the codec of each payload type, per direction.
package net.fabricmc.fabric.api.networking.v1;

import java.util.HashMap;
import java.util.Map;

import io.netty.buffer.ByteBuf;
import io.netty.buffer.Unpooled;

import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;

public final class PayloadTypeRegistry {
	private static final PayloadTypeRegistry CLIENTBOUND = new PayloadTypeRegistry();
	private static final PayloadTypeRegistry SERVERBOUND = new PayloadTypeRegistry();

	private final Map<CustomPacketPayload.Type<?>, StreamCodec<? super ByteBuf, ?>> codecs = new HashMap<>();

	public static PayloadTypeRegistry clientboundPlay() {
		return CLIENTBOUND;
	}

	public static PayloadTypeRegistry serverboundPlay() {
		return SERVERBOUND;
	}

	/**
	 * Returns nothing in this stub, unlike Fabric, whose register hands back the type paired with
	 * its codec.
	 */
	public <T extends CustomPacketPayload> void register(CustomPacketPayload.Type<T> type, StreamCodec<? super ByteBuf, T> codec) {
		if (codecs.putIfAbsent(type, codec) != null) throw new IllegalArgumentException(type.id() + " is already registered");
	}

	/** Writes the payload with its registered codec. */
	@SuppressWarnings("unchecked")
	public ByteBuf encode(CustomPacketPayload payload) {
		StreamCodec<? super ByteBuf, CustomPacketPayload> codec = (StreamCodec<? super ByteBuf, CustomPacketPayload>) codecs.get(payload.type());
		if (codec == null) throw new IllegalArgumentException(payload.type().id() + " was never registered");
		ByteBuf buffer = Unpooled.buffer();
		codec.encode(buffer, payload);
		return buffer;
	}

	public CustomPacketPayload decode(CustomPacketPayload.Type<?> type, ByteBuf buffer) {
		CustomPacketPayload payload = (CustomPacketPayload) codecs.get(type).decode(buffer);
		if (buffer.isReadable()) throw new IllegalStateException(type.id() + " left " + buffer.readableBytes() + " bytes unread");
		return payload;
	}
}
