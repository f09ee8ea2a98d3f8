/*
 * Gives every Player its own PlayerData and ticks it after each vanilla player tick.
 * ServerPlayerMixin uses setPlayerData to carry the data over to the new player when restoring
 * from an old one.
 */
package drarivio.weaponmaster.mixin;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

import drarivio.weaponmaster.setup.playerdata.IPlayerData;
import drarivio.weaponmaster.setup.playerdata.PlayerData;

/* Stores the playerData on every Player
*/
@Mixin(Player.class)
public abstract class WMPlayerMixin extends LivingEntity implements IPlayerData
{
    /**
     * Each player starts with fresh data; setPlayerData swaps the whole object rather than copying
     * fields.
     */
    public PlayerData playerData = new PlayerData();

    public WMPlayerMixin(EntityType<? extends LivingEntity> entityType, Level level)
    {
        super(entityType, level);
    }

    //Ticks the playerData of this player
    @Inject(at = @At("RETURN"), method = "tick", cancellable = true)
    public void tick(CallbackInfo ci)
    {
        // Injected at RETURN, so the data sees the player's state after the vanilla tick.
        getPlayerData().tick(getPlayer());
    }

    public Player getPlayer()
    {
        // The cast goes through Object because the compiler sees this as the mixin class. At
        // runtime the code lives inside Player.
        return (Player)(Object)this;
    }

    @Override
    public PlayerData getPlayerData()
    {
        return playerData;
    }

    @Override
    public void setPlayerData(PlayerData newdata)
    {
        playerData = newdata;
    }
}
