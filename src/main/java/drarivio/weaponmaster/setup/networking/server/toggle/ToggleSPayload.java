/*
 * Applies a player's toggle flags on the server and shares them. The handler widens the received
 * bytes into an int array stored as the sender's toggleSlots. When hiding items is disabled, it
 * overwrites leading entries from TOGGLE_SLOT_MODEL. It then packs the array back into bytes and
 * sends it with the sender's UUID to each player in the sender's level.
 */
package drarivio.weaponmaster.setup.networking.server.toggle;

import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.minecraft.server.level.ServerPlayer;

import drarivio.weaponmaster.setup.config.ModConfigs;
import drarivio.weaponmaster.setup.helper.ModUtils;
import drarivio.weaponmaster.setup.networking.Networking;
import drarivio.weaponmaster.setup.networking.client.toggle.ToggleCPacket;
import drarivio.weaponmaster.setup.playerdata.IPlayerData;
import drarivio.weaponmaster.setup.playerdata.PlayerData;

public class ToggleSPayload
{
	public static void handler(ServerPlayNetworking.Context context, ToggleSPacket packetdata)
	{
        ServerPlayer sender = context.player();

        if (!sender.level().isClientSide())
        {
            PlayerData data = ((IPlayerData) sender).getPlayerData();

            if (data != null && packetdata.value() != null)
            {               
                // Bytes widen to int with their sign, so 0xFF becomes -1. ModUtils.intToByte
                // further down narrows them back to the same bytes.
                int value[] = new int[packetdata.value().length];
                
                // An empty array passes through: nothing is copied and an empty byte array is
                // broadcast.
                for(int i = 0; i < packetdata.value().length; i++)
                {
                	value[i] = packetdata.value()[i];
                }
                
                // value and toggleSlots are the same array, so the config overrides below also
                // reach what is broadcast.
                data.toggleSlots = value;
                
                if(!ModConfigs.CAN_HIDE_ITEMS && ModConfigs.TOGGLE_SLOT_MODEL != null)
                {
                    // Only the first min of both lengths are overwritten: with a 3-entry model and
                    // 5 slots, slots 0 to 2 become 1 or 0 and slots 3 and 4 keep the client's
                    // values.
                    for(int i = 0; i < ModConfigs.TOGGLE_SLOT_MODEL.length && i < data.toggleSlots.length; i++)
                    {
                    	data.toggleSlots[i] = ModConfigs.TOGGLE_SLOT_MODEL[i] ? 1 : 0;
                    }
                }
                
                byte[] bytes = ModUtils.intToByte(data.toggleSlots);
                
                for(ServerPlayer sp : sender.level().players())
            	{
            		Networking.sendToClient(new ToggleCPacket(bytes, false, sender.getStringUUID()), sp);
            	}
            }        
        }
	}
}
