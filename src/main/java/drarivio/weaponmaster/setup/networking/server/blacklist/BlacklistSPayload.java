/*
 * Stores a sender's blacklist string in their player data and relays it to every player in the
 * sender's level as a BlacklistCPacket tagged with the sender's UUID, so each client can update
 * its copy for that player.
 */
package drarivio.weaponmaster.setup.networking.server.blacklist;

import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.minecraft.server.level.ServerPlayer;

import drarivio.weaponmaster.setup.config.ModConfigs;
import drarivio.weaponmaster.setup.helper.ModUtils;
import drarivio.weaponmaster.setup.networking.Networking;
import drarivio.weaponmaster.setup.networking.client.blacklist.BlacklistCPacket;
import drarivio.weaponmaster.setup.playerdata.IPlayerData;
import drarivio.weaponmaster.setup.playerdata.PlayerData;

public class BlacklistSPayload {
	
	public static void handler(final ServerPlayNetworking.Context context, final BlacklistSPacket packetdata) {
		
		ServerPlayer sender = context.player();
		if(!sender.level().isClientSide()) {
			
			PlayerData data = ((IPlayerData) sender).getPlayerData();
			if(data == null) return;
			
			// Anything that fails stringExist is stored as the literal "empty" instead of the
			// received text.
			if(ModUtils.stringExist(packetdata.value())) {
				data.blacklist = packetdata.value();
			}else {
				data.blacklist = "empty";
			}
			
			// the server's configured blacklist wins when players may not change it
			if(!ModConfigs.CAN_CHANGE_BLACKLIST && ModUtils.stringExist(ModConfigs.blacklist)) data.blacklist = ModConfigs.blacklist;
			for (ServerPlayer sp : sender.level().players()) {
				// Sent after the config override, so clients receive the value actually stored
				// rather than the one the sender asked for.
				Networking.sendToClient(new BlacklistCPacket(data.blacklist, false, sender.getStringUUID()), sp);
			}
		}
	}
    
}
