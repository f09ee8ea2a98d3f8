/*
 * Applies received scale values on the client. The matching player's data gets the bytes widened
 * to ints, and for the local player with the flag set the values also go into the config and
 * ClientInit.
 */
package drarivio.weaponmaster.setup.networking.client.scale;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.minecraft.client.Minecraft;
import net.minecraft.world.entity.player.Player;

import drarivio.weaponmaster.setup.ClientInit;
import drarivio.weaponmaster.setup.config.ModConfigs;
import drarivio.weaponmaster.setup.playerdata.IPlayerData;
import drarivio.weaponmaster.setup.playerdata.PlayerData;

public class ScaleCPayload
{
	@Environment(EnvType.CLIENT)
	public static void handler(ClientPlayNetworking.Context context, ScaleCPacket packetdata)
	{
		assert Minecraft.getInstance().level != null;
		for(Player target : Minecraft.getInstance().level.players())
	  {
		if(target.getStringUUID().equals(packetdata.uuid()))
		{
			PlayerData data = ((IPlayerData)target).getPlayerData();
			if(data!=null && packetdata.value() != null)
			{
				// Each byte is sign-extended, so every value lies in -128..127; the byte 0xFF
				// becomes -1.
				int[] value = new int[packetdata.value().length];
				for(int i=0;i < packetdata.value().length;i++)
				{
					value[i] = packetdata.value()[i];
				}
				data.scale = value;
				if(target == Minecraft.getInstance().player)
				{
					if(packetdata.setconfig())
					{
						for(int i =0;i<data.scale.length;i++)
						{
							try {
								// An index the config array cannot take is swallowed per element,
								// and the loop continues.
								ModConfigs.scale[i] = data.scale[i];
							}catch(Exception e) {}
						}
					// ClientInit shares the same array object as the player data.
					ClientInit.scale = data.scale;
					}
				}
			}
		}
	  }
	}
}
