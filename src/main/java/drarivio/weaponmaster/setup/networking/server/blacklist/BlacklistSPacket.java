/*
 * Client-to-server payload holding one string, the sender's blacklist text, registered under
 * weaponmaster_ydm:bl1-s.
 */
package drarivio.weaponmaster.setup.networking.server.blacklist;

import io.netty.buffer.ByteBuf;

import net.minecraft.network.codec.ByteBufCodecs;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.Identifier;

public record BlacklistSPacket(String value) implements CustomPacketPayload {
	
	public static final Type<BlacklistSPacket> TYPE = new Type<>(
            Identifier.fromNamespaceAndPath("weaponmaster_ydm", "bl1-s"));

    /**
     * Encodes and decodes only the value field as a UTF-8 string, and the record constructor
     * rebuilds the packet on the receiving side.
     */
    public static final StreamCodec<ByteBuf, BlacklistSPacket> STREAM_CODEC = StreamCodec.composite(
    	ByteBufCodecs.STRING_UTF8, BlacklistSPacket::value,
    	BlacklistSPacket::new);

	@Override
	@SuppressWarnings("unchecked")
	public Type<? extends CustomPacketPayload> type() {
		return TYPE;
	}

}
