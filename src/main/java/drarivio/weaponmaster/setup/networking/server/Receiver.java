/*
 * Sets up the mod's server-side networking. onServerSide registers the codecs for the clientbound
 * payloads the server sends and the serverbound payloads it accepts. It attaches a receiver to
 * each serverbound type that passes the decoded payload to its matching S handler through the
 * server's executor, and hooks player join to ask the joining client for its data. serverPacket is
 * the shared send path for clientbound payloads and skips clients that cannot receive the type.
 * onServerSide has to run before any of these payloads are sent or received, because both
 * directions depend on the type registrations it makes.
 */
package drarivio.weaponmaster.setup.networking.server;

import net.fabricmc.fabric.api.networking.v1.PayloadTypeRegistry;
import net.fabricmc.fabric.api.networking.v1.ServerPlayConnectionEvents;
import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.server.level.ServerPlayer;

import drarivio.weaponmaster.setup.networking.client.blacklist.BlacklistCPacket;
import drarivio.weaponmaster.setup.networking.client.itemstack.ItemStackCPacket;
import drarivio.weaponmaster.setup.networking.client.positions.PositionsCPacket;
import drarivio.weaponmaster.setup.networking.client.requestdatafromclient.RequestDataFromClientCPacket;
import drarivio.weaponmaster.setup.networking.client.rotations.RotationsCPacket;
import drarivio.weaponmaster.setup.networking.client.scale.ScaleCPacket;
import drarivio.weaponmaster.setup.networking.client.selectedslot.SelectedSlotCPacket;
import drarivio.weaponmaster.setup.networking.client.slotattachment.SlotAttachmentCPacket;
import drarivio.weaponmaster.setup.networking.client.slotmover.SlotMoverCPacket;
import drarivio.weaponmaster.setup.networking.client.toggle.ToggleCPacket;
import drarivio.weaponmaster.setup.networking.client.uniqueitemsettings.UniqueItemSettingsCPacket;
import drarivio.weaponmaster.setup.networking.client.whitelist.WhitelistCPacket;
import drarivio.weaponmaster.setup.networking.server.blacklist.BlacklistSPacket;
import drarivio.weaponmaster.setup.networking.server.blacklist.BlacklistSPayload;
import drarivio.weaponmaster.setup.networking.server.getserverconfigsettigns.GetServerConfigSettingsSPacket;
import drarivio.weaponmaster.setup.networking.server.getserverconfigsettigns.GetServerConfigSettingsSPayload;
import drarivio.weaponmaster.setup.networking.server.itemstack.ItemStackSPacket;
import drarivio.weaponmaster.setup.networking.server.itemstack.ItemStackSPayload;
import drarivio.weaponmaster.setup.networking.server.positions.PositionsSPacket;
import drarivio.weaponmaster.setup.networking.server.positions.PositionsSPayload;
import drarivio.weaponmaster.setup.networking.server.requestplayerdatafromserver.RequestPlayerDataFromServerSPacket;
import drarivio.weaponmaster.setup.networking.server.requestplayerdatafromserver.RequestPlayerDataFromServerSPayload;
import drarivio.weaponmaster.setup.networking.server.rotations.RotationsSPacket;
import drarivio.weaponmaster.setup.networking.server.rotations.RotationsSPayload;
import drarivio.weaponmaster.setup.networking.server.scale.ScaleSPacket;
import drarivio.weaponmaster.setup.networking.server.scale.ScaleSPayload;
import drarivio.weaponmaster.setup.networking.server.selectedslot.SelectedSlotSPacket;
import drarivio.weaponmaster.setup.networking.server.selectedslot.SelectedSlotSPayload;
import drarivio.weaponmaster.setup.networking.server.slotattachment.SlotAttachmentSPacket;
import drarivio.weaponmaster.setup.networking.server.slotattachment.SlotAttachmentSPayload;
import drarivio.weaponmaster.setup.networking.server.slotmover.SlotMoverSPacket;
import drarivio.weaponmaster.setup.networking.server.slotmover.SlotMoverSPayload;
import drarivio.weaponmaster.setup.networking.server.toggle.ToggleSPacket;
import drarivio.weaponmaster.setup.networking.server.toggle.ToggleSPayload;
import drarivio.weaponmaster.setup.networking.server.uniqueitemsettings.UniqueItemSettingsSPacket;
import drarivio.weaponmaster.setup.networking.server.uniqueitemsettings.UniqueItemSettingsSPayload;
import drarivio.weaponmaster.setup.networking.server.whitelist.WhitelistSPacket;
import drarivio.weaponmaster.setup.networking.server.whitelist.WhitelistSPayload;

public class Receiver
{
    /**
     * Runs the type registrations first, so that each receiver bound below refers to a type whose
     * codec is already known and the join hook can send a registered type.
     */
    public static void onServerSide()
    {
        // Clientbound block: each line pairs a payload Type identifier with the StreamCodec the
        // server encodes it with, and the client must know the same identifier and field order to
        // decode it. This first type is the one the join hook sends, carrying the player's own
        // UUID string.
        PayloadTypeRegistry.clientboundPlay().register(RequestDataFromClientCPacket.TYPE, RequestDataFromClientCPacket.STREAM_CODEC);
        PayloadTypeRegistry.clientboundPlay().register(PositionsCPacket.TYPE, PositionsCPacket.STREAM_CODEC);
        PayloadTypeRegistry.clientboundPlay().register(RotationsCPacket.TYPE, RotationsCPacket.STREAM_CODEC);
        PayloadTypeRegistry.clientboundPlay().register(ScaleCPacket.TYPE, ScaleCPacket.STREAM_CODEC);
        // Toggle, whitelist and unique-item settings registered in this block are the payloads
        // read by ToggleCPayload, WhitelistCPayload and UniqueItemSettingsCPayload, which apply
        // them to the player whose UUID string the packet names.
        PayloadTypeRegistry.clientboundPlay().register(ToggleCPacket.TYPE, ToggleCPacket.STREAM_CODEC);
        PayloadTypeRegistry.clientboundPlay().register(SlotAttachmentCPacket.TYPE, SlotAttachmentCPacket.STREAM_CODEC);
        PayloadTypeRegistry.clientboundPlay().register(SlotMoverCPacket.TYPE, SlotMoverCPacket.STREAM_CODEC);
        PayloadTypeRegistry.clientboundPlay().register(BlacklistCPacket.TYPE, BlacklistCPacket.STREAM_CODEC);
        PayloadTypeRegistry.clientboundPlay().register(WhitelistCPacket.TYPE, WhitelistCPacket.STREAM_CODEC);
        PayloadTypeRegistry.clientboundPlay().register(UniqueItemSettingsCPacket.TYPE, UniqueItemSettingsCPacket.STREAM_CODEC);
        PayloadTypeRegistry.clientboundPlay().register(SelectedSlotCPacket.TYPE, SelectedSlotCPacket.STREAM_CODEC);
        // A new clientbound payload needs a line in this block so that there is a codec to encode
        // it with when serverPacket sends it.
        PayloadTypeRegistry.clientboundPlay().register(ItemStackCPacket.TYPE, ItemStackCPacket.STREAM_CODEC);

        // Serverbound block: these tell the server how to decode what clients send. Eleven of
        // these types have a clientbound type of the same name above; GetServerConfigSettings and
        // RequestPlayerDataFromServer are only accepted, and RequestDataFromClient is only sent.
        PayloadTypeRegistry.serverboundPlay().register(PositionsSPacket.TYPE, PositionsSPacket.STREAM_CODEC);
        PayloadTypeRegistry.serverboundPlay().register(RotationsSPacket.TYPE, RotationsSPacket.STREAM_CODEC);
        PayloadTypeRegistry.serverboundPlay().register(ScaleSPacket.TYPE, ScaleSPacket.STREAM_CODEC);
        PayloadTypeRegistry.serverboundPlay().register(ToggleSPacket.TYPE, ToggleSPacket.STREAM_CODEC);
        PayloadTypeRegistry.serverboundPlay().register(SlotAttachmentSPacket.TYPE, SlotAttachmentSPacket.STREAM_CODEC);
        PayloadTypeRegistry.serverboundPlay().register(SlotMoverSPacket.TYPE, SlotMoverSPacket.STREAM_CODEC);
        PayloadTypeRegistry.serverboundPlay().register(BlacklistSPacket.TYPE, BlacklistSPacket.STREAM_CODEC);
        PayloadTypeRegistry.serverboundPlay().register(WhitelistSPacket.TYPE, WhitelistSPacket.STREAM_CODEC);
        PayloadTypeRegistry.serverboundPlay().register(UniqueItemSettingsSPacket.TYPE, UniqueItemSettingsSPacket.STREAM_CODEC);
        PayloadTypeRegistry.serverboundPlay().register(SelectedSlotSPacket.TYPE, SelectedSlotSPacket.STREAM_CODEC);
        PayloadTypeRegistry.serverboundPlay().register(ItemStackSPacket.TYPE, ItemStackSPacket.STREAM_CODEC);
        PayloadTypeRegistry.serverboundPlay().register(GetServerConfigSettingsSPacket.TYPE, GetServerConfigSettingsSPacket.STREAM_CODEC);
        PayloadTypeRegistry.serverboundPlay().register(RequestPlayerDataFromServerSPacket.TYPE, RequestPlayerDataFromServerSPacket.STREAM_CODEC);

        // Each receiver does no work in the callback itself; it wraps the handler call in
        // context.server().execute, so the S handler runs on the server thread, where world and
        // player state can be changed. The context is passed along so the handler can reach the
        // sending player and the server.
        ServerPlayNetworking.registerGlobalReceiver(PositionsSPacket.TYPE, (payload, context) ->
                context.server().execute(() -> PositionsSPayload.handler(context, payload)));

        ServerPlayNetworking.registerGlobalReceiver(RotationsSPacket.TYPE, (payload, context) ->
                context.server().execute(() -> RotationsSPayload.handler(context, payload)));

        ServerPlayNetworking.registerGlobalReceiver(ScaleSPacket.TYPE, (payload, context) ->
                context.server().execute(() -> ScaleSPayload.handler(context, payload)));

        ServerPlayNetworking.registerGlobalReceiver(ToggleSPacket.TYPE, (payload, context) ->
                context.server().execute(() -> ToggleSPayload.handler(context, payload)));

        ServerPlayNetworking.registerGlobalReceiver(SlotAttachmentSPacket.TYPE, (payload, context) ->
                context.server().execute(() -> SlotAttachmentSPayload.handler(context, payload)));

        ServerPlayNetworking.registerGlobalReceiver(SlotMoverSPacket.TYPE, (payload, context) ->
                context.server().execute(() -> SlotMoverSPayload.handler(context, payload)));

        ServerPlayNetworking.registerGlobalReceiver(BlacklistSPacket.TYPE, (payload, context) ->
                context.server().execute(() -> BlacklistSPayload.handler(context, payload)));

        ServerPlayNetworking.registerGlobalReceiver(WhitelistSPacket.TYPE, (payload, context) ->
                context.server().execute(() -> WhitelistSPayload.handler(context, payload)));

        ServerPlayNetworking.registerGlobalReceiver(UniqueItemSettingsSPacket.TYPE, (payload, context) ->
                context.server().execute(() -> UniqueItemSettingsSPayload.handler(context, payload)));

        ServerPlayNetworking.registerGlobalReceiver(SelectedSlotSPacket.TYPE, (payload, context) ->
                context.server().execute(() -> SelectedSlotSPayload.handler(context, payload)));

        ServerPlayNetworking.registerGlobalReceiver(ItemStackSPacket.TYPE, (payload, context) ->
                context.server().execute(() -> ItemStackSPayload.handler(context, payload)));

        // Same pattern for the config-settings request; a new serverbound type needs both a
        // registration above and a receiver like this, or its packets are never handled.
        ServerPlayNetworking.registerGlobalReceiver(GetServerConfigSettingsSPacket.TYPE, (payload, context) ->
                context.server().execute(() -> GetServerConfigSettingsSPayload.handler(context, payload)));

        // Last receiver bound; the join hook that follows is separate from these receivers and
        // fires once per player connection.
        ServerPlayNetworking.registerGlobalReceiver(RequestPlayerDataFromServerSPacket.TYPE, (payload, context) ->
                context.server().execute(() -> RequestPlayerDataFromServerSPayload.handler(context, payload)));

        // Ask every joining player's client for its settings
        ServerPlayConnectionEvents.JOIN.register((handler, sender, server) ->
                serverPacket(handler.getPlayer(), new RequestDataFromClientCPacket(handler.getPlayer().getStringUUID())));
    }

    /**
     * Public send helper, used by the join hook for each joining player; it accepts any payload
     * whose type was registered in the clientbound block.
     */
    public static void serverPacket(ServerPlayer sp, CustomPacketPayload packet)
    {
        // canSend is true only when the player's client has announced a receiver for this payload
        // type. For a client without that channel it is false and the packet is dropped without an
        // error, which is why the join hook can call this for every player.
        if(ServerPlayNetworking.canSend(sp, packet.type()))
            ServerPlayNetworking.send(sp, packet);
    }
}
