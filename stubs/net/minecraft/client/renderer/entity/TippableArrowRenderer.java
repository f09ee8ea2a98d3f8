// Stand-in for Minecraft's TippableArrowRenderer: only its texture.
package net.minecraft.client.renderer.entity;

import net.minecraft.resources.Identifier;

public class TippableArrowRenderer {
	public static final Identifier NORMAL_ARROW_LOCATION = Identifier.withDefaultNamespace("textures/entity/projectiles/arrow.png");
}
