package drarivio.weaponmaster.setup.networking.client.itemstack;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.minecraft.client.Minecraft;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;

import drarivio.weaponmaster.setup.playerdata.IPlayerData;
import drarivio.weaponmaster.setup.playerdata.PlayerData;

public class ItemStackCPayload {

    /**
     * Stores the data from the server into the PlayerData object on the client.
     * 
     * @param context (ClientPlayNetworking.Context) The context of the packet.
     * @param packetdata (ItemStackCPacket) The packet's data to apply to data.
     */
    @Environment(EnvType.CLIENT)
    public static void handler(ClientPlayNetworking.Context context, ItemStackCPacket packetdata) {
        // Updates only the player whose UUID matches. Packets for players not in this client's
        // level are ignored.
        for (Player target : Minecraft.getInstance().level.players()) {
            if (target.getStringUUID().equals(packetdata.uuid())) {
                // You have the target player's UUID, now get their data
                PlayerData data = ((IPlayerData) target).getPlayerData();

                // Create doppelganger ItemStack
                ItemStack value = new ItemStack(Item.byId(packetdata.itemID()));
                
                // Ensure both exist to be used
                if (data != null && value != null && data.inventory != null) {
                    // A slot outside 0 to inventory.length - 1 is dropped rather than thrown. For
                    // example, with 9 entries, slot 9 or -1 changes nothing.
                    int slot = packetdata.slot();
                    
                    // Copy across to the ItemStack array in memory, for saving
                    if (slot >= 0 && slot < data.inventory.length) data.inventory[slot] = value;
                }
            }
        }
    }
}
