// Stand-in for Minecraft's EntityRenderState: what a renderer draws an entity from.
package net.minecraft.client.renderer.entity.state;

public class EntityRenderState {
	public double x, y, z;
	public int lightCoords = 0xF000F0;
	public int outlineColor;
}
