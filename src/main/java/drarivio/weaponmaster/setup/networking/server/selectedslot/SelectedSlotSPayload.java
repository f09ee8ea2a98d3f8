/*
 * Records the slot index a client reports in the sender's player data and echoes it, with the
 * sender's UUID, to every player in the sender's level, the sender included.
 */
package drarivio.weaponmaster.setup.networking.server.selectedslot;

import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.minecraft.server.level.ServerPlayer;

import drarivio.weaponmaster.setup.networking.Networking;
import drarivio.weaponmaster.setup.networking.client.selectedslot.SelectedSlotCPacket;
import drarivio.weaponmaster.setup.playerdata.IPlayerData;
import drarivio.weaponmaster.setup.playerdata.PlayerData;

public class SelectedSlotSPayload{

	public static void handler(ServerPlayNetworking.Context context, SelectedSlotSPacket packetdata) {
		var sender = context.player();
		if(!sender.level().isClientSide()) {
			PlayerData data = ((IPlayerData)sender).getPlayerData();
			if(data != null) {
				// The value is stored exactly as received, with no range or config check here,
				// unlike the position and scale handlers.
				data.selectedSlot = packetdata.value();
				for(ServerPlayer sp : sender.level().players())
					Networking.sendToClient(new SelectedSlotCPacket(packetdata.value(), sender.getStringUUID()), sp);
			}
		}
	}

}
