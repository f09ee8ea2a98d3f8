/*
 * After the vanilla key handling finishes, opens the WeaponMasterScreen when the mod's open-screen
 * key is held. It only does so for a press on the game's own window while no other screen is
 * shown.
 */
package drarivio.weaponmaster.mixin;

import net.minecraft.client.KeyboardHandler;
import net.minecraft.client.Minecraft;
import net.minecraft.client.input.KeyEvent;

import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

import drarivio.weaponmaster.gui.WeaponMasterScreen;
import drarivio.weaponmaster.setup.KeyHandler;

@Mixin(KeyboardHandler.class)
public class KeyboardHandlerMixin
{
    @Shadow @Final Minecraft minecraft;

    @Inject(at = @At("TAIL"), method = "keyPress")
    private void keyPress(long windowHandle, int action, KeyEvent keyEvent, CallbackInfo ci)
    {
        // Key events can come from other windows, so only those carrying the game window's handle
        // count.
        if (windowHandle == this.minecraft.getWindow().handle())
        {
            if (KeyHandler.OPEN_SCREEN.isDown())
            {
                // Action 1 is the GLFW press action, so releases (0) and held-key repeats (2)
                // never reopen the screen.
                if (action == 1)
                {
                    // Skipped while any screen is open, so chat or inventory screens are never
                    // replaced.
                    if (this.minecraft.gui.screen() == null)
                    {
                        //Open the WeaponMaster Screen
                        Minecraft.getInstance().gui.setScreen(new WeaponMasterScreen());
                    }
                }
            }
        }
    }
}
