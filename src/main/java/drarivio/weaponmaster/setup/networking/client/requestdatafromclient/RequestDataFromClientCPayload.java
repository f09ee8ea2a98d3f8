/*
 * Answers the server's request for client settings. It finds the player in the client level whose
 * UUID string matches the packet and copies the values held in ClientInit and ModConfigs into that
 * player's PlayerData. It then sends each non-null setting to the server as its own packet through
 * Networking.sendToServer. WeaponMasterMod.isMultiplayer is set only after a matching player with
 * data has been handled.
 */
package drarivio.weaponmaster.setup.networking.client.requestdatafromclient;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.minecraft.client.Minecraft;
import net.minecraft.world.entity.player.Player;

import drarivio.weaponmaster.WeaponMasterMod;
import drarivio.weaponmaster.setup.ClientInit;
import drarivio.weaponmaster.setup.config.ModConfigs;
import drarivio.weaponmaster.setup.helper.ModUtils;
import drarivio.weaponmaster.setup.networking.Networking;
import drarivio.weaponmaster.setup.networking.server.blacklist.BlacklistSPacket;
import drarivio.weaponmaster.setup.networking.server.positions.PositionsSPacket;
import drarivio.weaponmaster.setup.networking.server.rotations.RotationsSPacket;
import drarivio.weaponmaster.setup.networking.server.scale.ScaleSPacket;
import drarivio.weaponmaster.setup.networking.server.slotattachment.SlotAttachmentSPacket;
import drarivio.weaponmaster.setup.networking.server.slotmover.SlotMoverSPacket;
import drarivio.weaponmaster.setup.networking.server.toggle.ToggleSPacket;
import drarivio.weaponmaster.setup.networking.server.uniqueitemsettings.UniqueItemSettingsSPacket;
import drarivio.weaponmaster.setup.networking.server.whitelist.WhitelistSPacket;
import drarivio.weaponmaster.setup.playerdata.IPlayerData;
import drarivio.weaponmaster.setup.playerdata.PlayerData;

/**
 * Holds only a static handler; the class keeps no state of its own.
 */
public class RequestDataFromClientCPayload {

    /**
     * Returns all the data from client config to server to complete the sync.
     * 
     * @param context (ClientPlayNetworking.Context) The context of the packet.
     * @param packetdata (RequestDataFromClientCPacket) The packet's data to apply to data.
     */
    @Environment(EnvType.CLIENT)
    public static void handler(ClientPlayNetworking.Context context, RequestDataFromClientCPacket packetdata) {
        // Every player in the client level is checked. If no UUID matches, nothing is copied or
        // sent and the multiplayer flag stays as it was.
        for (Player target : Minecraft.getInstance().level.players()) {
            // Matching uses the string form of the UUID, the same form the packet carries.
            if (target.getStringUUID().equals(packetdata.uuid())) {
                // The cast to IPlayerData reaches the mod's per-player data object for this player
                // entity.
                PlayerData data = ((IPlayerData) target).getPlayerData();

                // With no data object the whole reply is skipped, including the multiplayer flag.
                if (data != null) {
                    // Make sure that the server has EVERY piece of data
                    data.positions = ClientInit.slotPositions;
                    data.rotations = ClientInit.slotRotations;
                    data.scale = ClientInit.scale;
                    // The boolean toggle config is stored in the int form that
                    // ModUtils.booleanToInt produces.
                    data.toggleSlots = ModUtils.booleanToInt(ModConfigs.TOGGLE_SLOT_MODEL);
                    // Unlike the other fields, this comes from the live inventory: the hotbar slot
                    // selected when the request arrives.
                    data.selectedSlot = target.getInventory().getSelectedSlot();
                    data.slotAttachments = ClientInit.slotAttachment;
                    data.mover = ClientInit.slotMover;
                    data.uniqueItemDisplay = ClientInit.uniqueItemDisplay;
                    data.whitelist = ClientInit.whitelist;
                    data.blacklist = ClientInit.blacklist;
                    data.hideTick = ClientInit.hideTick;
                    
                    // Send data across to the packets
                    if (ClientInit.slotPositions != null) Networking.sendToServer(new PositionsSPacket(ModUtils.intToString(ClientInit.slotPositions)));
                    // Each setting goes in a separate packet and is skipped when its source is
                    // null, so the server may receive only part of the set.
                    if (ClientInit.slotRotations != null) Networking.sendToServer(new RotationsSPacket(ModUtils.intToString(ClientInit.slotRotations)));
                    // Scale is sent as bytes, converted by ModUtils.intToByte.
                    if (ClientInit.scale != null) Networking.sendToServer(new ScaleSPacket(ModUtils.intToByte(ClientInit.scale)));
                    if (ModConfigs.TOGGLE_SLOT_MODEL != null) {
                        // The same toggle config is sent as a byte array here, not in the int form
                        // stored above.
                        byte[] toggleSlots = ModUtils.booleanToByte(ModConfigs.TOGGLE_SLOT_MODEL);
                        Networking.sendToServer(new ToggleSPacket(toggleSlots));
                    }
                    // These settings are passed to their packets unchanged.
                    if (ClientInit.slotAttachment != null) Networking.sendToServer(new SlotAttachmentSPacket(ClientInit.slotAttachment));
                    if (ClientInit.slotMover != null) Networking.sendToServer(new SlotMoverSPacket(ClientInit.slotMover));
                    if (ClientInit.blacklist != null) Networking.sendToServer(new BlacklistSPacket(ClientInit.blacklist));
                    if (ClientInit.whitelist != null) Networking.sendToServer(new WhitelistSPacket(ClientInit.whitelist));
                    if (ClientInit.uniqueItemDisplay != null) Networking.sendToServer(new UniqueItemSettingsSPacket(ClientInit.uniqueItemDisplay));
                    
                    // Confirm that the player is playing on a server!
                    WeaponMasterMod.isMultiplayer = true;
                }
            }
        }
    }
}
