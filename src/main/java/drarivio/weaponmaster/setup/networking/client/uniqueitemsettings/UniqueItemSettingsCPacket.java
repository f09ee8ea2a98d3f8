/*
 * Server-to-client payload carrying a unique-item display setting as a UTF-8 string, a flag
 * telling the receiving client whether to also store it in its config, and the target player's
 * UUID string; UniqueItemSettingsCPayload.handler applies it and Receiver registers it for
 * clientbound play.
 */
package drarivio.weaponmaster.setup.networking.client.uniqueitemsettings;

import io.netty.buffer.ByteBuf;

import net.minecraft.network.codec.ByteBufCodecs;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.Identifier;

public record UniqueItemSettingsCPacket(String value, boolean setconfig, String uuid) implements CustomPacketPayload
{
    public static final CustomPacketPayload.Type<UniqueItemSettingsCPacket> TYPE =
            new CustomPacketPayload.Type<>(Identifier.fromNamespaceAndPath("weaponmaster_ydm", "uis1-c"));
    /**
     * The field order here is the wire order on both ends.
     */
    public static final StreamCodec<ByteBuf, UniqueItemSettingsCPacket> STREAM_CODEC = StreamCodec.composite(
            ByteBufCodecs.STRING_UTF8, UniqueItemSettingsCPacket::value,
            ByteBufCodecs.BOOL, UniqueItemSettingsCPacket::setconfig,
            ByteBufCodecs.STRING_UTF8, UniqueItemSettingsCPacket::uuid,
            UniqueItemSettingsCPacket::new);

    @Override
    public Type<? extends CustomPacketPayload> type() {
        return TYPE;
    }
}
