/*
 * Carries a slot-mover string, a flag asking the client to copy it into its config, and the UUID
 * string of the player it belongs to.
 */
package drarivio.weaponmaster.setup.networking.client.slotmover;

import io.netty.buffer.ByteBuf;

import net.minecraft.network.codec.ByteBufCodecs;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.Identifier;

public record SlotMoverCPacket(String value, boolean setconfig, String uuid) implements CustomPacketPayload
{
	public static final Type<SlotMoverCPacket> TYPE = new Type<>(Identifier.fromNamespaceAndPath("weaponmaster_ydm", "sm1-c"));
	/**
	 * Decoding reads UTF-8 string, boolean, UTF-8 string and passes them to the constructor in
	 * that order.
	 */
	public static final StreamCodec<ByteBuf, SlotMoverCPacket> STREAM_CODEC = StreamCodec.composite(ByteBufCodecs.STRING_UTF8, SlotMoverCPacket::value, ByteBufCodecs.BOOL, SlotMoverCPacket::setconfig, ByteBufCodecs.STRING_UTF8, SlotMoverCPacket::uuid, SlotMoverCPacket::new);
	@Override
	public Type<? extends CustomPacketPayload> type() 
	{
		return TYPE;
	}
}
