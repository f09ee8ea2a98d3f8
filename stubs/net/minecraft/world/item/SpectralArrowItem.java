// Stand-in for Minecraft's SpectralArrowItem.
package net.minecraft.world.item;

public class SpectralArrowItem extends ArrowItem {
	public SpectralArrowItem(Properties properties) {
		super(properties);
	}
}
