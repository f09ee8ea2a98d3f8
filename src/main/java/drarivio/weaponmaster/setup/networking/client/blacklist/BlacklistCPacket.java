/*
 * Carries a blacklist string, a setconfig flag and a player UUID string to the client.
 * BlacklistCPayload then stores the string in that player's PlayerData and, when the player is the
 * local one and setconfig is true, also in the saved config.
 */
package drarivio.weaponmaster.setup.networking.client.blacklist;

import io.netty.buffer.ByteBuf;

import net.minecraft.network.codec.ByteBufCodecs;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.Identifier;

/**
 * Packet carrying blacklist data from the SERVER to the CLIENT.
 */
public record BlacklistCPacket(String value, boolean setconfig, String uuid) implements CustomPacketPayload {
    public static final Type<BlacklistCPacket> TYPE = new Type<>(Identifier.fromNamespaceAndPath("weaponmaster_ydm", "bl1-c"));
    
    /**
     * Fields are written and read in this order: value, setconfig, uuid.
     */
    public static final StreamCodec<ByteBuf, BlacklistCPacket> STREAM_CODEC = StreamCodec.composite(
        ByteBufCodecs.STRING_UTF8, 
        BlacklistCPacket::value, 
        ByteBufCodecs.BOOL, 
        BlacklistCPacket::setconfig, 
        ByteBufCodecs.STRING_UTF8,
        BlacklistCPacket::uuid, 
        BlacklistCPacket::new);

    @Override
    public Type<? extends CustomPacketPayload> type() { return TYPE; }
}
