// Stand-in for Minecraft's SpectralArrowRenderer: only its texture.
package net.minecraft.client.renderer.entity;

import net.minecraft.resources.Identifier;

public class SpectralArrowRenderer {
	public static final Identifier SPECTRAL_ARROW_LOCATION = Identifier.withDefaultNamespace("textures/entity/projectiles/spectral_arrow.png");
}
