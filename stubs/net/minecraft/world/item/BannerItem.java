// Stand-in for Minecraft's BannerItem.
package net.minecraft.world.item;

public class BannerItem extends Item {
	public BannerItem(Properties properties) {
		super(properties);
	}
}
