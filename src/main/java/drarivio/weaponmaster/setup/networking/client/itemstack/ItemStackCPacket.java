/*
 * Carries a numeric item id, an inventory slot index and a player UUID string to the client.
 * ItemStackCPayload rebuilds a stack from the id and stores it in that player's PlayerData
 * inventory when the slot is in range.
 */
package drarivio.weaponmaster.setup.networking.client.itemstack;

import io.netty.buffer.ByteBuf;

import net.minecraft.network.codec.ByteBufCodecs;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.Identifier;

/**
 * Packet carrying an ItemStack from the SERVER to the CLIENT.
 */
public record ItemStackCPacket(int itemID, int slot, String uuid) implements CustomPacketPayload {
    public static final Type<ItemStackCPacket> TYPE = new Type<>(Identifier.fromNamespaceAndPath("weaponmaster_ydm", "is1-c"));
    
    /**
     * The wire order is itemID, slot, then uuid.
     */
    public static final StreamCodec<ByteBuf, ItemStackCPacket> STREAM_CODEC = StreamCodec.composite(
        ByteBufCodecs.INT, 
        ItemStackCPacket::itemID, 
        ByteBufCodecs.INT, 
        ItemStackCPacket::slot, 
        ByteBufCodecs.STRING_UTF8,
        ItemStackCPacket::uuid, 
        ItemStackCPacket::new);

    @Override
    public Type<? extends CustomPacketPayload> type() { return TYPE; }
}
