/*
 * Server-side helpers: one picks the ammunition a projectile weapon would fire for a player, the
 * other pushes one player's stored display data to a given client. sendAllDataToClient reads the
 * owner's PlayerData through the IPlayerData cast, creating it if absent. It then sends one packet
 * per present field through Networking.sendToClient, each tagged with the owner's UUID string so
 * the receiving client can tell whose data it is.
 */
package drarivio.weaponmaster.setup.helper;

import java.util.function.Predicate;

import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.ProjectileWeaponItem;

import drarivio.weaponmaster.WeaponMasterMod;
import drarivio.weaponmaster.setup.networking.Networking;
import drarivio.weaponmaster.setup.networking.client.blacklist.BlacklistCPacket;
import drarivio.weaponmaster.setup.networking.client.itemstack.ItemStackCPacket;
import drarivio.weaponmaster.setup.networking.client.positions.PositionsCPacket;
import drarivio.weaponmaster.setup.networking.client.rotations.RotationsCPacket;
import drarivio.weaponmaster.setup.networking.client.scale.ScaleCPacket;
import drarivio.weaponmaster.setup.networking.client.selectedslot.SelectedSlotCPacket;
import drarivio.weaponmaster.setup.networking.client.slotattachment.SlotAttachmentCPacket;
import drarivio.weaponmaster.setup.networking.client.slotmover.SlotMoverCPacket;
import drarivio.weaponmaster.setup.networking.client.toggle.ToggleCPacket;
import drarivio.weaponmaster.setup.networking.client.uniqueitemsettings.UniqueItemSettingsCPacket;
import drarivio.weaponmaster.setup.networking.client.whitelist.WhitelistCPacket;
import drarivio.weaponmaster.setup.playerdata.IPlayerData;
import drarivio.weaponmaster.setup.playerdata.PlayerData;

public class ServerHelper {
	// Helper method to determine what will be shot
	public static ItemStack getProjectile(Player player, ItemStack itemStack) {
		// Anything that is not a ProjectileWeaponItem has no ammunition, so EMPTY is returned at
		// once.
		if (!(itemStack.getItem() instanceof ProjectileWeaponItem)) return ItemStack.EMPTY;	
		else {    		
			Predicate<ItemStack> predicate = ((ProjectileWeaponItem) itemStack.getItem()).getSupportedHeldProjectiles();
			// A held projectile matching the weapon's held predicate wins over anything in the
			// inventory.
			ItemStack heldProjectile = ProjectileWeaponItem.getHeldProjectile(player, predicate);
			if (!heldProjectile.isEmpty()) return heldProjectile;

    		predicate = ((ProjectileWeaponItem) itemStack.getItem()).getAllSupportedProjectiles();
    		// Slots are scanned in index order with the broader all-supported predicate, and the
    		// first matching stack is returned, so ammunition in a lower slot is preferred.
    		for(int i = 0; i < player.getInventory().getContainerSize(); ++i) {
    			ItemStack stack = player.getInventory().getItem(i);
    			if (predicate.test(stack)) return stack;
    		}
    		// With nothing found, a creative-mode player (instabuild) still gets a fresh single
    		// arrow stack; anyone else gets EMPTY.
    		return player.getAbilities().instabuild ? new ItemStack(Items.ARROW) : ItemStack.EMPTY;
		}    		
	}
	
	// -------------------------------------------------------- DATA ------------------------------------------------------------
	
	// send all stored data of owner to the client of receiver
	public static void sendAllDataToClient(Player owner, ServerPlayer receiver) {
		// Creating the data on demand keeps the field reads below from hitting a null PlayerData;
		// fields that are themselves null are skipped by the per-field checks rather than sent.
		if (((IPlayerData)owner).getPlayerData() == null) {
			// Make a new one and send it back to client
			((IPlayerData)owner).setPlayerData(new PlayerData());}
		PlayerData playerData = ((IPlayerData)owner).getPlayerData();
		
		// Positions and rotations go as comma-separated strings, while scale and toggles go as
		// byte arrays, so their values must fit in a signed byte.
		if (playerData.positions != null) Networking.sendToClient(new PositionsCPacket(ModUtils.intToString(playerData.positions), false, owner.getStringUUID()), receiver);
		if (playerData.rotations != null) Networking.sendToClient(new RotationsCPacket(ModUtils.intToString(playerData.rotations), false, owner.getStringUUID()), receiver);
		if (playerData.scale != null) Networking.sendToClient(new ScaleCPacket(ModUtils.intToByte(playerData.scale), false, owner.getStringUUID()), receiver);
		if (playerData.toggleSlots != null) Networking.sendToClient(new ToggleCPacket(ModUtils.intToByte(playerData.toggleSlots), false, owner.getStringUUID()), receiver);

		// Only display slots holding a stack are sent, each as the item's numeric id plus the slot
		// index; the inventory array must have at least maxDisplaySlotNum entries.
		for (int i = 0; i < WeaponMasterMod.maxDisplaySlotNum; i++) if (playerData.inventory[i] != null) Networking.sendToClient(new ItemStackCPacket(Item.getId(playerData.inventory[i].getItem()), i, owner.getStringUUID()), receiver);

		// send all new data to client
		Networking.sendToClient(new SelectedSlotCPacket(playerData.selectedSlot, owner.getStringUUID()), receiver);	
		// The selected slot above is sent unconditionally; the remaining settings are sent only
		// when non-null.
		if (playerData.slotAttachments != null) Networking.sendToClient(new SlotAttachmentCPacket(playerData.slotAttachments, false, owner.getStringUUID()), receiver);
		if (playerData.mover != null) Networking.sendToClient(new SlotMoverCPacket(playerData.mover, false, owner.getStringUUID()), receiver);
		if (playerData.blacklist != null) Networking.sendToClient(new BlacklistCPacket(playerData.blacklist, false, owner.getStringUUID()), receiver);
		if (playerData.whitelist != null) Networking.sendToClient(new WhitelistCPacket(playerData.whitelist, false, owner.getStringUUID()), receiver);
		if (playerData.uniqueItemDisplay != null) Networking.sendToClient(new UniqueItemSettingsCPacket(playerData.uniqueItemDisplay, false, owner.getStringUUID()), receiver);								
	}
}
