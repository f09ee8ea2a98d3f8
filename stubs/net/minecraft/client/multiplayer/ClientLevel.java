// Stand-in for Minecraft's ClientLevel: the players this client sees.
package net.minecraft.client.multiplayer;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.player.AbstractClientPlayer;
import net.minecraft.world.level.Level;

public class ClientLevel extends Level {
	private final List<AbstractClientPlayer> players = new ArrayList<>();

	public ClientLevel() {
		super(true);
	}

	@Override
	public List<AbstractClientPlayer> players() {
		return players;
	}

	/**
	 * Ticks only players here; Minecraft ticks every entity in the level.
	 */
	public void tickEntities() {
		for (AbstractClientPlayer player : players.toArray(new AbstractClientPlayer[0])) player.tick();
	}
}
