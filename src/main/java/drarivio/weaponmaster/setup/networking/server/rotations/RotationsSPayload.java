/*
 * Applies a client's rotation list to the sender's stored player data and sends the result to
 * every player in the sender's level. The string is split on commas and numeric entries become
 * ints. When server config forbids changes, the config values overwrite the leading entries before
 * the broadcast text is rebuilt.
 */
package drarivio.weaponmaster.setup.networking.server.rotations;

import java.util.Arrays;

import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.minecraft.server.level.ServerPlayer;

import org.apache.commons.lang3.math.NumberUtils;

import drarivio.weaponmaster.setup.config.ModConfigs;
import drarivio.weaponmaster.setup.helper.ModUtils;
import drarivio.weaponmaster.setup.networking.Networking;
import drarivio.weaponmaster.setup.networking.client.rotations.RotationsCPacket;
import drarivio.weaponmaster.setup.playerdata.IPlayerData;
import drarivio.weaponmaster.setup.playerdata.PlayerData;

public class RotationsSPayload{

	public static void handler(ServerPlayNetworking.Context context, RotationsSPacket packetdata) {
		var sender = context.player();
		// The handler works only on a server-side level, and a null player data or a null string
		// drops the packet with no reply.
		if(!sender.level().isClientSide()) {
			PlayerData data = ((IPlayerData)sender).getPlayerData();
			if(data != null && packetdata.value() != null) {
				String[] s = ModUtils.splitString(packetdata.value(), ",");
				if(s != null) {
					int[] value = new int[s.length];
					String valueText = "";
					for(int i = 0; i < s.length; i++) {
						// An entry that is not a number leaves 0 in its array slot and adds
						// nothing to valueText.
						if(NumberUtils.isCreatable(s[i])) {
							value[i] = NumberUtils.toInt(s[i]);
							if(ModUtils.stringExist(valueText))
								valueText += "," + value[i];
							else
								valueText += value[i];
						}
					}
					data.rotations = value;
					// Server config values replace the client's when changes are not allowed
					if(!ModConfigs.CAN_CHANGE_POS_AND_ROT && ModConfigs.rotations != null) {
						// Zero-padding first keeps the copy loop in bounds, and entries past the
						// config length keep the client's values: client "5,6,7,8" with config
						// {1,2} gives {1,2,7,8}.
						if(data.rotations.length < ModConfigs.rotations.length)
							data.rotations = Arrays.copyOf(data.rotations, ModConfigs.rotations.length);
						for(int i = 0; i < ModConfigs.rotations.length; i++)
							data.rotations[i] = ModConfigs.rotations[i];
						valueText = ModUtils.intToString(data.rotations);
					}
					// The sender is in this list, so its own client also receives the accepted
					// values, tagged with its UUID.
					for(ServerPlayer sp : sender.level().players())
						Networking.sendToClient(new RotationsCPacket(valueText, false, sender.getStringUUID()), sp);
				}
			}
		}
	}

}
