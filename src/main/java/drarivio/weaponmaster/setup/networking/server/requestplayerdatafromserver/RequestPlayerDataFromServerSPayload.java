/*
 * Answers a data request by searching the sender's level for a player whose UUID string equals the
 * requested one, then sending that player's data back to the requester.
 */
package drarivio.weaponmaster.setup.networking.server.requestplayerdatafromserver;

import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.player.Player;

import drarivio.weaponmaster.setup.helper.ModUtils;
import drarivio.weaponmaster.setup.helper.ServerHelper;
import drarivio.weaponmaster.setup.playerdata.IPlayerData;

public class RequestPlayerDataFromServerSPayload{

	public static void handler(ServerPlayNetworking.Context context, RequestPlayerDataFromServerSPacket packetdata) {
		ServerPlayer sender = context.player();
		if(!sender.level().isClientSide()) {
			for(Player target : sender.level().players()) {
				if(ModUtils.stringEquals(target.getStringUUID(), packetdata.uuid())) {
					// This sends the target's full data to the requester, then sets the target's
					// isloaded field to a new object; a UUID with no match in this level sends
					// nothing.
					ServerHelper.sendAllDataToClient(target, sender);
					((IPlayerData) target).getPlayerData().isloaded = new Object();
				}
			}
		}
	}

}
