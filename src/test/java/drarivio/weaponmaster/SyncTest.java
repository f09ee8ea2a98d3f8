/*
 * Checks how a player's settings and inventory travel between client and server. Joining uploads
 * every config value into the server player's PlayerData, and the server echoes accepted changes
 * back to the client copy. Config locks make the server ignore or override what the client sends.
 * Other tests cover sharing inventory only with nearby players, asking once for a remote player's
 * data, keeping data across a respawn, and how handlers treat empty, unparsable or out-of-range
 * input.
 */
package drarivio.weaponmaster;

import static drarivio.weaponmaster.TestGame.*;
import static org.junit.jupiter.api.Assertions.*;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;

import drarivio.weaponmaster.setup.ClientInit;
import drarivio.weaponmaster.setup.config.ModConfigs;
import drarivio.weaponmaster.setup.networking.client.itemstack.ItemStackCPacket;
import drarivio.weaponmaster.setup.networking.client.positions.PositionsCPacket;
import drarivio.weaponmaster.setup.networking.client.rotations.RotationsCPacket;
import drarivio.weaponmaster.setup.networking.server.itemstack.ItemStackSPacket;
import drarivio.weaponmaster.setup.networking.server.positions.PositionsSPacket;
import drarivio.weaponmaster.setup.networking.server.rotations.RotationsSPacket;
import drarivio.weaponmaster.setup.networking.server.scale.ScaleSPacket;
import drarivio.weaponmaster.setup.networking.server.slotattachment.SlotAttachmentSPacket;
import drarivio.weaponmaster.setup.networking.server.toggle.ToggleSPacket;
import drarivio.weaponmaster.setup.networking.server.whitelist.WhitelistSPacket;
import drarivio.weaponmaster.setup.playerdata.PlayerData;

import standin.Game;

class SyncTest {
	/**
	 * Reassigned after a respawn, so later tests send as the live server player.
	 */
	static ServerPlayer steve;

	@BeforeAll
	static void start() throws Exception {
		// Starts with can_change_pos_and_rot off, so positions sent by the client are not expected
		// to be stored as sent.
		TestGame.start("sync", "weaponmaster_ydm_config.slot.can_change_pos_and_rot=false");
		Game.joinLocal("Steve");
		steve = Game.serverPlayer("Steve");
	}

	@Test
	void joiningSendsEverySettingToTheServerWhichHonoursItsLocks() {
		assertTrue(WeaponMasterMod.isMultiplayer());
		PlayerData data = data(steve);
		assertArrayEquals(ModConfigs.positions, data.positions);
		assertArrayEquals(ModConfigs.scale, data.scale);
		assertEquals(ModConfigs.slot_attachment, data.slotAttachments);
		assertEquals(ModConfigs.slotMover, data.mover);
		assertEquals("empty,totem_of_undying", data.whitelist);
		assertEquals(ModConfigs.uniqueItemDisplay, data.uniqueItemDisplay);
		assertEquals(ModConfigs.TOGGLE_SLOT_MODEL[9] ? 1 : 0, data.toggleSlots[9]);
		assertEquals(ClientInit.slotAttachment, data(Game.client.player).slotAttachments);

		Game.sendAs(steve, new PositionsSPacket("1,2,3"));
		// With the lock on, sending 1,2,3 leaves index 2 at -2, and the client copy matches the
		// server's.
		assertEquals(-2, data.positions[2]);
		assertArrayEquals(data.positions, data(Game.client.player).positions);
		Game.sendAs(steve, new RotationsSPacket("1,2,3"));
		assertArrayEquals(data.rotations, data(Game.client.player).rotations);
		// Scale is not locked, so 1,2,3 is stored on both sides as given.
		Game.sendAs(steve, new ScaleSPacket(new byte[] { 1, 2, 3 }));
		assertArrayEquals(new int[] { 1, 2, 3 }, data.scale);
		assertArrayEquals(new int[] { 1, 2, 3 }, data(Game.client.player).scale);
		// With CAN_CHANGE_SCALE off, the client copy is reset to ModConfigs.scale rather than
		// 4,5,6. The flag is restored at once because ModConfigs is shared by every test in this
		// class.
		ModConfigs.CAN_CHANGE_SCALE = false;
		Game.sendAs(steve, new ScaleSPacket(new byte[] { 4, 5, 6 }));
		ModConfigs.CAN_CHANGE_SCALE = true;
		assertArrayEquals(ModConfigs.scale, data(Game.client.player).scale);
	}

	@Test
	void inventoryChangesReachClientsWithinAbout64BlocksOnly() {
		ServerPlayer alex = Game.join("Alex"), bob = Game.join("Bob");
		// Alex stands 10 blocks away and Bob 100, one on each side of the range the test name
		// gives.
		alex.setPos(10, 0, 0);
		bob.setPos(100, 0, 0);
		for (ServerPlayer player : new ServerPlayer[] { alex, bob }) {
			player.getInventory().setSelectedSlot(4);
			player.getInventory().setItem(0, new ItemStack(Items.IRON_SWORD));
			player.getInventory().setItem(1, new ItemStack(Items.BOW));
			player.getInventory().setItem(8, new ItemStack(Items.ARROW, 5));
			player.setItemSlot(EquipmentSlot.OFFHAND, new ItemStack(Items.SHIELD));
		}
		Game.tick(1);
		PlayerData near = data(Game.clientPlayer("Alex")), far = data(Game.clientPlayer("Bob"));
		assertEquals(4, near.selectedSlot);
		// The copy puts hotbar slots at 0 to 8, the offhand at 9 and the arrows at 10.
		assertEquals(Items.IRON_SWORD, near.inventory[0].getItem());
		assertEquals(Items.SHIELD, near.inventory[9].getItem());
		assertEquals(Items.ARROW, near.inventory[10].getItem());
		// Bob is out of range, so his data on this client keeps its starting values.
		assertEquals(0, far.selectedSlot);
		assertTrue(far.inventory[0].isEmpty());

		alex.getInventory().setItem(2, new ItemStack(Items.CROSSBOW));
		alex.setItemSlot(EquipmentSlot.OFFHAND, new ItemStack(Items.FIREWORK_ROCKET));
		// After the crossbow and the offhand rocket are added, index 10 is expected to keep the
		// arrows on both ticks.
		for (int tick = 0; tick < 2; tick++) {
			Game.tick(1);
			assertEquals(Items.ARROW, near.inventory[10].getItem());
		}
	}

	@Test
	void aRemotePlayersDataIsAskedForOnceAndARespawnKeepsThePlayersData() {
		ServerPlayer carl = Game.join("Carl");
		// Changed only on the server, so the client has to ask for it.
		data(carl).whitelist = "stick";
		Game.tick(20);
		// The client still holds the starting value after 20 ticks and the new one after the 21st.
		assertEquals("empty", data(Game.clientPlayer("Carl")).whitelist);
		Game.tick(1);
		assertEquals("stick", data(Game.clientPlayer("Carl")).whitelist);
		data(carl).whitelist = "bow";
		// Later server changes are not asked for again: after 40 more ticks the client still shows
		// stick.
		Game.tick(40);
		assertEquals("stick", data(Game.clientPlayer("Carl")).whitelist);

		PlayerData before = data(steve);
		ServerPlayer respawned = Game.respawn(steve);
		// The respawned player must hold the very same PlayerData object.
		assertSame(before, data(respawned));
		steve = respawned;
	}

	@Test
	void handlersForceLockedTogglesFallBackToEmptyAndDropBadNumbersAndSlots() {
		ModConfigs.CAN_HIDE_ITEMS = false;
		ModConfigs.TOGGLE_SLOT_MODEL[0] = true;
		// With hiding locked, the server forces slot 0 on (1) although the packet sends 0. Index
		// 14 keeps the 5 sent.
		Game.sendAs(steve, new ToggleSPacket(new byte[] { 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 5 }));
		ModConfigs.CAN_HIDE_ITEMS = true;
		assertEquals(1, data(steve).toggleSlots[0]);
		assertEquals(5, data(steve).toggleSlots[14]);
		assertEquals(1, data(Game.client.player).toggleSlots[0]);

		Game.sendAs(steve, new WhitelistSPacket(""));
		// An empty whitelist becomes empty on both sides, while an empty attachment string is
		// ignored and the old one kept.
		assertEquals("empty", data(steve).whitelist);
		assertEquals("empty", data(Game.client.player).whitelist);
		String attachments = data(steve).slotAttachments;
		Game.sendAs(steve, new SlotAttachmentSPacket(""));
		assertEquals(attachments, data(steve).slotAttachments);

		ServerPlayNetworking.send(steve, new PositionsCPacket("4,x,7", false, steve.getStringUUID()));
		// For positions, the unparsable x is skipped and later values move up: 4,x,7 gives 4,7,0.
		// For rotations, the text 1.5 becomes 0 in place: 4,1.5,7 gives 4,0,7.
		assertArrayEquals(new int[] { 4, 7, 0 }, data(Game.client.player).positions);
		ServerPlayNetworking.send(steve, new RotationsCPacket("4,1.5,7", false, steve.getStringUUID()));
		assertArrayEquals(new int[] { 4, 0, 7 }, data(Game.client.player).rotations);
		assertDoesNotThrow(() -> Game.sendAs(steve, new PositionsSPacket("1.5,2")));

		// Index 13 falls outside the inventory's 13 entries and is dropped, while index 12 is
		// stored and echoed to the client.
		Game.sendAs(steve, new ItemStackSPacket(Item.getId(Items.STICK), 13));
		Game.sendAs(steve, new ItemStackSPacket(Item.getId(Items.STICK), 12));
		assertEquals(13, data(steve).inventory.length);
		assertEquals(Items.STICK, data(steve).inventory[12].getItem());
		assertEquals(Items.STICK, data(Game.client.player).inventory[12].getItem());
		// A client packet for slot -1 is ignored and leaves index 12 as it was.
		ServerPlayNetworking.send(steve, new ItemStackCPacket(Item.getId(Items.BOW), -1, steve.getStringUUID()));
		assertEquals(Items.STICK, data(Game.client.player).inventory[12].getItem());
	}
}
