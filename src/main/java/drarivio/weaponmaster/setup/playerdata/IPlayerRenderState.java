/*
 * Lets a render state hold a player, set as a client-side player and read back as a general
 * Player.
 */
package drarivio.weaponmaster.setup.playerdata;

import net.minecraft.client.player.AbstractClientPlayer;
import net.minecraft.world.entity.player.Player;

public interface IPlayerRenderState {
    public Player getPlayer();

    public void setPlayer(AbstractClientPlayer player);
}
