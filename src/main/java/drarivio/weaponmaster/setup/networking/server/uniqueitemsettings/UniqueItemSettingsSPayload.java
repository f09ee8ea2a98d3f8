/*
 * Sets the sender's unique item display string on the server, then sends the stored value with the
 * sender's UUID to each player in the sender's level so their clients can update.
 */
package drarivio.weaponmaster.setup.networking.server.uniqueitemsettings;

import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.minecraft.server.level.ServerPlayer;

import drarivio.weaponmaster.setup.config.ModConfigs;
import drarivio.weaponmaster.setup.helper.ModUtils;
import drarivio.weaponmaster.setup.networking.Networking;
import drarivio.weaponmaster.setup.networking.client.uniqueitemsettings.UniqueItemSettingsCPacket;
import drarivio.weaponmaster.setup.playerdata.IPlayerData;
import drarivio.weaponmaster.setup.playerdata.PlayerData;

public class UniqueItemSettingsSPayload
{
	public static void handler(ServerPlayNetworking.Context context, UniqueItemSettingsSPacket packetdata)
	{
        ServerPlayer sender = context.player();

        if (!sender.level().isClientSide())
        {
            PlayerData data = ((IPlayerData) sender).getPlayerData();

            if (data != null)
            {
            	// Unlike the slot handlers, a string failing stringExist does not drop the
            	// request; it is stored as the literal "empty" and still broadcast.
            	if(ModUtils.stringExist(packetdata.value()))
            	{
            		data.uniqueItemDisplay = packetdata.value();  
            	}
            	else
            	{
            		data.uniqueItemDisplay = "empty";
            	}
            	
            	// The config check comes last so a locked server value replaces either the
            	// client's string or "empty".
            	if(!ModConfigs.CAN_CHANGE_UNIQUE_ITEM_SETTINGS && ModUtils.stringExist(ModConfigs.uniqueItemDisplay))
            	{
            		data.uniqueItemDisplay = ModConfigs.uniqueItemDisplay;
            	}
            	
            	for(ServerPlayer sp : sender.level().players())
            	{
            		Networking.sendToClient(new UniqueItemSettingsCPacket(data.uniqueItemDisplay, false, sender.getStringUUID()), sp);
            	}
            }        
        }
	}
}
