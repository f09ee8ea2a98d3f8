/*
 * Draws the local player with a fixed hotbar and checks which items are placed on the body. It
 * then drives the settings screen and the sync packets to see each change reach the drawing. The
 * other tests call RenderHelper directly: how unique item settings are looked up, how white- and
 * blacklists match, and how slot movers count items and shift a pose. All tests read the one
 * player set up in start. The first test changes that player's settings step by step, so its steps
 * depend on their order.
 */
package drarivio.weaponmaster;

import static drarivio.weaponmaster.TestGame.*;
import static org.junit.jupiter.api.Assertions.*;

import java.util.List;

import org.joml.Vector3f;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.renderer.SubmitNodeCollector;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;

import drarivio.weaponmaster.itemlayers.RenderHelper;
import drarivio.weaponmaster.setup.networking.Networking;
import drarivio.weaponmaster.setup.networking.server.blacklist.BlacklistSPacket;
import drarivio.weaponmaster.setup.networking.server.slotattachment.SlotAttachmentSPacket;
import drarivio.weaponmaster.setup.networking.server.uniqueitemsettings.UniqueItemSettingsSPacket;
import drarivio.weaponmaster.setup.networking.server.whitelist.WhitelistSPacket;
import drarivio.weaponmaster.WeaponMasterMod;

import standin.Game;

class RenderTest {
	@BeforeAll
	static void start() throws Exception {
		// Turns the quiver slot on so its model is drawn along with the items.
		TestGame.start("render", "weaponmaster_ydm_config.slot.quiver=true");
		Game.joinLocal("Steve");
		ServerPlayer steve = Game.serverPlayer("Steve");
		Item[] hotbar = { Items.IRON_SWORD, Items.BOW, Items.SHIELD, Items.IRON_AXE, Items.AIR, Items.ARROW, Items.STICK };
		for (int i = 0; i < hotbar.length; i++) steve.getInventory().setItem(i, new ItemStack(hotbar[i], 16));
		steve.getInventory().setSelectedSlot(3);
		// Runs one tick after filling the inventory and selecting slot 3, before any test draws.
		Game.tick(1);
	}

	/**
	 * Renders a fresh frame on each call, so the result reflects every setting changed since the
	 * last call.
	 */
	static List<Item> drawnItems() {
		return Game.render(Game.client.player).items().stream().map(s -> s.item().getItem()).toList();
	}

	static Vector3f origin(Item item) {
		// get() throws if the item was not drawn, so callers may ask only for items that are
		// shown.
		return Game.render(Game.client.player).items().stream().filter(s -> s.item().getItem() == item).findFirst().get().origin();
	}

	@Test
	void theHotbarIsDrawnOnTheBodyByTheRulesOfEachSetting() {
		SubmitNodeCollector drawn = Game.render(Game.client.player);
		// From this hotbar only the shield, sword and bow are expected. The selected axe, the
		// arrows and the stick are left out, in the order the items were submitted.
		assertEquals(List.of(Items.SHIELD, Items.IRON_SWORD, Items.BOW), drawnItems());
		// Skips the first model submission and expects the arrow texture and then the quiver
		// texture.
		assertEquals(List.of("minecraft:textures/entity/projectiles/arrow.png", "weaponmaster_ydm:textures/entity/quiver.png"),
				drawn.submitted.stream().filter(s -> s.model() != null).skip(1).map(s -> s.renderType().texture().toString()).toList());

		Game.key(OPEN_KEY);
		GuiGraphicsExtractor screen = Game.drawScreen();
		// The screen's preview draws the player too, with the same three items.
		assertTrue(screen.drawn.stream().anyMatch(d -> d instanceof GuiGraphicsExtractor.Entity e && e.submitted().items().size() == 3));
		// The click at 126,80 is expected to hide the bow; the second key press closes the screen
		// again.
		Game.click(126, 80);
		Game.key(OPEN_KEY);
		assertFalse(drawnItems().contains(Items.BOW));

		// Adding stick to the whitelist makes the stick appear with nothing else changed.
		Networking.sendToServer(new WhitelistSPacket("empty,stick"));
		assertTrue(drawnItems().contains(Items.STICK));

		Vector3f sword = origin(Items.IRON_SWORD);
		// The second field, 10, moves the sword's origin by 0.1 block, so this setting counts in
		// tenths of a block.
		Networking.sendToServer(new UniqueItemSettingsSPacket("iron_sword,10,0,0,0,0,0,0,1"));
		assertEquals(0.1F, origin(Items.IRON_SWORD).distance(sword), 1e-4);
		sword = origin(Items.IRON_SWORD);
		// Moving slot 1 from body to left arm shifts the sword's x by 5/16 of a block.
		Networking.sendToServer(new SlotAttachmentSPacket(WeaponMasterMod.defaultSlotAttachment.replace("1-body", "1-larm")));
		assertEquals(5 / 16.0F, Math.abs(origin(Items.IRON_SWORD).x - sword.x), 1e-4);

		// Blacklisting the sword removes it, even with the settings made above.
		Networking.sendToServer(new BlacklistSPacket("iron_sword"));
		assertFalse(drawnItems().contains(Items.IRON_SWORD));
	}

	@Test
	void uniqueSettingsMatchAnEntryByItemNameAndSlotTag() {
		// Entries are separated by spaces; each is an item name, seven numbers and a slot tag.
		// Tags count from 1, so iron_sword's tag 1 matches slot 0 and gives back 3 to 9, while
		// slot 1 matches nothing and gives seven zeros. The tag shield matches slot 9. A field
		// that is not an int, such as x or 1.5, becomes 0 while the rest of the entry still
		// applies. A null list gives zeros.
		String entries = "stick,1,0,0,0,0,0,0,2 iron_sword,3,4,5,6,7,8,9,1 shield,1,2,3,0,0,0,0,shield";
		assertArrayEquals(new int[] { 3, 4, 5, 6, 7, 8, 9 }, RenderHelper.uniqueSettings(new ItemStack(Items.IRON_SWORD), 0, entries));
		assertArrayEquals(new int[7], RenderHelper.uniqueSettings(new ItemStack(Items.IRON_SWORD), 1, entries));
		assertArrayEquals(new int[] { 1, 2, 3, 0, 0, 0, 0 }, RenderHelper.uniqueSettings(new ItemStack(Items.SHIELD), 9, entries));
		assertArrayEquals(new int[] { 0, 2, 0, 0, 0, 0, 0 }, RenderHelper.uniqueSettings(new ItemStack(Items.BOW), 1, "bow,x,2,0,0,0,0,0,2"));
		assertArrayEquals(new int[] { 0, 2, 0, 0, 0, 0, 0 }, RenderHelper.uniqueSettings(new ItemStack(Items.BOW), 1, "bow,1.5,2,0,0,0,0,0,2"));
		assertArrayEquals(new int[7], RenderHelper.uniqueSettings(new ItemStack(Items.BOW), 1, null));
	}

	@Test
	void listsMatchByItemNameAndANullListMatchesNothing() {
		ItemStack sword = new ItemStack(Items.IRON_SWORD);
		// Lists match the item's plain name without its namespace; a null item or a null list
		// matches nothing.
		assertTrue(RenderHelper.blackListed(sword, "empty,iron_sword"));
		assertFalse(RenderHelper.blackListed(new ItemStack(Items.STICK), "empty,iron_sword"));
		assertFalse(RenderHelper.blackListed(sword, null));
		assertTrue(RenderHelper.whiteListed(sword, "iron_sword"));
		assertFalse(RenderHelper.whiteListed(null, "iron_sword"));
		assertFalse(RenderHelper.whiteListed(sword, null));
	}

	@Test
	void moversCountTheShownItemsOfTheirListAndShiftAlongTheirAxis() {
		// The default mover text splits into movers on _ and each mover into fields on ;.
		String[] movers = WeaponMasterMod.defaultSlotMover.split("_");
		String[][] moveTypes = new String[movers.length][];
		for (int i = 0; i < movers.length; i++) moveTypes[i] = movers[i].split(";");
		ItemStack[] items = new ItemStack[11];
		java.util.Arrays.fill(items, ItemStack.EMPTY);
		items[0] = new ItemStack(Items.IRON_SWORD);
		// There is one flag per slot index. With the sword in slot 0 and its flag on, mover 1
		// counts one item for argument 3 and none for 0. Clearing on[0] drops that count to 0,
		// while mover 7 with 2 as its third argument still counts one.
		int[] on = { 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 0, 0, 1 };
		assertEquals(1, RenderHelper.hasItems(items, Game.client.player, moveTypes, 1, 3, -1, -1, on));
		assertEquals(0, RenderHelper.hasItems(items, Game.client.player, moveTypes, 1, 0, -1, -1, on));
		on[0] = 0;
		assertEquals(0, RenderHelper.hasItems(items, Game.client.player, moveTypes, 1, 3, -1, -1, on));
		assertEquals(1, RenderHelper.hasItems(items, Game.client.player, moveTypes, 7, 3, 2, -1, on));

		PoseStack pose = new PoseStack();
		// Default mover 2 with an amount of 0.5 shifts the origin to x = -0.5.
		RenderHelper.move(pose, moveTypes, 2, 0.5F);
		assertEquals(new Vector3f(-0.5F, 0, 0), pose.last().pose().transformPosition(new Vector3f()));
		// The made-up mover with axis field q leaves the pose where it was.
		RenderHelper.move(pose, new String[][] { { "none", "q", "+" } }, 0, 0.5F);
		assertEquals(new Vector3f(-0.5F, 0, 0), pose.last().pose().transformPosition(new Vector3f()));
	}
}
