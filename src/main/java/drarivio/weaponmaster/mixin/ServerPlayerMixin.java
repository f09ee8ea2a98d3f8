package drarivio.weaponmaster.mixin;

import com.mojang.authlib.GameProfile;

import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.ProjectileWeaponItem;
import net.minecraft.world.level.Level;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

import drarivio.weaponmaster.setup.helper.ServerHelper;
import drarivio.weaponmaster.setup.networking.Networking;
import drarivio.weaponmaster.setup.networking.client.itemstack.ItemStackCPacket;
import drarivio.weaponmaster.setup.networking.client.selectedslot.SelectedSlotCPacket;
import drarivio.weaponmaster.setup.playerdata.IPlayerData;
import drarivio.weaponmaster.setup.playerdata.PlayerData;

@Mixin(ServerPlayer.class)
public abstract class ServerPlayerMixin extends Player
{
    public ServerPlayerMixin(Level level, GameProfile gameProfile)
    {
        super(level, gameProfile);
    }

    /**
     * restoreFrom fills a new ServerPlayer from the old one (respawn or end return); the data
     * object is shared by reference, not copied.
     */
    @Inject(at = @At("RETURN"), method = "restoreFrom")
    public void restoreFrom(ServerPlayer oldPlayer, boolean keepEverything, CallbackInfo ci)
    {
        ((IPlayerData)this).setPlayerData(((IPlayerData)oldPlayer).getPlayerData());//Transfer the old player's data to the new player
    }

    /**
     * Compares live inventory against the last state sent and pushes only changes to nearby
     * clients.
     */
    @Inject(at = @At("RETURN"), method = "tick", cancellable = true)
    public void tick(CallbackInfo ci)
    {
        //This is used to detect if something of the player has been changed and update it on all clients depending on their distance
        if (!this.level().isClientSide())
        {
            Player player = this;

            if (player != null)
            {
                PlayerData data = ((IPlayerData) player).getPlayerData();

                // data.inventory holds slots 0-8 for the hotbar, 9 for the off-hand and 10 for
                // ammo, so it needs at least 11 entries.
                if (data != null)
                    if (player.getInventory() != null)
                    {
                        //Selected Slot checker for Sending a Packet
                        if (player.getInventory().getSelectedSlot() != data.selectedSlot)
                        {
                            // Store before sending, so the same slot change is not sent again next
                            // tick.
                            data.selectedSlot = player.getInventory().getSelectedSlot();//Set the current selectedSlot of the PlayerInventory from the server

                            for (Player sp : player.level().players())//Keep nearby clients in sync
                            {
                                // Squared distance: 4000 is about 63.2 blocks squared. Includes
                                // this player, so their own client is updated too.
                                if (sp.distanceToSqr(player) < 4000)//About 64 Blocks
                                    Networking.sendToClient(new SelectedSlotCPacket(player.getInventory().getSelectedSlot(), player.getStringUUID()), (ServerPlayer) sp);
                            }
                        }

                        //Inventory Checker for Sending a Packet
                        for (int i = 0; i < 9; i++)
                        {
                            if (player.getInventory().getItem(i) != null)
                                if (!ItemStack.isSameItemSameComponents(player.getInventory().getItem(i), data.inventory[i]))
                                {
                                    // A copy is stored so later changes to the live stack still
                                    // show up as a difference.
                                    data.inventory[i] = player.getInventory().getItem(i).copy();//Set the current Item of the PlayerInventory from the server

                                    for (Player sp : player.level().players())//Keep nearby clients in sync
                                    {
                                        // Only the item id and slot are sent; a change in
                                        // components alone still sends a packet, but with an
                                        // unchanged id.
                                        if (sp.distanceToSqr(player) < 4000)//About 64 Blocks
                                            Networking.sendToClient(new ItemStackCPacket(Item.getId(data.inventory[i].getItem()), i, player.getStringUUID()), (ServerPlayer) sp);
                                    }
                                }
                        }

                        //Off-hand Checker for Sending a Packet
                        if (player.getOffhandItem() != null)
                            if (!ItemStack.isSameItemSameComponents(player.getOffhandItem(), data.inventory[9]))
                            {
                                data.inventory[9] = player.getOffhandItem().copy();//Set the current Offhand-Item of the PlayerInventory from the server

                                for (Player sp : player.level().players())//Keep nearby clients in sync
                                {
                                    if (sp.distanceToSqr(player) < 4000)//About 64 Blocks
                                        Networking.sendToClient(new ItemStackCPacket(Item.getId(data.inventory[9].getItem()), 9, player.getStringUUID()), (ServerPlayer) sp);
                                }
                            }

                        //Projectile Item Checker for Sending a Packet
                        boolean hasProjectileWeaponItem = false;
                        // Ammo in slot 10 follows the first hotbar projectile weapon.
                        for (int i = 0; i < 9; i++)
                        {
                            if (data.inventory[i] != null)
                                if (data.inventory[i].getItem() instanceof ProjectileWeaponItem)
                                {
                                    hasProjectileWeaponItem = true;
                                    // Ammo is looked up on the server for this weapon; the result
                                    // is what clients are sent.
                                    ItemStack ammo = ServerHelper.getProjectile(player, data.inventory[i]);

                                    if (!ItemStack.isSameItemSameComponents(data.inventory[10], ammo))
                                    {
                                        data.inventory[10] = ammo.copy();

                                        for (Player sp : player.level().players())//Keep nearby clients in sync
                                        {
                                            if (sp.distanceToSqr(player) < 4000)//About 64 Blocks
                                                Networking.sendToClient(new ItemStackCPacket(Item.getId(ammo.getItem()), 10, player.getStringUUID()), (ServerPlayer) sp);
                                        }
                                    }

                                    // Stops at the first projectile weapon, so at most one
                                    // packet per client for slot 10.
                                    break;
                                }
                        }
                        // Slot 10 is cleared only when no hotbar projectile weapon exists, and
                        // only once, because it is compared with EMPTY first.
                        if (!hasProjectileWeaponItem)
                            if (!ItemStack.isSameItemSameComponents(data.inventory[10], ItemStack.EMPTY))
                            {
                                data.inventory[10] = ItemStack.EMPTY;//No projectile weapon in the hotbar, so clear the ammo slot

                                for (Player sp : player.level().players())//Keep nearby clients in sync
                                {
                                    if (sp.distanceToSqr(player) < 4000)//About 64 Blocks
                                        Networking.sendToClient(new ItemStackCPacket(Item.getId(ItemStack.EMPTY.getItem()), 10, player.getStringUUID()), (ServerPlayer) sp);
                                }
                            }
                    }
            }
        }
    }
}
