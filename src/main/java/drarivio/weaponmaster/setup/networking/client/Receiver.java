/*
 * Client-side networking: registers a handler for each server-to-client packet type, hooks the
 * world-join event that copies local config into client state, and sends client packets to the
 * server when the server accepts their channel. onClientSide must run during client startup,
 * before any of these packets arrive, or they have no receiver to handle them.
 * Networking.sendToServer routes through clientPacket.
 */
package drarivio.weaponmaster.setup.networking.client;

import net.fabricmc.fabric.api.client.networking.v1.ClientPlayConnectionEvents;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;

import drarivio.weaponmaster.setup.events_on_client.ClientOnlyModSetup;
import drarivio.weaponmaster.setup.networking.client.blacklist.BlacklistCPacket;
import drarivio.weaponmaster.setup.networking.client.blacklist.BlacklistCPayload;
import drarivio.weaponmaster.setup.networking.client.itemstack.ItemStackCPacket;
import drarivio.weaponmaster.setup.networking.client.itemstack.ItemStackCPayload;
import drarivio.weaponmaster.setup.networking.client.positions.PositionsCPacket;
import drarivio.weaponmaster.setup.networking.client.positions.PositionsCPayload;
import drarivio.weaponmaster.setup.networking.client.requestdatafromclient.RequestDataFromClientCPacket;
import drarivio.weaponmaster.setup.networking.client.requestdatafromclient.RequestDataFromClientCPayload;
import drarivio.weaponmaster.setup.networking.client.rotations.RotationsCPacket;
import drarivio.weaponmaster.setup.networking.client.rotations.RotationsCPayload;
import drarivio.weaponmaster.setup.networking.client.scale.ScaleCPacket;
import drarivio.weaponmaster.setup.networking.client.scale.ScaleCPayload;
import drarivio.weaponmaster.setup.networking.client.selectedslot.SelectedSlotCPacket;
import drarivio.weaponmaster.setup.networking.client.selectedslot.SelectedSlotCPayload;
import drarivio.weaponmaster.setup.networking.client.slotattachment.SlotAttachmentCPacket;
import drarivio.weaponmaster.setup.networking.client.slotattachment.SlotAttachmentCPayload;
import drarivio.weaponmaster.setup.networking.client.slotmover.SlotMoverCPacket;
import drarivio.weaponmaster.setup.networking.client.slotmover.SlotMoverCPayload;
import drarivio.weaponmaster.setup.networking.client.toggle.ToggleCPacket;
import drarivio.weaponmaster.setup.networking.client.toggle.ToggleCPayload;
import drarivio.weaponmaster.setup.networking.client.uniqueitemsettings.UniqueItemSettingsCPacket;
import drarivio.weaponmaster.setup.networking.client.uniqueitemsettings.UniqueItemSettingsCPayload;
import drarivio.weaponmaster.setup.networking.client.whitelist.WhitelistCPacket;
import drarivio.weaponmaster.setup.networking.client.whitelist.WhitelistCPayload;

public class Receiver {
	
	/**
	 * Registration is global, so each receiver stays active for every server the client joins.
	 * Eleven of the twelve types are the ones ServerHelper.sendAllDataToClient sends;
	 * RequestDataFromClient is the twelfth.
	 */
	public static void onClientSide() {
		// Each receiver only schedules its payload's handler with context.client().execute. The
		// handler therefore runs on the client main thread, where game state is updated, instead
		// of the network thread that received the packet.
		ClientPlayNetworking.registerGlobalReceiver(RequestDataFromClientCPacket.TYPE, (payload, context) -> {context.client().execute(() -> RequestDataFromClientCPayload.handler(context, payload));});
		ClientPlayNetworking.registerGlobalReceiver(PositionsCPacket.TYPE, (payload, context) -> {context.client().execute(() -> PositionsCPayload.handler(context, payload));});
		ClientPlayNetworking.registerGlobalReceiver(RotationsCPacket.TYPE, (payload, context) -> {context.client().execute(() -> RotationsCPayload.handler(context, payload));});
		ClientPlayNetworking.registerGlobalReceiver(ScaleCPacket.TYPE, (payload, context) -> {context.client().execute(() -> ScaleCPayload.handler(context, payload));});
		ClientPlayNetworking.registerGlobalReceiver(ToggleCPacket.TYPE, (payload, context) -> {context.client().execute(() -> ToggleCPayload.handler(context, payload));});
		ClientPlayNetworking.registerGlobalReceiver(SlotAttachmentCPacket.TYPE, (payload, context) -> {context.client().execute(() -> SlotAttachmentCPayload.handler(context, payload));});
		ClientPlayNetworking.registerGlobalReceiver(SlotMoverCPacket.TYPE, (payload, context) -> {context.client().execute(() -> SlotMoverCPayload.handler(context, payload));});
		ClientPlayNetworking.registerGlobalReceiver(BlacklistCPacket.TYPE, (payload, context) -> {context.client().execute(() -> BlacklistCPayload.handler(context, payload));});
		ClientPlayNetworking.registerGlobalReceiver(WhitelistCPacket.TYPE, (payload, context) -> {context.client().execute(() -> WhitelistCPayload.handler(context, payload));});
		ClientPlayNetworking.registerGlobalReceiver(UniqueItemSettingsCPacket.TYPE, (payload, context) -> {context.client().execute(() -> UniqueItemSettingsCPayload.handler(context, payload));});
		ClientPlayNetworking.registerGlobalReceiver(SelectedSlotCPacket.TYPE, (payload, context) -> {context.client().execute(() -> SelectedSlotCPayload.handler(context, payload));});
		// ItemStack packets carry a numeric item id and a slot index, one packet per filled
		// display slot, so several may arrive in a row for one owner.
		ClientPlayNetworking.registerGlobalReceiver(ItemStackCPacket.TYPE, (payload, context) -> {context.client().execute(() -> ItemStackCPayload.handler(context, payload));});		
		// Copy the config into ClientInit when joining a world
		ClientPlayConnectionEvents.JOIN.register((handler, sender, client) -> ClientOnlyModSetup.onServerJoin());
	}

	public static void clientPacket(CustomPacketPayload packet) {
		// canSend is true only when the connected server has declared it accepts this payload
		// type. Otherwise the packet is dropped silently with no error, for example on a server
		// without this mod.
		if(ClientPlayNetworking.canSend(packet.type())) ClientPlayNetworking.send(packet);
	}
}
