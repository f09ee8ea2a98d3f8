/*
 * Asks the server for the stored data of one player, named by the UUID string the client puts in
 * the payload.
 */
package drarivio.weaponmaster.setup.networking.server.requestplayerdatafromserver;

import io.netty.buffer.ByteBuf;

import net.minecraft.network.codec.ByteBufCodecs;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.Identifier;

public record RequestPlayerDataFromServerSPacket(String uuid) implements CustomPacketPayload {

	public static final CustomPacketPayload.Type<RequestPlayerDataFromServerSPacket> TYPE = new CustomPacketPayload.Type<>(Identifier.fromNamespaceAndPath("weaponmaster_ydm", "rpd1-s"));

	/**
	 * Only the UUID is encoded, as a UTF-8 string; the codec does not check that it is a
	 * well-formed UUID.
	 */
	public static final StreamCodec<ByteBuf, RequestPlayerDataFromServerSPacket> STREAM_CODEC = StreamCodec.composite(
			ByteBufCodecs.STRING_UTF8,
			RequestPlayerDataFromServerSPacket::uuid,
			RequestPlayerDataFromServerSPacket::new);

	@Override
	public Type<? extends CustomPacketPayload> type() {
		return TYPE;
	}
	
}
