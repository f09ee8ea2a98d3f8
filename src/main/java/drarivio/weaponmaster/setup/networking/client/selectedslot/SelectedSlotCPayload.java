/*
 * Stores a received selected-slot number in the data of the player in the client's loaded level
 * whose UUID string matches the packet.
 */
package drarivio.weaponmaster.setup.networking.client.selectedslot;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.minecraft.client.Minecraft;
import net.minecraft.world.entity.player.Player;

import drarivio.weaponmaster.setup.playerdata.IPlayerData;
import drarivio.weaponmaster.setup.playerdata.PlayerData;

public class SelectedSlotCPayload
{
	@Environment(EnvType.CLIENT)
	public static void handler(ClientPlayNetworking.Context context, SelectedSlotCPacket packetdata)
	{
		for(Player target : Minecraft.getInstance().level.players())
		{	
			if(target.getStringUUID().equals(packetdata.uuid())) 
			{	
				PlayerData data = ((IPlayerData)target).getPlayerData();
				if(data!=null) 
				{
					// The value is stored as sent, with no range check, and nothing here touches
					// the config.
					data.selectedSlot = packetdata.value();
				}	
			}
		}	
	}
}
