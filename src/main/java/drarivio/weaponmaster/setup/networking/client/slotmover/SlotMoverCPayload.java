/*
 * Stores a received slot-mover string in the data of the player in the client's level whose UUID
 * matches. For the local player with the flag set, it is also copied into the config and
 * ClientInit.
 */
package drarivio.weaponmaster.setup.networking.client.slotmover;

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

public class SlotMoverCPayload 
{
	@Environment(EnvType.CLIENT)
	public static void handler(ClientPlayNetworking.Context context, SlotMoverCPacket packetdata)
	{
		for(Player target : Minecraft.getInstance().level.players())
		{
			if(target.getStringUUID().equals(packetdata.uuid())) 
			{
				PlayerData data = ((IPlayerData)target).getPlayerData();
				// A value failing ModUtils.stringExist changes nothing.
				if(data != null && ModUtils.stringExist(packetdata.value()))
				{
					data.mover = packetdata.value();
					// Remote players only get their data updated; the config is written for the
					// local player alone.
					if(target == Minecraft.getInstance().player) 
					{
						if(packetdata.setconfig()) 
						{
							// Exceptions here are swallowed, and the config is assigned before
							// ClientInit.
							try {
								ModConfigs.slotMover = data.mover;
								ClientInit.slotMover = data.mover;
							}catch(Exception e) {}
						}
					}
				}
			}
		}
	}
}
