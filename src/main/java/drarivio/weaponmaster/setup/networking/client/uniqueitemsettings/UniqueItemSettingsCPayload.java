/*
 * Applies a UniqueItemSettingsCPacket on the client: it finds the player in the loaded level whose
 * UUID string matches, stores the string in that player's PlayerData.uniqueItemDisplay, and, only
 * when that player is the local player and setconfig is set, copies the stored value into both
 * ModConfigs and ClientInit.
 */
package drarivio.weaponmaster.setup.networking.client.uniqueitemsettings;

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

public class UniqueItemSettingsCPayload
{
    @Environment(EnvType.CLIENT)
    public static void handler(ClientPlayNetworking.Context context, UniqueItemSettingsCPacket packetdata)
    {
        for(Player target : Minecraft.getInstance().level.players())
        {
            if(target.getStringUUID().equals(packetdata.uuid()))
            {
                PlayerData data = ((IPlayerData)target).getPlayerData();
                if(data != null)
                {
                    // When ModUtils.stringExist rejects the value, the placeholder "empty" is
                    // stored instead, so the field never keeps the rejected string.
                    if(ModUtils.stringExist(packetdata.value()))
                        data.uniqueItemDisplay = packetdata.value();
                    else
                        data.uniqueItemDisplay = "empty";
                    if(target == Minecraft.getInstance().player && packetdata.setconfig())
                    {
                        try
                        {
                            // Both copies take the already stored value, so they receive "empty"
                            // rather than the raw packet string when it was rejected.
                            ModConfigs.uniqueItemDisplay = data.uniqueItemDisplay;
                            ClientInit.uniqueItemDisplay = data.uniqueItemDisplay;
                        }
                        catch(Exception e) {}
                    }
                }
            }
        }
    }
}
