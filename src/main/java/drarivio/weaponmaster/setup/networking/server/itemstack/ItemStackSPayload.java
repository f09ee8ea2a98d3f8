/*
 * Builds an item stack from the received item id and stores it in the sender's player-data
 * inventory at the given slot. It then rebroadcasts the id and slot to every player in the
 * sender's level, tagged with the sender's UUID.
 */
package drarivio.weaponmaster.setup.networking.server.itemstack;

import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;

import drarivio.weaponmaster.setup.networking.Networking;
import drarivio.weaponmaster.setup.networking.client.itemstack.ItemStackCPacket;
import drarivio.weaponmaster.setup.playerdata.IPlayerData;
import drarivio.weaponmaster.setup.playerdata.PlayerData;

public class ItemStackSPayload {
	
	public static void handler(final ServerPlayNetworking.Context context, final ItemStackSPacket packetdata) {
		
		ServerPlayer sender = context.player();
		if(!sender.level().isClientSide()) {
			
			PlayerData data = ((IPlayerData) sender).getPlayerData();
			ItemStack value = new ItemStack(Item.byId(packetdata.itemID()));
			
			if(data == null || value == null) return;
			// The slot must lie between 0 and inventory.length - 1; for a 4-slot inventory, slot 4
			// or -1 returns before anything is stored or sent.
			if(data.inventory == null || packetdata.slot() < 0 || packetdata.slot() >= data.inventory.length) return;
			data.inventory[packetdata.slot()] = value;
			
			for (ServerPlayer sp : sender.level().players()) {
				Networking.sendToClient(new ItemStackCPacket(packetdata.itemID(), packetdata.slot(), sender.getStringUUID()), sp);
			}
		}
	}
    
}
