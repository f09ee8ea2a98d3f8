/*
 * Carries only a player UUID string to the client. RequestDataFromClientCPayload answers it by
 * sending that player's locally held settings back to the server, one packet per setting.
 */
package drarivio.weaponmaster.setup.networking.client.requestdatafromclient;

import io.netty.buffer.ByteBuf;

import net.minecraft.network.codec.ByteBufCodecs;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.Identifier;

/**
 * Client-bound packet to request config data from the client.
 */
public record RequestDataFromClientCPacket(String uuid) implements CustomPacketPayload {
    public static final Type<RequestDataFromClientCPacket> TYPE = new Type<>(Identifier.fromNamespaceAndPath("weaponmaster_ydm", "rdfc-c"));
    
    /**
     * A single UTF-8 string makes up the whole payload.
     */
    public static final StreamCodec<ByteBuf, RequestDataFromClientCPacket> STREAM_CODEC = StreamCodec.composite(
        ByteBufCodecs.STRING_UTF8, 
        RequestDataFromClientCPacket::uuid, 
        RequestDataFromClientCPacket::new);

    /**
     * Returns the shared TYPE so the payload is tied to this id.
     */
    @Override
    public Type<? extends CustomPacketPayload> type() { return TYPE; }
}
