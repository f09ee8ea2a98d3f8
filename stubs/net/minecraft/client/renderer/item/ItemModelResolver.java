// Stand-in for Minecraft's ItemModelResolver: fills an item render state for a stack held by an entity.
package net.minecraft.client.renderer.item;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemDisplayContext;
import net.minecraft.world.item.ItemStack;

public class ItemModelResolver {
	public void updateForLiving(ItemStackRenderState state, ItemStack stack, ItemDisplayContext context, LivingEntity entity) {
		// Keeps only the stack and context; the game also resolves the item's model here.
		state.stack = stack == null ? ItemStack.EMPTY : stack;
		state.context = context;
	}
}
