/*
 * Holds the mod's key category and the open-screen mapping; OPEN_SCREEN stays null until
 * ClientInit registers it.
 */
package drarivio.weaponmaster.setup;

import net.minecraft.client.KeyMapping;
import net.minecraft.resources.Identifier;

public class KeyHandler
{
    public static final KeyMapping.Category MOD_KEY = KeyMapping.Category.register(Identifier.fromNamespaceAndPath("weaponmaster_ydm", "category"));
    public static KeyMapping OPEN_SCREEN;
}
