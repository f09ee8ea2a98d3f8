// Stand-in for Minecraft's EntityRendererProvider and its Context.
package net.minecraft.client.renderer.entity;

public interface EntityRendererProvider {
	class Context {
	}
}
