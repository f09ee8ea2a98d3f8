package drarivio.weaponmaster.setup.networking.client.positions;

import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.minecraft.client.Minecraft;
import net.minecraft.world.entity.player.Player;

import org.apache.commons.lang3.math.NumberUtils;

import drarivio.weaponmaster.setup.ClientInit;
import drarivio.weaponmaster.setup.config.ModConfigs;
import drarivio.weaponmaster.setup.helper.ModUtils;
import drarivio.weaponmaster.setup.playerdata.IPlayerData;
import drarivio.weaponmaster.setup.playerdata.PlayerData;

public class PositionsCPayload {

    /**
     * Stores the data from the server into the PlayerData object on the client.
     * 
     * @param context (ClientPlayNetworking.Context) The context of the packet.
     * @param packetdata (PositionsCPacket) The packet's data to apply to data.
     */
    public static void handler(ClientPlayNetworking.Context context, PositionsCPacket packetdata) {
        for (Player target : Minecraft.getInstance().level.players()) {
            if (target.getStringUUID().equals(packetdata.uuid())) {
                // You have the target player's UUID, now get their data
                PlayerData data = ((IPlayerData) target).getPlayerData();

                // Ensure both exist to be used
                if (data != null && packetdata.value() != null) {
                    // Cut up string back into array
                    String[] s = ModUtils.splitString(packetdata.value(), ",");
                    
                    if (s != null) {
                        // The array is sized to all tokens, but non-numeric tokens are skipped and
                        // the rest are packed to the front. For example, "4,x,7" gives [4, 7, 0],
                        // so the trailing slots stay 0.
                        int[] value = new int[s.length];
                        
                        int num = 0;
                        for (int i = 0; i < s.length; i++) {
                            // Safely check every number in this array
                            if (NumberUtils.isCreatable(s[i])) {
                                value[num] = NumberUtils.toInt(s[i]);
                                num++;
                            }
                        }
                        
                        // The whole array is replaced, so its length follows the token count
                        // rather than the previous length.
                        data.positions = value;
                        
                        // Only the local player's data with setconfig set is copied into the
                        // config and ClientInit.
                        if (target == Minecraft.getInstance().player && packetdata.setconfig()) {
                            // Copy across to the array in memory, for saving
                            for (int i = 0; i < data.positions.length; i++) {
                                // Indices past the end of ModConfigs.positions throw and are
                                // ignored one by one. Only the overlapping prefix is copied.
                                try {
                                    ModConfigs.positions[i] = data.positions[i];
                                } catch (Exception e) { /* Do nothing */ }
                            }
                            
                            // This shares the same array object as data.positions. A later write
                            // through either one shows in both.
                            ClientInit.slotPositions = data.positions;
                        }
                    }
                }
            }
        }
    }
}
