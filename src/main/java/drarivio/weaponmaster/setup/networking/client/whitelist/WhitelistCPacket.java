/*
 * Server-to-client payload carrying a whitelist as a UTF-8 string, a flag telling the receiving
 * client whether to also store it in its config, and the target player's UUID string;
 * WhitelistCPayload.handler applies it and Receiver registers it for clientbound play.
 */
package drarivio.weaponmaster.setup.networking.client.whitelist;

import io.netty.buffer.ByteBuf;

import net.minecraft.network.codec.ByteBufCodecs;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.Identifier;

public record WhitelistCPacket(String value, boolean setconfig, String uuid) implements CustomPacketPayload
{
    public static final CustomPacketPayload.Type<WhitelistCPacket> TYPE =
            new CustomPacketPayload.Type<>(Identifier.fromNamespaceAndPath("weaponmaster_ydm", "wl1-c"));
    /**
     * Encoding and decoding follow this field order.
     */
    public static final StreamCodec<ByteBuf, WhitelistCPacket> STREAM_CODEC = StreamCodec.composite(
            ByteBufCodecs.STRING_UTF8, WhitelistCPacket::value,
            ByteBufCodecs.BOOL, WhitelistCPacket::setconfig,
            ByteBufCodecs.STRING_UTF8, WhitelistCPacket::uuid,
            WhitelistCPacket::new);

    @Override
    public Type<? extends CustomPacketPayload> type() {
        return TYPE;
    }
}
