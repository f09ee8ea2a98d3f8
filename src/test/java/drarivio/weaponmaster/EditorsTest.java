/*
 * Drives the client through clicks, keys, typing and scrolls on the settings screens, then checks
 * ClientInit, ModConfigs, the saved config file and the server's data for Steve. All tests share
 * one started game and the screens' static state, so most end by clearing the screen, and the
 * unique item tests set ClientInit.uniqueItemDisplay themselves before editing. Coordinates are
 * screen pixels as laid out by the screens' init code.
 */
package drarivio.weaponmaster;

import static drarivio.weaponmaster.TestGame.*;
import static org.junit.jupiter.api.Assertions.*;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;

import drarivio.weaponmaster.gui.DetailedSettingsScreen;
import drarivio.weaponmaster.gui.EditTextListScreen;
import drarivio.weaponmaster.gui.UniqueItemSettingScreen;
import drarivio.weaponmaster.gui.WeaponMasterScreen;
import drarivio.weaponmaster.gui.slider.NewForgeSlider;
import drarivio.weaponmaster.setup.ClientInit;
import drarivio.weaponmaster.setup.config.ModConfigs;

import standin.Game;

class EditorsTest {
	/**
	 * Server-side player, whose data shows what the packets delivered.
	 */
	static ServerPlayer steve;

	@BeforeAll
	static void start() throws Exception {
		TestGame.start("editors");
		Game.joinLocal("Steve");
		steve = Game.serverPlayer("Steve");
	}

	@Test
	void otherSettingsMovesASlotAndReattachesItThenSavesAndTellsTheServer() throws Exception {
		// The open key shows the main screen; the click at (200, 190) is expected to reach its
		// other-settings button.
		Game.key(OPEN_KEY);
		Game.click(200, 190);
		assertInstanceOf(DetailedSettingsScreen.class, Game.screen());
		// (20, 10) is the second hotbar button, x 16-31, so slot index 1 is edited.
		Game.click(20, 10);
		// (120, 50) is posx's ">" arrow, x 115-127 and y 45-57; three presses add 3 to slot 1's x
		// position, stored at slotPositions[3].
		for (int i = 0; i < 3; i++) Game.click(120, 50);
		// (10, 160) is the attachment button; two presses move the slot's part two places along
		// PARTS.
		Game.click(10, 160);
		Game.click(10, 160);
		// The open key closes through onClose, which saves, sends the packets and shows the main
		// screen.
		Game.key(OPEN_KEY);
		assertInstanceOf(WeaponMasterScreen.class, Game.screen());
		// The trailing space comes before the " #" comment, so this matches 38 exactly and not
		// e.g. 380.
		assertTrue(configFile().contains("weaponmaster_ydm_config.posx3=38 "));
		assertTrue(configFile().contains("weaponmaster_ydm_config.attachment=1-body,2-larm,3-rleg,"));
		// The server holds the same numbers, so the packets arrived.
		assertEquals(38, data(steve).positions[3]);
		assertTrue(data(steve).slotAttachments.startsWith("1-body,2-larm,3-rleg,"));

		Game.click(200, 190);
		// The editor buttons sit 22 px above the bottom; (10, 225) is the whitelist button and
		// (130, 225) the unique items one.
		Game.click(10, 225);
		assertInstanceOf(EditTextListScreen.class, Game.screen());
		Game.key(ESCAPE);
		Game.click(130, 225);
		assertInstanceOf(UniqueItemSettingScreen.class, Game.screen());
		Game.key(ESCAPE);
		assertInstanceOf(DetailedSettingsScreen.class, Game.screen());
		// The static slot choice survived the trips to both editors.
		assertEquals(1, DetailedSettingsScreen.selectedScreen);
		Game.key(ESCAPE);
		Game.key(OPEN_KEY);
	}

	@Test
	void theListEditorsAddRemoveCutAndPasteThenSaveAndTellTheServer() throws Exception {
		Game.client.gui.setScreen(new EditTextListScreen(0));
		EditTextListScreen screen = (EditTextListScreen) Game.screen();
		focusAndClear(200, 30);
		// "Stick 1" is stored as "stick1", lowercased and without the space.
		Game.type("Stick 1");
		Game.key(ENTER);
		assertEquals("empty,totem_of_undying,stick1", ClientInit.whitelist);
		// The click at (5, 25) is expected to remove the entry just added.
		Game.click(5, 25);
		assertEquals("empty,totem_of_undying", ClientInit.whitelist);

		Game.click(210, 30);
		Game.type("bow");
		// With Control held, keys 4, 27 and 25 are select all, cut and paste in KeyHelper's
		// numbering.
		Game.keyDown(Game.LEFT_CONTROL);
		Game.key(4);
		Game.key(27);
		assertEquals("bow", Game.client.keyboardHandler.getClipboard());
		assertEquals("", screen.text);
		Game.key(25);
		Game.keyUp(Game.LEFT_CONTROL);
		assertEquals("bow", screen.text);
		Game.key(ENTER);
		Game.click(300, 200);
		// Leaving the list editor saved the list and sent it, as the file and server checks show.
		Game.key(OPEN_KEY);
		assertInstanceOf(DetailedSettingsScreen.class, Game.screen());
		assertTrue(configFile().contains("weaponmaster_ydm_config.whitelist=empty,totem_of_undying,bow "));
		assertEquals("empty,totem_of_undying,bow", data(steve).whitelist);

		Game.client.gui.setScreen(new EditTextListScreen(1));
		focusAndClear(200, 30);
		Game.type("arrow");
		Game.key(ENTER);
		// Escape also saves and sends.
		Game.key(ESCAPE);
		assertEquals("empty,arrow", ModConfigs.blacklist);
		assertTrue(configFile().contains("weaponmaster_ydm_config.blacklist=empty,arrow "));
		assertEquals("empty,arrow", data(steve).blacklist);
		Game.client.gui.setScreen(null);
	}

	@Test
	void theUniqueItemEditorAddsSelectsMovesResetsAndRemovesAnEntry() throws Exception {
		// A known single entry, so each assert can spell out the whole string.
		ClientInit.uniqueItemDisplay = "name,0,0,0,0,0,0,0,1";
		Game.client.gui.setScreen(new UniqueItemSettingScreen());
		Game.drawScreen();
		focusAndClear(200, 55);
		Game.type("iron_sword");
		Game.key(ENTER);
		assertEquals("name,0,0,0,0,0,0,0,1 iron_sword,0,0,0,0,0,0,0,1", ClientInit.uniqueItemDisplay);
		Game.click(365, 25);
		Game.drawScreen();
		// Each later click or drag changes one field of the selected iron_sword entry: the second
		// field, then the third, then the last; (175, 205) sets the numbers back to 0 keeping the
		// name and last field, and (225, 205) removes the entry.
		Game.click(135, 83);
		assertEquals("name,0,0,0,0,0,0,0,1 iron_sword,1,0,0,0,0,0,0,1", ClientInit.uniqueItemDisplay);
		Game.drag(72, 98, 82, 98);
		assertEquals("name,0,0,0,0,0,0,0,1 iron_sword,1,22,0,0,0,0,0,1", ClientInit.uniqueItemDisplay);
		Game.click(150, 10);
		assertEquals("name,0,0,0,0,0,0,0,1 iron_sword,1,22,0,0,0,0,0,shield", ClientInit.uniqueItemDisplay);
		Game.drawScreen();
		Game.click(175, 205);
		assertEquals("name,0,0,0,0,0,0,0,1 iron_sword,0,0,0,0,0,0,0,shield", ClientInit.uniqueItemDisplay);
		Game.click(225, 205);
		assertEquals("name,0,0,0,0,0,0,0,1", ClientInit.uniqueItemDisplay);
		Game.key(OPEN_KEY);
		assertInstanceOf(DetailedSettingsScreen.class, Game.screen());
		assertTrue(configFile().contains("weaponmaster_ydm_config.uniqueitems=name,0,0,0,0,0,0,0,1 "));
		Game.client.gui.setScreen(null);
	}

	@Test
	void addingRefusesThePlaceholderAndEditsTouchOnlyTheSelectedEntry() {
		String whitelist = ClientInit.whitelist;
		Game.client.gui.setScreen(new EditTextListScreen(0));
		Game.click(200, 30);
		// Enter with nothing typed adds nothing to either list.
		Game.key(ENTER);
		assertEquals(whitelist, ClientInit.whitelist);

		ClientInit.uniqueItemDisplay = "bow,1,0,0,0,0,0,0,2 iron_sword,5,0,0,0,0,0,0,1 iron_sword,7,0,0,0,0,0,0,shield";
		Game.client.gui.setScreen(new UniqueItemSettingScreen());
		UniqueItemSettingScreen screen = (UniqueItemSettingScreen) Game.screen();
		Game.click(200, 55);
		Game.key(ENTER);
		assertEquals(3, ClientInit.uniqueItemDisplay.split(" ").length);

		// Two entries share the name iron_sword; selecting by the whole entry text makes scale and
		// remove touch only the third.
		UniqueItemSettingScreen.selectedText = "iron_sword,7,0,0,0,0,0,0,shield";
		screen.changeTheValuesOfTheButtons();
		screen.changePosOrRot(false, "scale", true);
		assertEquals("bow,1,0,0,0,0,0,0,2 iron_sword,5,0,0,0,0,0,0,1 iron_sword,7,0,0,0,0,0,1,shield", ClientInit.uniqueItemDisplay);
		screen.remove();
		assertEquals("bow,1,0,0,0,0,0,0,2 iron_sword,5,0,0,0,0,0,0,1", ClientInit.uniqueItemDisplay);

		// "bow" is also the end of "crossbow", yet only the bow entry changes.
		ClientInit.uniqueItemDisplay = "crossbow,3,0,0,0,0,0,0,2 bow,1,0,0,0,0,0,0,2";
		UniqueItemSettingScreen.selectedText = "bow,1,0,0,0,0,0,0,2";
		screen.changeTheValuesOfTheButtons();
		screen.changePosOrRot(false, "scale", true);
		assertEquals("crossbow,3,0,0,0,0,0,0,2 bow,1,0,0,0,0,0,1,2", ClientInit.uniqueItemDisplay);
		screen.remove();
		assertEquals("crossbow,3,0,0,0,0,0,0,2", ClientInit.uniqueItemDisplay);
		Game.client.gui.setScreen(null);
	}

	@Test
	void pastedTextIsFilteredAsTypedTextIs() {
		Game.client.keyboardHandler.setClipboard("Iron Sword,2");
		Game.client.gui.setScreen(new EditTextListScreen(0));
		focusAndClear(200, 30);
		Game.keyDown(Game.LEFT_CONTROL);
		Game.key(25);
		Game.keyUp(Game.LEFT_CONTROL);
		// Pasted "Iron Sword,2" is lowercased and loses its space and comma in both editors.
		assertEquals("ironsword2", ((EditTextListScreen) Game.screen()).text);

		Game.client.gui.setScreen(new UniqueItemSettingScreen());
		focusAndClear(200, 55);
		Game.keyDown(Game.LEFT_CONTROL);
		Game.key(25);
		Game.keyUp(Game.LEFT_CONTROL);
		assertEquals("ironsword2", ((UniqueItemSettingScreen) Game.screen()).text);
		Game.client.gui.setScreen(null);
	}

	@Test
	void shiftScrollingMovesBothListsDownAndBackToTheTop() {
		EditTextListScreen list = new EditTextListScreen(0);
		Game.client.gui.setScreen(list);
		// 26 whitelist entries and 14 unique entries give both lists room to scroll.
		list.textFromConfig = "empty" + ",stick".repeat(25);
		ClientInit.uniqueItemDisplay = "name,0,0,0,0,0,0,0,1" + " stick,0,0,0,0,0,0,0,1".repeat(13);
		// With Shift held one notch down moves the list one row, and one notch up goes back to the
		// top.
		Game.keyDown(Game.LEFT_SHIFT);
		Game.scroll(300, 200, -1);
		assertEquals(1, list.scrollOffset);
		Game.scroll(300, 200, 1);
		assertEquals(0, list.scrollOffset);

		Game.client.gui.setScreen(new UniqueItemSettingScreen());
		UniqueItemSettingScreen unique = (UniqueItemSettingScreen) Game.screen();
		Game.scroll(300, 200, -1);
		assertEquals(1, unique.scrollOffset);
		Game.scroll(300, 200, 1);
		assertEquals(0, unique.scrollOffset);
		Game.keyUp(Game.LEFT_SHIFT);
		Game.client.gui.setScreen(null);
	}

	@Test
	void aSliderSnapsToWholeNumbersAndStaysOnItsTrack() {
		// Width 108 leaves a 100 px track between the 4 px insets.
		NewForgeSlider slider = new NewForgeSlider(0, 0, 108, 13, Component.literal("X"), Component.literal(""), -100, 100, 0, true);
		// 0.503 maps to 0.6, which rounds to 1, at (1 + 100) / 200 = 0.505.
		assertEquals(0.505, slider.snapToNearest(0.503), 1e-9);
		assertEquals(1.0, slider.snapToNearest(1.7));
		assertEquals(0.0, slider.snapToNearest(-0.2));
		slider.setSliderValue(0.75);
		assertEquals(50, slider.getValueInt());
		assertEquals("X: 50", slider.getMessage().getString());
		// No screen is open, so applyValue's unique item check fails and the click only moves the
		// handle.
		Game.client.gui.setScreen(null);
		// x 107 gives (107 - 4) / 100 = 1.03, clamped to the right end.
		slider.mouseClicked(new net.minecraft.client.input.MouseButtonEvent(107, 5, 0), false);
		assertEquals(100, slider.getValueInt());
	}
}
