/*
 * Applies a ToggleCPacket on the client: it looks through the loaded level's players for the one
 * whose UUID string matches, copies the bytes into that player's PlayerData.toggleSlots as ints,
 * and, only for the local player with setconfig set, mirrors each slot into
 * ModConfigs.TOGGLE_SLOT_MODEL.
 */
package drarivio.weaponmaster.setup.networking.client.toggle;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.minecraft.client.Minecraft;
import net.minecraft.world.entity.player.Player;

import drarivio.weaponmaster.setup.config.ModConfigs;
import drarivio.weaponmaster.setup.playerdata.IPlayerData;
import drarivio.weaponmaster.setup.playerdata.PlayerData;

public class ToggleCPayload
{
    @Environment(EnvType.CLIENT)
    public static void handler(ClientPlayNetworking.Context context, ToggleCPacket packetdata)
    {
        assert Minecraft.getInstance().level != null;
        for(Player target : Minecraft.getInstance().level.players())
        {
            if(target.getStringUUID().equals(packetdata.uuid()))
            {
                PlayerData data = ((IPlayerData)target).getPlayerData();
                if(data != null && packetdata.value() != null)
                {
                    // A fresh array replaces the old one, so a shorter packet also shortens
                    // toggleSlots; for example bytes {1, 0, 1} become ints {1, 0, 1}.
                    int[] value = new int[packetdata.value().length];
                    for (int i = 0; i < packetdata.value().length; i++)
                        value[i] = packetdata.value()[i];
                    data.toggleSlots = value;
                    if(target == Minecraft.getInstance().player && packetdata.setconfig())
                    {
                        for(int i = 0; i < data.toggleSlots.length; i++)
                        {
                            try
                            {
                                // Only a value of exactly 1 gives true; an index past the end of
                                // the config array throws and is caught, so extra slots are
                                // skipped while earlier ones stay written.
                                ModConfigs.TOGGLE_SLOT_MODEL[i] = (data.toggleSlots[i] == 1);
                            }
                            catch(Exception e) {}
                        }
                    }
                }
            }
        }
    }
}
