// Stand-in for Minecraft's DataComponents: only the weapon component.
package net.minecraft.core.component;

import net.minecraft.world.item.component.Weapon;

public class DataComponents {
	public static final DataComponentType<Weapon> WEAPON = new DataComponentType<>("weapon");
}
