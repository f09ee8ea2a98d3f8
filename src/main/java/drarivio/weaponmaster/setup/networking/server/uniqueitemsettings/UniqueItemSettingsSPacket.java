/*
 * Client-to-server payload carrying one string of unique item display settings, decoded and passed
 * to UniqueItemSettingsSPayload.handler.
 */
package drarivio.weaponmaster.setup.networking.server.uniqueitemsettings;

import io.netty.buffer.ByteBuf;

import net.minecraft.network.codec.ByteBufCodecs;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.Identifier;

public record UniqueItemSettingsSPacket(String value) implements CustomPacketPayload
{
	public static final Type<UniqueItemSettingsSPacket> TYPE = new Type<>(Identifier.fromNamespaceAndPath("weaponmaster_ydm", "uis1-s"));
    /**
     * Composite codec over the single field: value() is written as UTF-8 and the read string goes
     * straight into the constructor.
     */
    public static final StreamCodec<ByteBuf, UniqueItemSettingsSPacket> STREAM_CODEC = StreamCodec.composite(
            ByteBufCodecs.STRING_UTF8, UniqueItemSettingsSPacket::value, UniqueItemSettingsSPacket::new);

	@Override
	public Type<? extends CustomPacketPayload> type() 
	{
		return TYPE;
	}	
}
