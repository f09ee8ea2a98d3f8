/*
 * Stores a client's scale values in the sender's player data and sends them to every player in the
 * sender's level. Bytes are widened to ints, server config may overwrite the leading values, and
 * the array is turned back into bytes for sending.
 */
package drarivio.weaponmaster.setup.networking.server.scale;

import java.util.Arrays;

import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.minecraft.server.level.ServerPlayer;

import drarivio.weaponmaster.setup.config.ModConfigs;
import drarivio.weaponmaster.setup.helper.ModUtils;
import drarivio.weaponmaster.setup.networking.Networking;
import drarivio.weaponmaster.setup.networking.client.scale.ScaleCPacket;
import drarivio.weaponmaster.setup.playerdata.IPlayerData;
import drarivio.weaponmaster.setup.playerdata.PlayerData;

public class ScaleSPayload{

	public static void handler(ServerPlayNetworking.Context context, ScaleSPacket packetdata) {
		var sender = context.player();
		if(!sender.level().isClientSide()) {
			PlayerData data = ((IPlayerData)sender).getPlayerData();
			if(data != null && packetdata.value() != null) {
				int[] value = new int[packetdata.value().length];
				for(int i = 0; i < packetdata.value().length; i++) {
					// Each byte is sign-extended, so stored values lie in -128 to 127; a sent byte
					// of -1 becomes -1, not 255.
					value[i] = packetdata.value()[i];
				}
				data.scale = value;
				// Server config values replace the client's when changes are not allowed
				if(!ModConfigs.CAN_CHANGE_SCALE && ModConfigs.scale != null) {
					// A shorter array is zero-padded to the config length, then config values
					// replace the first entries, and any extra client entries stay as sent.
					if(data.scale.length < ModConfigs.scale.length)
						data.scale = Arrays.copyOf(data.scale, ModConfigs.scale.length);
					for(int i = 0; i < ModConfigs.scale.length; i++)
						data.scale[i] = ModConfigs.scale[i];
				}
				byte[] bytes = ModUtils.intToByte(data.scale);
				for(ServerPlayer sp : sender.level().players())
					Networking.sendToClient(new ScaleCPacket(bytes, false, sender.getStringUUID()), sp);
			}
		}
	}

}
