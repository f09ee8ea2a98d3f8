// Stand-in for Minecraft's integrated server: one level of server players, ticked on demand.
package net.minecraft.server;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;

public class MinecraftServer {
	private final ServerLevel overworld = new ServerLevel();

	public ServerLevel overworld() {
		return overworld;
	}

	/** Runs the task at once, on the calling thread. */
	public void execute(Runnable task) {
		task.run();
	}

	public void tickServer() {
		for (ServerPlayer player : overworld.players().toArray(new ServerPlayer[0])) player.tick();
	}
}
