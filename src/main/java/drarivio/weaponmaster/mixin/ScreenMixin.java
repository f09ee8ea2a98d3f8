/*
 * Exposes Screen's widget list through IScreen, so mod code can read what a screen draws.
 */
package drarivio.weaponmaster.mixin;

import java.util.List;

import net.minecraft.client.gui.components.Renderable;
import net.minecraft.client.gui.components.events.AbstractContainerEventHandler;
import net.minecraft.client.gui.screens.Screen;

import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;

import drarivio.weaponmaster.setup.IScreen;

@Mixin(Screen.class)
public abstract class ScreenMixin extends AbstractContainerEventHandler implements IScreen
{
    @Final @Shadow List<Renderable> renderables;

    @Override
    public List<Renderable> renderables()
    {
        return renderables;
    }

}
