/*
 * Server-to-client payload carrying per-slot toggle bytes, a flag telling the receiving client
 * whether to also write them into its own config, and the target player's UUID string;
 * ToggleCPayload.handler applies it and Receiver registers its type for clientbound play.
 */
package drarivio.weaponmaster.setup.networking.client.toggle;

import io.netty.buffer.ByteBuf;

import net.minecraft.network.codec.ByteBufCodecs;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.Identifier;

public record ToggleCPacket(byte[] value, boolean setconfig, String uuid) implements CustomPacketPayload
{
    public static final CustomPacketPayload.Type<ToggleCPacket> TYPE =
            new CustomPacketPayload.Type<>(Identifier.fromNamespaceAndPath("weaponmaster_ydm", "tgl1-c"));
    /**
     * Fields are encoded and decoded in this order, so the sending and receiving sides must keep
     * the same order.
     */
    public static final StreamCodec<ByteBuf, ToggleCPacket> STREAM_CODEC = StreamCodec.composite(
            ByteBufCodecs.BYTE_ARRAY, ToggleCPacket::value,
            ByteBufCodecs.BOOL, ToggleCPacket::setconfig,
            ByteBufCodecs.STRING_UTF8, ToggleCPacket::uuid,
            ToggleCPacket::new);

    @Override
    public Type<? extends CustomPacketPayload> type() {
        return TYPE;
    }
}
