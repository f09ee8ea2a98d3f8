/*
 * Stores the sender's whitelist string in their PlayerData and broadcasts the stored value with
 * the sender's UUID to every player in the sender's level, sender included.
 */
package drarivio.weaponmaster.setup.networking.server.whitelist;

import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.minecraft.server.level.ServerPlayer;

import drarivio.weaponmaster.setup.config.ModConfigs;
import drarivio.weaponmaster.setup.helper.ModUtils;
import drarivio.weaponmaster.setup.networking.Networking;
import drarivio.weaponmaster.setup.networking.client.whitelist.WhitelistCPacket;
import drarivio.weaponmaster.setup.playerdata.IPlayerData;
import drarivio.weaponmaster.setup.playerdata.PlayerData;

public class WhitelistSPayload
{
	public static void handler(ServerPlayNetworking.Context context, WhitelistSPacket packetdata)
	{
        ServerPlayer sender = context.player();

        if (!sender.level().isClientSide())
        {
            PlayerData data = ((IPlayerData) sender).getPlayerData();

            if (data != null)
            {
            	// A string failing stringExist still counts as a request: it is stored as "empty"
            	// rather than ignored, so other clients receive "empty" instead of the previous
            	// value.
            	if(ModUtils.stringExist(packetdata.value()))
            	{
                 	data.whitelist = packetdata.value(); 
            	}
            	else
            	{
            		data.whitelist = "empty";	
            	}
             	
            	// Applied after the client value, so a locked config whitelist wins; a config
            	// string failing stringExist leaves the client's value or "empty" in place.
            	if(!ModConfigs.CAN_CHANGE_WHITELIST && ModUtils.stringExist(ModConfigs.whitelist))
            	{
                 	data.whitelist = ModConfigs.whitelist;
            	}
             	
             	for(ServerPlayer sp : sender.level().players())
            	{
             		Networking.sendToClient(new WhitelistCPacket(data.whitelist, false, sender.getStringUUID()), sp);
            	}           	             	
            }        
        }
	}
}
