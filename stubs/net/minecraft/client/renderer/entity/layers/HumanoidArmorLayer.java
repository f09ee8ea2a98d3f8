// Stand-in for Minecraft's HumanoidArmorLayer: only whether a stack is drawn as armour in a slot.
package net.minecraft.client.renderer.entity.layers;

import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.item.ItemStack;

public class HumanoidArmorLayer {
	public static boolean shouldRender(ItemStack stack, EquipmentSlot slot) {
		return !stack.isEmpty() && stack.getItem().armorSlot() == slot;
	}
}
