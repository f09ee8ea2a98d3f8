/*
 * Server side of the slot attachment sync: the sender's requested string goes into their
 * PlayerData, the config may replace it, and the stored result is sent with the sender's UUID to
 * each player in the sender's level, sender included.
 */
package drarivio.weaponmaster.setup.networking.server.slotattachment;

import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.minecraft.server.level.ServerPlayer;

import drarivio.weaponmaster.setup.config.ModConfigs;
import drarivio.weaponmaster.setup.helper.ModUtils;
import drarivio.weaponmaster.setup.networking.Networking;
import drarivio.weaponmaster.setup.networking.client.slotattachment.SlotAttachmentCPacket;
import drarivio.weaponmaster.setup.playerdata.IPlayerData;
import drarivio.weaponmaster.setup.playerdata.PlayerData;

public class SlotAttachmentSPayload
{
	public static void handler(ServerPlayNetworking.Context context, SlotAttachmentSPacket packetdata)
	{
        ServerPlayer sender = context.player();

        if (!sender.level().isClientSide())
        {
            PlayerData data = ((IPlayerData) sender).getPlayerData();

            // Without player data or a string passing stringExist, nothing is stored or sent.
            if (data != null && ModUtils.stringExist(packetdata.value()))
            {
            	data.slotAttachments = packetdata.value();  

            	// A locked config value overrides the client's string; if that config string fails
            	// stringExist, the client's choice stays.
            	if(!ModConfigs.CAN_CHANGE_ATTACHMENT && ModUtils.stringExist(ModConfigs.slot_attachment))
            	{
            		data.slotAttachments = ModConfigs.slot_attachment;
            	}
            	
               	for(ServerPlayer sp : sender.level().players())
            	{
            		Networking.sendToClient(new SlotAttachmentCPacket(data.slotAttachments, false, sender.getStringUUID()), sp);
            	}
            }        
        }
	}
}
