/*
 * Applies a received rotation list on the client. The player in the loaded level whose UUID
 * matches gets the parsed int array, and if that player is the local one and the flag is set, the
 * values also go into the config and ClientInit.
 */
package drarivio.weaponmaster.setup.networking.client.rotations;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.minecraft.client.Minecraft;
import net.minecraft.world.entity.player.Player;

import org.apache.commons.lang3.math.NumberUtils;

import drarivio.weaponmaster.setup.ClientInit;
import drarivio.weaponmaster.setup.config.ModConfigs;
import drarivio.weaponmaster.setup.helper.ModUtils;
import drarivio.weaponmaster.setup.playerdata.IPlayerData;
import drarivio.weaponmaster.setup.playerdata.PlayerData;

public class RotationsCPayload
{
	@Environment(EnvType.CLIENT)
	public static void handler(ClientPlayNetworking.Context context, RotationsCPacket packetdata)
	{
		for(Player target : Minecraft.getInstance().level.players())
		{  
			if(target.getStringUUID().equals(packetdata.uuid())) 
			{
				PlayerData data = ((IPlayerData)target).getPlayerData();
				if(data!=null && packetdata.value() != null)
				{
					String[] s = ModUtils.splitString(packetdata.value(), ",");
					if(s != null)
					{
						// only numeric entries are kept, packed at the front of the array
						int[] value = new int[s.length];
						// num counts the kept entries, but the array keeps the full entry count,
						// so trailing slots stay zero: "10,x,20" gives [10, 20, 0].
						int num = 0;
						for(int i=0;i<s.length;i++)
						{
							if(NumberUtils.isCreatable(s[i]))
							{
								value[num] = NumberUtils.toInt(s[i]);
								num++;
							}  
						}
						data.rotations = value;
						if(target == Minecraft.getInstance().player)
						{
							if(packetdata.setconfig())
							{
								for (int i=0;i<data.rotations.length;i++)
								{
									try {
										// A failure on any index, such as one past the end of the
										// config array, is swallowed and the loop moves on.
										ModConfigs.rotations[i] = data.rotations[i];
									}catch(Exception e) {}
								}
								// ClientInit gets the same array object as the player data, not a
								// copy.
								ClientInit.slotRotations = data.rotations;
							}
						}
					}
				}
			}
		}	
	}  
}
