/*
 * Client-to-server payload carrying a raw byte array of per-slot toggle flags, which
 * ToggleSPayload.handler widens into the sender's toggle state.
 */
package drarivio.weaponmaster.setup.networking.server.toggle;

import io.netty.buffer.ByteBuf;

import net.minecraft.network.codec.ByteBufCodecs;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.Identifier;

/**
 * As a record over an array, equals and hashCode compare the array reference, not its contents.
 */
public record ToggleSPacket(byte[] value) implements CustomPacketPayload
{
	public static final Type<ToggleSPacket> TYPE = new Type<>(Identifier.fromNamespaceAndPath("weaponmaster_ydm", "tgl1-s"));
    public static final StreamCodec<ByteBuf, ToggleSPacket> STREAM_CODEC = StreamCodec.composite(
            ByteBufCodecs.BYTE_ARRAY, ToggleSPacket::value, ToggleSPacket::new);

	@Override
	public Type<? extends CustomPacketPayload> type() 
	{
		return TYPE;
	}
}
