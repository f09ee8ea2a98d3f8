/*
 * Carries a slot-attachment string, a flag asking the client to copy it into its config, and the
 * UUID string of the player it belongs to.
 */
package drarivio.weaponmaster.setup.networking.client.slotattachment;

import io.netty.buffer.ByteBuf;

import net.minecraft.network.codec.ByteBufCodecs;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.Identifier;

public record SlotAttachmentCPacket(String value, boolean setconfig, String uuid) implements CustomPacketPayload
{
	public static final Type<SlotAttachmentCPacket> TYPE = new Type<>(Identifier.fromNamespaceAndPath("weaponmaster_ydm", "sa1-c"));
	/**
	 * Fields go over the wire as UTF-8 string, boolean, UTF-8 string, in record order.
	 */
	public static final StreamCodec<ByteBuf, SlotAttachmentCPacket> STREAM_CODEC = StreamCodec.composite(ByteBufCodecs.STRING_UTF8, SlotAttachmentCPacket::value, ByteBufCodecs.BOOL, SlotAttachmentCPacket::setconfig, ByteBufCodecs.STRING_UTF8, SlotAttachmentCPacket::uuid, SlotAttachmentCPacket::new);
	@Override
	public Type<? extends CustomPacketPayload> type() 
	{
		return TYPE;
	}
}
