/*
 * Carries a player's scale values from client to server as a raw byte array, one byte per value.
 */
package drarivio.weaponmaster.setup.networking.server.scale;

import io.netty.buffer.ByteBuf;

import net.minecraft.network.codec.ByteBufCodecs;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.Identifier;

public record ScaleSPacket(byte[] value) implements CustomPacketPayload {

	public static final CustomPacketPayload.Type<ScaleSPacket> TYPE = new CustomPacketPayload.Type<>(Identifier.fromNamespaceAndPath("weaponmaster_ydm", "scale1-s"));

	/**
	 * The codec writes the array with its length, so the handler sees exactly as many values as
	 * were sent.
	 */
	public static final StreamCodec<ByteBuf, ScaleSPacket> STREAM_CODEC = StreamCodec.composite(
			ByteBufCodecs.BYTE_ARRAY,
			ScaleSPacket::value,
			ScaleSPacket::new);

	@Override
	public Type<? extends CustomPacketPayload> type() {
		return TYPE;
	}

}
