package drarivio.weaponmaster.setup.networking.client.blacklist;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.minecraft.client.Minecraft;
import net.minecraft.world.entity.player.Player;

import drarivio.weaponmaster.setup.ClientInit;
import drarivio.weaponmaster.setup.config.ModConfigs;
import drarivio.weaponmaster.setup.helper.ModUtils;
import drarivio.weaponmaster.setup.playerdata.IPlayerData;
import drarivio.weaponmaster.setup.playerdata.PlayerData;

public class BlacklistCPayload {

    /**
     * Stores the data from the server into the PlayerData object on the client.
     * 
     * @param context (ClientPlayNetworking.Context) The context of the packet.
     * @param packetdata (BlacklistCPacket) The packet's data to apply to data.
     */
    @Environment(EnvType.CLIENT)
    public static void handler(ClientPlayNetworking.Context context, BlacklistCPacket packetdata) {
        // The packet is applied only to the player whose string UUID matches. If no player in the
        // client level matches, the packet is dropped without notice.
        for (Player target : Minecraft.getInstance().level.players()) {
            if (target.getStringUUID().equals(packetdata.uuid())) {
                // You have the target player's UUID, now get their data
                PlayerData data = ((IPlayerData) target).getPlayerData();

                if (data != null) {
                    // Validate string before setting
                    if (ModUtils.stringExist(packetdata.value())) data.blacklist = packetdata.value();
                    else data.blacklist = "empty";

                    // Only the local player's own copy with setconfig set reaches the config.
                    // Other players' blacklists stay on their PlayerData.
                    if (target == Minecraft.getInstance().player && packetdata.setconfig()) {
                        // Copy across to the list in memory, for saving
                        try {
                            ModConfigs.blacklist = data.blacklist;
                            ClientInit.blacklist = data.blacklist;
                        } catch (Exception e) { /* Do nothing */ }
                    }
                }
            }
        }
    }
}
