/*
 * Drives the settings screen through key presses, clicks, drags and scrolls on one joined player.
 * It checks the open-key rules and saving on close, and that slot toggles reach both the server
 * and client copies of the player's data. It also covers the copy-server-settings button and the
 * preview's rotate and zoom limits. The tests share whether the screen is open, so each opens it
 * with OPEN_KEY and closes it again before ending.
 */
package drarivio.weaponmaster;

import static drarivio.weaponmaster.TestGame.*;
import static org.junit.jupiter.api.Assertions.*;

import java.nio.file.Files;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;

import drarivio.weaponmaster.gui.DetailedSettingsScreen;
import drarivio.weaponmaster.gui.EditTextListScreen;
import drarivio.weaponmaster.gui.WeaponMasterScreen;
import drarivio.weaponmaster.gui.normalbutton.Button;
import drarivio.weaponmaster.gui.togglebutton.ToggleButton;
import drarivio.weaponmaster.setup.ClientInit;
import drarivio.weaponmaster.setup.IScreen;
import drarivio.weaponmaster.setup.config.ModConfigs;

import standin.Game;

class ScreenTest {
	@BeforeAll
	static void start() throws Exception {
		TestGame.start("screens");
		Game.joinLocal("Steve");
	}

	@Test
	void theKeyOpensTheScreenOnlyWhenNoneIsOpenAndClosesItAndSaves() throws Exception {
		// Any other open screen, here an empty one, keeps the key from replacing it.
		Screen chat = new Screen(Component.literal("Chat")) {};
		Game.client.gui.setScreen(chat);
		Game.key(OPEN_KEY);
		assertSame(chat, Game.screen());
		Game.client.gui.setScreen(null);
		// Deleting the file shows that the close below writes it afresh.
		Files.delete(Game.configDir().resolve(FILE));

		Game.key(OPEN_KEY);
		assertInstanceOf(WeaponMasterScreen.class, Game.screen());
		assertTrue(Game.drawScreen().texts().contains("Turn ON/OFF Model Slot:"));
		Game.key(OPEN_KEY);
		Game.tick(1);
		assertNull(Game.screen());
		assertTrue(configFile().contains("weaponmaster_ydm_config.slot.1="));
	}

	@Test
	void aSlotToggleFlipsTheConfigTheButtonAndThePlayersDataOnBothSides() throws Exception {
		boolean before = ModConfigs.TOGGLE_SLOT_MODEL[0];
		Game.key(OPEN_KEY);
		ToggleButton one = (ToggleButton) ((IScreen) Game.screen()).renderables().get(0);
		// 110,80 is where the first toggle button, the one for slot index 0, is expected.
		Game.click(110, 80);
		assertEquals(!before, ModConfigs.TOGGLE_SLOT_MODEL[0]);
		assertEquals(!before, one.toggle);
		// The player's data stores a toggle as 1 for on and 0 for off, on the server player and
		// the client player alike.
		assertEquals(before ? 0 : 1, data(Game.serverPlayer("Steve")).toggleSlots[0]);
		assertEquals(before ? 0 : 1, data(Game.client.player).toggleSlots[0]);
		Game.key(OPEN_KEY);
		// The trailing space in the expected text pins the value to end right before its comment.
		assertTrue(configFile().contains("weaponmaster_ydm_config.slot.1=" + !before + " "));
	}

	@Test
	void copyServerSettingsShowsOnlyInMultiplayerAndReplacesTheSettings() {
		Game.key(OPEN_KEY);
		Button copy = (Button) ((IScreen) Game.screen()).renderables().stream()
				.filter(r -> r instanceof Button b && b.getMessage().getString().equals("Copy Server Settings")).findFirst().get();
		// isMultiplayer is read when drawing, so the button's visibility changes on the next
		// drawScreen without reopening.
		WeaponMasterMod.isMultiplayer = false;
		Game.drawScreen();
		assertFalse(copy.visible);
		WeaponMasterMod.isMultiplayer = true;
		Game.drawScreen();
		assertTrue(copy.visible);

		// Spoils a client position and the server's whitelist, so the copy is seen to overwrite
		// both.
		ClientInit.slotPositions[3] = 99;
		data(Game.serverPlayer("Steve")).whitelist = "stick";
		Game.click(110, 160);
		assertEquals(35, ClientInit.slotPositions[3]);
		assertEquals(35, data(Game.serverPlayer("Steve")).positions[3]);
		assertEquals(ModConfigs.whitelist, data(Game.serverPlayer("Steve")).whitelist);
		assertEquals(ModConfigs.whitelist, data(Game.client.player).whitelist);
		Game.key(OPEN_KEY);
	}

	@Test
	void draggingThePreviewRotatesItAndTheWheelZoomsWithinItsLimits() {
		Game.key(OPEN_KEY);
		int xRot = ClientInit.xRot, yRot = ClientInit.yRot;
		// A drag of +30 on x and +10 on y lowers xRot by 30 and yRot by 10: one step per pixel,
		// with the sign flipped.
		Game.drag(250, 100, 280, 110);
		assertEquals(xRot - 30, ClientInit.xRot);
		assertEquals(yRot - 10, ClientInit.yRot);
		Game.key(OPEN_KEY);

		Game.client.gui.setScreen(new EditTextListScreen(0));
		// Scale starts at 0 so the steps are easy to count: 3 wheel clicks give 6, two per click.
		// 500 clicks stop at 160 and -500 stop at -60.
		DetailedSettingsScreen.scale = 0;
		Game.scroll(300, 200, 3);
		assertEquals(6, DetailedSettingsScreen.scale);
		Game.scroll(300, 200, 500);
		assertEquals(160, DetailedSettingsScreen.scale);
		Game.scroll(300, 200, -500);
		assertEquals(-60, DetailedSettingsScreen.scale);
		// With shift held, the wheel leaves the scale at -60.
		Game.keyDown(Game.LEFT_SHIFT);
		Game.scroll(300, 200, 3);
		Game.keyUp(Game.LEFT_SHIFT);
		assertEquals(-60, DetailedSettingsScreen.scale);
		Game.client.gui.setScreen(null);
	}
}
