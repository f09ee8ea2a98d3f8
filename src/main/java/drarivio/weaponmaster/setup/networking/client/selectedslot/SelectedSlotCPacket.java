/*
 * Carries a selected-slot number and the UUID string of the player it belongs to, for the client
 * to store in that player's data.
 */
package drarivio.weaponmaster.setup.networking.client.selectedslot;

import io.netty.buffer.ByteBuf;

import net.minecraft.network.codec.ByteBufCodecs;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.Identifier;

public record SelectedSlotCPacket(int value, String uuid) implements CustomPacketPayload
{
	public static final Type<SelectedSlotCPacket> TYPE = new Type<>(Identifier.fromNamespaceAndPath("weaponmaster_ydm", "ss1-c"));
	/**
	 * Wire order is an int followed by a UTF-8 string, and the sender must match it.
	 */
	public static final StreamCodec<ByteBuf, SelectedSlotCPacket> STREAM_CODEC = StreamCodec.composite(ByteBufCodecs.INT, SelectedSlotCPacket::value, ByteBufCodecs.STRING_UTF8, SelectedSlotCPacket::uuid, SelectedSlotCPacket::new);
	@Override
	public Type<? extends CustomPacketPayload> type() 
	{
		return TYPE;
	}
}
