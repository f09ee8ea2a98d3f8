// Stand-in for Minecraft's ItemStackRenderState: the stack and how it is displayed.
package net.minecraft.client.renderer.item;

import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.renderer.SubmitNodeCollector;
import net.minecraft.world.item.ItemDisplayContext;
import net.minecraft.world.item.ItemStack;

public class ItemStackRenderState {
	ItemStack stack = ItemStack.EMPTY;
	ItemDisplayContext context = ItemDisplayContext.NONE;

	public boolean isEmpty() {
		return stack.isEmpty();
	}

	public void submit(PoseStack poseStack, SubmitNodeCollector collector, int light, int overlay, int outlineColor) {
		if (!isEmpty()) collector.submitItem(poseStack, stack, context, light, overlay, outlineColor);
	}
}
