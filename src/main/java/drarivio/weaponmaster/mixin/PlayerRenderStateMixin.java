/*
 * Adds a player reference to the avatar render state through IPlayerRenderState, so render code
 * holding only the state can reach the player it was built from.
 */
package drarivio.weaponmaster.mixin;

import net.minecraft.client.player.AbstractClientPlayer;
import net.minecraft.client.renderer.entity.state.AvatarRenderState;
import net.minecraft.client.renderer.entity.state.HumanoidRenderState;
import net.minecraft.world.entity.player.Player;

import org.spongepowered.asm.mixin.Mixin;

import drarivio.weaponmaster.setup.playerdata.IPlayerRenderState;

@Mixin(AvatarRenderState.class)
public abstract class PlayerRenderStateMixin extends HumanoidRenderState implements IPlayerRenderState
{
    /**
     * Stays null until setPlayer is called for this state.
     */
    public Player player;

    @Override
    public Player getPlayer()
    {
        return player;
    }

    @Override
    public void setPlayer(AbstractClientPlayer clientPlayer)
    {
        player = clientPlayer;
    }
}
