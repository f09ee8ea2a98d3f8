package standin.example;

import net.minecraft.client.player.AbstractClientPlayer;
import net.minecraft.client.renderer.SubmitNodeCollector;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;

import drarivio.weaponmaster.setup.networking.server.toggle.ToggleSPacket;

import standin.Game;

/**
 * Starts the stand-in game with the mod, joins this client's player and one other, opens the
 * Weapon Master screen with the mod's key, and prints what the screen and the render layer draw.
 */
public class Example {
	/**
	 * Slot 3 is selected but left empty, so none of the sword, bow, shield or arrows is held in
	 * hand.
	 */
	public static void main(String[] args) {
		Game.start();
		Game.joinLocal("Steve");
		ServerPlayer alex = Game.join("Alex");
		// Both players get the same items, so the two drawn results below can be compared.
		for (ServerPlayer player : new ServerPlayer[] { Game.serverPlayer("Steve"), alex }) {
			player.getInventory().setItem(0, new ItemStack(Items.IRON_SWORD));
			player.getInventory().setItem(1, new ItemStack(Items.BOW));
			player.getInventory().setItem(2, new ItemStack(Items.SHIELD));
			player.getInventory().setItem(5, new ItemStack(Items.ARROW, 16));
			player.getInventory().setSelectedSlot(3);
		}
		// Alex stands 10 blocks away along x, so the two players are apart.
		alex.setPos(10, 0, 0);
		// Alex's own client, which is not part of this process, turns on all of Alex's slots
		Game.sendAs(alex, new ToggleSPacket(new byte[] { 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 0, 0, 1 }));
		// Lets the game run 25 ticks before the screen is opened or anything is drawn.
		Game.tick(25);

		Game.key(25);
		System.out.println("Screen open: " + Game.screen().getTitle().getString());
		System.out.println("It shows: " + String.join(" | ", Game.drawScreen().texts()));
		// A second press of the same key; the next line prints whether a screen is still open.
		Game.key(25);
		System.out.println("Screen open after the key again: " + (Game.screen() != null));
		System.out.println("Config saved to " + Game.configDir().resolve("weaponmaster_ydm_config.properties"));

		for (String name : new String[] { "Steve", "Alex" }) {
			AbstractClientPlayer player = Game.clientPlayer(name);
			System.out.println(name + " is drawn with:");
			// Each submitted node is either an item or a textured model; for a model, its class
			// name and texture are printed.
			for (SubmitNodeCollector.Submitted s : Game.render(player).submitted)
				System.out.println("  " + (s.item() != null ? s.item().getItem() : s.model().getClass().getSimpleName() + " " + s.renderType().texture()) + " at " + s.origin());
		}
	}
}
