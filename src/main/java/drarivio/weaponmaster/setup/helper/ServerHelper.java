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
		if (!(itemStack.getItem() instanceof ProjectileWeaponItem)) return ItemStack.EMPTY;	
		else {    		
			Predicate<ItemStack> predicate = ((ProjectileWeaponItem) itemStack.getItem()).getSupportedHeldProjectiles();
			ItemStack itemstack1 = ProjectileWeaponItem.getHeldProjectile(player, predicate);
			if (!itemstack1.isEmpty()) return itemstack1;

    		predicate = ((ProjectileWeaponItem) itemStack.getItem()).getAllSupportedProjectiles();
    		for(int i = 0; i < player.getInventory().getContainerSize(); ++i) {
    			ItemStack itemstack2 = player.getInventory().getItem(i);
    			if (predicate.test(itemstack2)) return itemstack2;
    		}
    		// Creative players with no ammo get a fresh arrow that is not taken from the
    		// inventory; others get EMPTY.
    		return player.getAbilities().instabuild ? new ItemStack(Items.ARROW) : ItemStack.EMPTY;
		}    		
	}
	
	// -------------------------------------------------------- DATA ------------------------------------------------------------
	
	// send all stored data of playerMP to the client of playerSP
	public static void sendAllDataToClient(Player playerMP, ServerPlayer playerSP) {
		// A player with no data gets a fresh default record so the sends below always have an
		// object to read.
		if (((IPlayerData)playerMP).getPlayerData() == null) {
			// Make a new one and send it back to client
			((IPlayerData)playerMP).setPlayerData(new PlayerData());}
		PlayerData playerData = ((IPlayerData)playerMP).getPlayerData();
		
		// Null fields are skipped, so the client keeps whatever it had for those.
		if (playerData.positions != null) Networking.sendToClient(new PositionsCPacket(ModUtils.intToString(playerData.positions), false, playerMP.getStringUUID()), playerSP);
		if (playerData.rotations != null) Networking.sendToClient(new RotationsCPacket(ModUtils.intToString(playerData.rotations), false, playerMP.getStringUUID()), playerSP);
		// Scale and toggle values go through intToByte, so they must fit in a signed byte.
		if (playerData.scale != null) Networking.sendToClient(new ScaleCPacket(ModUtils.intToByte(playerData.scale), false, playerMP.getStringUUID()), playerSP);
		if (playerData.toggleSlots != null) Networking.sendToClient(new ToggleCPacket(ModUtils.intToByte(playerData.toggleSlots), false, playerMP.getStringUUID()), playerSP);

		// Items are sent one packet per non-empty slot by numeric item id plus slot index; only
		// the item type travels, not count or other stack data.
		for (int i = 0; i < WeaponMasterMod.maxDisplaySlotNum; i++) if (playerData.inventory[i] != null) Networking.sendToClient(new ItemStackCPacket(Item.getId(playerData.inventory[i].getItem()), i, playerMP.getStringUUID()), playerSP);

		// send all new data to client
		Networking.sendToClient(new SelectedSlotCPacket(playerData.selectedSlot, playerMP.getStringUUID()), playerSP);	
		if (playerData.slotAttachments != null) Networking.sendToClient(new SlotAttachmentCPacket(playerData.slotAttachments, false, playerMP.getStringUUID()), playerSP);
		if (playerData.mover != null) Networking.sendToClient(new SlotMoverCPacket(playerData.mover, false, playerMP.getStringUUID()), playerSP);
		if (playerData.blacklist != null) Networking.sendToClient(new BlacklistCPacket(playerData.blacklist, false, playerMP.getStringUUID()), playerSP);
		if (playerData.whitelist != null) Networking.sendToClient(new WhitelistCPacket(playerData.whitelist, false, playerMP.getStringUUID()), playerSP);
		if (playerData.uniqueItemDisplay != null) Networking.sendToClient(new UniqueItemSettingsCPacket(playerData.uniqueItemDisplay, false, playerMP.getStringUUID()), playerSP);								
	}
}
