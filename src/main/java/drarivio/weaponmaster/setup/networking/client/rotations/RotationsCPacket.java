/*
 * Carries a comma-separated rotation string, a flag asking the client to copy it into its config,
 * and the UUID string of the player the values belong to.
 */
package drarivio.weaponmaster.setup.networking.client.rotations;

import io.netty.buffer.ByteBuf;

import net.minecraft.network.codec.ByteBufCodecs;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.Identifier;

public record RotationsCPacket(String value, boolean setconfig, String uuid) implements CustomPacketPayload
{
	public static final Type<RotationsCPacket> TYPE = new Type<>(Identifier.fromNamespaceAndPath("weaponmaster_ydm", "rot1-c"));
	/**
	 * Fields are written and read in the order value, setconfig, uuid, so the sender must encode
	 * them in that same order.
	 */
	public static final StreamCodec<ByteBuf, RotationsCPacket> STREAM_CODEC = StreamCodec.composite(ByteBufCodecs.STRING_UTF8, RotationsCPacket::value, ByteBufCodecs.BOOL, RotationsCPacket::setconfig, ByteBufCodecs.STRING_UTF8, RotationsCPacket::uuid, RotationsCPacket::new);
	@Override
	public Type<? extends CustomPacketPayload> type() 
	{
		return TYPE;
	}
}
