/*
 * Client-to-server request registered under weaponmaster_ydm:gscs1-s that carries a single int;
 * its arrival alone makes the server push its configured defaults out, since the handler never
 * reads the int.
 */
package drarivio.weaponmaster.setup.networking.server.getserverconfigsettigns;

import io.netty.buffer.ByteBuf;

import net.minecraft.network.codec.ByteBufCodecs;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.Identifier;

public record GetServerConfigSettingsSPacket(int value) implements CustomPacketPayload {
    
	public static final Type<GetServerConfigSettingsSPacket> TYPE = new Type<>(
            Identifier.fromNamespaceAndPath("weaponmaster_ydm", "gscs1-s"));

    /**
     * Writes and reads just the int field.
     */
    public static final StreamCodec<ByteBuf, GetServerConfigSettingsSPacket> STREAM_CODEC = StreamCodec.composite(
        ByteBufCodecs.INT, GetServerConfigSettingsSPacket::value,
        GetServerConfigSettingsSPacket::new);

	@Override
	public Type<? extends CustomPacketPayload> type() {
		return TYPE;
	}
}
