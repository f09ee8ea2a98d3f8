/*
 * Lets callers read a screen's renderable widgets through ScreenMixin.
 */
package drarivio.weaponmaster.setup;

import java.util.List;

import net.minecraft.client.gui.components.Renderable;

public interface IScreen
{
    List<Renderable> renderables();
}
