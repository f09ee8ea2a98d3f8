// Stand-in for Minecraft's player Abilities: only creative building.
package net.minecraft.world.entity.player;

public class Abilities {
	public boolean instabuild;
}
