/*
 * Client-to-server payload under weaponmaster_ydm:is1-s that names an item by its numeric registry
 * id and gives the slot index it should be stored in.
 */
package drarivio.weaponmaster.setup.networking.server.itemstack;

import io.netty.buffer.ByteBuf;

import net.minecraft.network.codec.ByteBufCodecs;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.Identifier;

public record ItemStackSPacket(int itemID, int slot) implements CustomPacketPayload {
	
	public static final Type<ItemStackSPacket> TYPE = new Type<>(
            Identifier.fromNamespaceAndPath("weaponmaster_ydm", "is1-s"));

    /**
     * Both fields are written as ints in declaration order, itemID then slot, and read back in the
     * same order to rebuild the record.
     */
    public static final StreamCodec<ByteBuf, ItemStackSPacket> STREAM_CODEC = StreamCodec.composite(
		ByteBufCodecs.INT, ItemStackSPacket::itemID,
		ByteBufCodecs.INT, ItemStackSPacket::slot,
    	ItemStackSPacket::new);

	@Override
	@SuppressWarnings("unchecked")
	public Type<? extends CustomPacketPayload> type() {
		return TYPE;
	}

}
