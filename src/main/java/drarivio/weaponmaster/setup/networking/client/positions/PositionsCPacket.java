/*
 * Carries a comma-separated list of numbers, a setconfig flag and a player UUID string to the
 * client. PositionsCPayload parses the list into that player's positions and, when the player is
 * the local one and setconfig is true, copies it into the saved config.
 */
package drarivio.weaponmaster.setup.networking.client.positions;

import io.netty.buffer.ByteBuf;

import net.minecraft.network.codec.ByteBufCodecs;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.Identifier;

/**
 * Packet carrying positions data from the SERVER to the CLIENT.
 */
public record PositionsCPacket(String value, boolean setconfig, String uuid) implements CustomPacketPayload {
    public static final Type<PositionsCPacket> TYPE = new Type<>(Identifier.fromNamespaceAndPath("weaponmaster_ydm", "pos1-c"));
    
    /**
     * Fields travel in the order value, setconfig, uuid.
     */
    public static final StreamCodec<ByteBuf, PositionsCPacket> STREAM_CODEC = StreamCodec.composite(
        ByteBufCodecs.STRING_UTF8, 
        PositionsCPacket::value, 
        ByteBufCodecs.BOOL, 
        PositionsCPacket::setconfig, 
        ByteBufCodecs.STRING_UTF8,
        PositionsCPacket::uuid, 
        PositionsCPacket::new);

    @Override
    public Type<? extends CustomPacketPayload> type() { return TYPE; }
}
