// Stand-in for Minecraft's EntityType: only the player type, with its size.
package net.minecraft.world.entity;

public final class EntityType<T extends Entity> {
	public static final EntityType<net.minecraft.world.entity.player.Player> PLAYER = new EntityType<>("player", 0.6F, 1.8F);

	final String name;
	final float height;

	/**
	 * Width is dropped in this stub, unlike Minecraft, which keeps an entity type's full size.
	 */
	private EntityType(String name, float width, float height) {
		this.name = name;
		this.height = height;
	}
}
