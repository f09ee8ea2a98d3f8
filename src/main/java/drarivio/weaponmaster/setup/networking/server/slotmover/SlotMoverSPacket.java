/*
 * Client-to-server payload carrying one string of slot mover settings, handled by
 * SlotMoverSPayload.handler.
 */
package drarivio.weaponmaster.setup.networking.server.slotmover;

import io.netty.buffer.ByteBuf;

import net.minecraft.network.codec.ByteBufCodecs;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.Identifier;

public record SlotMoverSPacket(String value) implements CustomPacketPayload
{
	public static final Type<SlotMoverSPacket> TYPE = new Type<>(Identifier.fromNamespaceAndPath("weaponmaster_ydm", "sm1-s"));
    /**
     * Writes value() as a UTF-8 string and rebuilds the record from the string it reads back, so
     * the wire holds only that string.
     */
    public static final StreamCodec<ByteBuf, SlotMoverSPacket> STREAM_CODEC = StreamCodec.composite(
            ByteBufCodecs.STRING_UTF8, SlotMoverSPacket::value, SlotMoverSPacket::new);

	@Override
	public Type<? extends CustomPacketPayload> type() 
	{
		return TYPE;
	}	
}
