/*
 * Holds one player's display-slot settings in public fields: per-slot int arrays, slot items, a
 * selected slot and text options, all sized from the mod's maximum slot count.
 */
package drarivio.weaponmaster.setup.playerdata;

import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;

import drarivio.weaponmaster.WeaponMasterMod;

public class PlayerData {
    public PlayerData() {
        // Field initializers run before this loop, so the array exists; filling it with air stacks
        // means no slot starts null.
        for (int i = 0; i < inventory.length; i++) {
            inventory[i] = new ItemStack(Items.AIR);
        }
    }

    public Object isloaded;

    /**
     * Flat array holding three ints per display slot.
     */
    public int[] positions = new int[WeaponMasterMod.maxDisplaySlotNum * 3];
    public int[] rotations = new int[WeaponMasterMod.maxDisplaySlotNum * 3];
    public int[] scale = new int[WeaponMasterMod.maxDisplaySlotNum];
    /**
     * One more entry than there are display slots.
     */
    public int[] toggleSlots = new int[WeaponMasterMod.maxDisplaySlotNum + 1];
    public int selectedSlot;
    public ItemStack[] inventory = new ItemStack[WeaponMasterMod.maxDisplaySlotNum];

    public String slotAttachments = WeaponMasterMod.defaultSlotAttachment;

    public String mover = WeaponMasterMod.defaultSlotMover;
    public String whitelist = "empty";
    public String blacklist = "empty";

    public String uniqueItemDisplay = "empty";

    public int hideTick = 200;

    public void tick(Player player) {
    }

    /**
     * Returns this same instance, not a copy, so edits through the result change this object.
     */
    public PlayerData getAllData() {
        return this;
    }
}
