/*
 * Stores a received slot-attachment string in the data of the matching player in the client's
 * level. For the local player with the flag set, it also goes into the config and ClientInit.
 */
package drarivio.weaponmaster.setup.networking.client.slotattachment;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.minecraft.client.Minecraft;
import net.minecraft.world.entity.player.Player;

import drarivio.weaponmaster.setup.ClientInit;
import drarivio.weaponmaster.setup.config.ModConfigs;
import drarivio.weaponmaster.setup.helper.ModUtils;
import drarivio.weaponmaster.setup.playerdata.IPlayerData;
import drarivio.weaponmaster.setup.playerdata.PlayerData;

public class SlotAttachmentCPayload 
{
	@Environment(EnvType.CLIENT)
	public static void handler(ClientPlayNetworking.Context context, SlotAttachmentCPacket packetdata)
	{	
		for(Player target : Minecraft.getInstance().level.players())
		{
			if(target.getStringUUID().equals(packetdata.uuid()))
			{
				PlayerData data = ((IPlayerData)target).getPlayerData();
				// A value failing ModUtils.stringExist leaves the player's data and the config
				// untouched.
				if(data != null && ModUtils.stringExist(packetdata.value()))
				{
					data.slotAttachments = packetdata.value();
					if(target == Minecraft.getInstance().player) 
					{
						if(packetdata.setconfig()) 
						{
							// An exception here is swallowed; because the config is set first, it
							// may hold the new string while ClientInit does not.
							try {
								ModConfigs.slot_attachment = data.slotAttachments;
								ClientInit.slotAttachment = data.slotAttachments;
							}catch(Exception e){} 
						}
					}
				}
			}
		}
	}
}
