// Stand-in for Minecraft's CrossbowItem: arrows, or a firework rocket held in a hand.
package net.minecraft.world.item;

import java.util.function.Predicate;

public class CrossbowItem extends ProjectileWeaponItem {
	public CrossbowItem(Properties properties) {
		super(properties);
	}

	@Override
	public Predicate<ItemStack> getAllSupportedProjectiles() {
		return ARROW_ONLY;
	}

	/** A crossbow also shoots a firework rocket held in a hand. */
	@Override
	public Predicate<ItemStack> getSupportedHeldProjectiles() {
		return ARROW_ONLY.or(stack -> stack.getItem() == Items.FIREWORK_ROCKET);
	}
}
