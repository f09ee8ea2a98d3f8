/*
 * Carries scale values as raw bytes, a flag asking the client to copy them into its config, and
 * the UUID string of the player they belong to.
 */
package drarivio.weaponmaster.setup.networking.client.scale;

import io.netty.buffer.ByteBuf;

import net.minecraft.network.codec.ByteBufCodecs;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.Identifier;

public record ScaleCPacket(byte[] value, boolean setconfig, String uuid) implements CustomPacketPayload
{
	public static final Type<ScaleCPacket> TYPE = new Type<>(Identifier.fromNamespaceAndPath("weaponmaster_ydm", "scale1-c"));
	/**
	 * Encoding order is byte array, boolean, UTF-8 string, matching the record's components.
	 */
	public static final StreamCodec<ByteBuf, ScaleCPacket> STREAM_CODEC = StreamCodec.composite(ByteBufCodecs.BYTE_ARRAY, ScaleCPacket::value, ByteBufCodecs.BOOL, ScaleCPacket::setconfig, ByteBufCodecs.STRING_UTF8, ScaleCPacket::uuid, ScaleCPacket::new);
	@Override
	public Type<? extends CustomPacketPayload> type() 
	{
		return TYPE;
	}
}
