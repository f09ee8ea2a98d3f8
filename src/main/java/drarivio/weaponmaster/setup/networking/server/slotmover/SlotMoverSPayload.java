/*
 * Stores the sender's requested slot mover string in their PlayerData, lets the server config
 * override it when mover changes are off, and broadcasts the stored value with the sender's UUID
 * to every player in the same level.
 */
package drarivio.weaponmaster.setup.networking.server.slotmover;

import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.minecraft.server.level.ServerPlayer;

import drarivio.weaponmaster.setup.config.ModConfigs;
import drarivio.weaponmaster.setup.helper.ModUtils;
import drarivio.weaponmaster.setup.networking.Networking;
import drarivio.weaponmaster.setup.networking.client.slotmover.SlotMoverCPacket;
import drarivio.weaponmaster.setup.playerdata.IPlayerData;
import drarivio.weaponmaster.setup.playerdata.PlayerData;

public class SlotMoverSPayload
{
	public static void handler(ServerPlayNetworking.Context context, SlotMoverSPacket packetdata)
	{
        ServerPlayer sender = context.player();

        if (!sender.level().isClientSide())
        {
            PlayerData data = ((IPlayerData) sender).getPlayerData();

            // Requests with no player data or a string failing stringExist are dropped without a
            // broadcast.
            if (data != null && ModUtils.stringExist(packetdata.value()))
            {
            	data.mover = packetdata.value();
            	
            	if(!ModConfigs.CAN_CHANGE_MOVERS && ModUtils.stringExist(ModConfigs.slotMover))
            	{
            		data.mover = ModConfigs.slotMover;
            	}
            	
            	// Only players in the sender's level get the update; players in other dimensions
            	// do not.
            	for(ServerPlayer sp : sender.level().players())
            	{
            		Networking.sendToClient(new SlotMoverCPacket(data.mover, false, sender.getStringUUID()), sp);
            	}
            }        
        }
	}
}
