/*
 * Carries a player's rotation list from client to server as one comma-separated string, which is
 * the whole payload.
 */
package drarivio.weaponmaster.setup.networking.server.rotations;

import io.netty.buffer.ByteBuf;

import net.minecraft.network.codec.ByteBufCodecs;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.Identifier;

public record RotationsSPacket(String value) implements CustomPacketPayload {

	public static final CustomPacketPayload.Type<RotationsSPacket> TYPE = new CustomPacketPayload.Type<>(Identifier.fromNamespaceAndPath("weaponmaster_ydm", "rot1-s"));

	/**
	 * The codec reads and writes only the value string as UTF-8, so the comma format must match
	 * what the server handler splits.
	 */
	public static final StreamCodec<ByteBuf, RotationsSPacket> STREAM_CODEC = StreamCodec.composite(
			ByteBufCodecs.STRING_UTF8,
			RotationsSPacket::value,
			RotationsSPacket::new);

	@Override
	public Type<? extends CustomPacketPayload> type() {
		return TYPE;
	}

}
