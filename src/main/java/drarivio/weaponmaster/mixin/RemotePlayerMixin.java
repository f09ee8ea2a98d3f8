/*
 * On the client in multiplayer, each remote player's tick counts a cooldown down. When it is done,
 * it asks the server once for that player's data, using the data's isloaded marker to avoid repeat
 * requests.
 */
package drarivio.weaponmaster.mixin;

import com.mojang.authlib.GameProfile;

import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.player.AbstractClientPlayer;
import net.minecraft.client.player.RemotePlayer;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

import drarivio.weaponmaster.WeaponMasterMod;
import drarivio.weaponmaster.setup.networking.Networking;
import drarivio.weaponmaster.setup.networking.server.requestplayerdatafromserver.RequestPlayerDataFromServerSPacket;
import drarivio.weaponmaster.setup.playerdata.IPlayerData;

@Mixin(RemotePlayer.class)
public abstract class RemotePlayerMixin extends AbstractClientPlayer
{
    /**
     * Starts at 20, so the first request goes out on the 21st tick, after twenty decrements to
     * zero.
     */
    public int getDataCooldown = 20;

    public RemotePlayerMixin(ClientLevel clientLevel, GameProfile gameProfile)
    {
        super(clientLevel, gameProfile);
    }

    @Inject(at = @At("RETURN"), method = "tick")
    public void tick(CallbackInfo ci)
    {
        if (this.level().isClientSide() && WeaponMasterMod.isMultiplayer())
        {
            if (getDataCooldown <= 0)
            {
                if (((IPlayerData)this).getPlayerData().isloaded == null)//Only send request when not loaded yet
                {
                    ((IPlayerData) this).getPlayerData().isloaded = new Object();
                    Networking.sendToServer(new RequestPlayerDataFromServerSPacket(this.getStringUUID()));
                    // Reset only after a send. While isloaded stays non-null the counter rests at
                    // 0 and each tick only re-checks the marker.
                    getDataCooldown = 20;
                }
            }
            else
                getDataCooldown--;
        }
    }
}
