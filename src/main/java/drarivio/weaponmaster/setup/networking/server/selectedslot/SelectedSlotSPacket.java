/*
 * Carries the client's selected slot index to the server as a single int.
 */
package drarivio.weaponmaster.setup.networking.server.selectedslot;

import io.netty.buffer.ByteBuf;

import net.minecraft.network.codec.ByteBufCodecs;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.Identifier;

public record SelectedSlotSPacket(int value) implements CustomPacketPayload {

	public static final CustomPacketPayload.Type<SelectedSlotSPacket> TYPE = new CustomPacketPayload.Type<>(Identifier.fromNamespaceAndPath("weaponmaster_ydm", "ss1-s"));

	/**
	 * The codec encodes the int as fixed four bytes, so negative and large values pass through
	 * unchanged.
	 */
	public static final StreamCodec<ByteBuf, SelectedSlotSPacket> STREAM_CODEC = StreamCodec.composite(
			ByteBufCodecs.INT,
			SelectedSlotSPacket::value,
			SelectedSlotSPacket::new);

	@Override
	public Type<? extends CustomPacketPayload> type() {
		return TYPE;
	}

}
