/*
 * Applies a WhitelistCPacket on the client in the same way as the unique-item handler: the player
 * whose UUID string matches gets the string in PlayerData.whitelist, and only the local player,
 * with setconfig set, also has it copied into ModConfigs and ClientInit.
 */
package drarivio.weaponmaster.setup.networking.client.whitelist;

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

public class WhitelistCPayload
{
    @Environment(EnvType.CLIENT)
    public static void handler(ClientPlayNetworking.Context context, WhitelistCPacket packetdata)
    {
        for(Player target : Minecraft.getInstance().level.players())
        {
            if(target.getStringUUID().equals(packetdata.uuid()))
            {
                PlayerData data = ((IPlayerData)target).getPlayerData();
                if(data != null)
                {
                    // A value that ModUtils.stringExist rejects is replaced by the placeholder
                    // "empty" rather than stored as sent.
                    if(ModUtils.stringExist(packetdata.value()))
                        data.whitelist = packetdata.value();
                    else
                        data.whitelist = "empty";
                    // Remote players' data is updated too, but only the local player's copy may
                    // change this client's config.
                    if(target == Minecraft.getInstance().player && packetdata.setconfig())
                    {
                        try
                        {
                            ModConfigs.whitelist = data.whitelist;
                            ClientInit.whitelist = data.whitelist;
                        }
                        catch(Exception e) {}
                    }
                }
            }
        }
    }
}
