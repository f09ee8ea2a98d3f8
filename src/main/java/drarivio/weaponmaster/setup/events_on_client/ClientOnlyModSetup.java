/*
 * Client-side setup: registers the two quiver model layers with Fabric, marks the game as not
 * multiplayer at client init, and on joining a world copies the local config arrays and settings
 * into ClientInit's static fields. The join step is triggered by the world-join event that
 * Receiver registers.
 */
package drarivio.weaponmaster.setup.events_on_client;

import net.fabricmc.fabric.api.client.rendering.v1.ModelLayerRegistry;

import drarivio.weaponmaster.WeaponMasterMod;
import drarivio.weaponmaster.renderer.quiver.QuiverWithArrowsModel;
import drarivio.weaponmaster.setup.ClientInit;
import drarivio.weaponmaster.setup.config.ModConfigs;

public class ClientOnlyModSetup {
	public static int getPlayerDataCooldown = 20;
	
	public static void registerLayerDefinitions() {
		ModelLayerRegistry.registerModelLayer(QuiverWithArrowsModel.LAYER_LOCATION, QuiverWithArrowsModel::createBodyLayer);
		ModelLayerRegistry.registerModelLayer(QuiverWithArrowsModel.ARROWS_LAYER_LOCATION, QuiverWithArrowsModel::createArrowBodyLayer);
	}
	
	public static void clientInit() {
		WeaponMasterMod.isMultiplayer = false;
	}
	
	/**
	 * Positions and rotations hold three values per display slot, so maxDisplaySlotNum*3 entries
	 * are copied, while scale holds one per slot; both config arrays must be at least that long.
	 */
	public static void onServerJoin() {
		// Copy the local config values into the client state
		for(int i = 0; i < WeaponMasterMod.maxDisplaySlotNum*3; i++) {
			ClientInit.slotPositions[i] = ModConfigs.positions[i];
			ClientInit.slotRotations[i] = ModConfigs.rotations[i];
		}
		for(int i = 0; i < WeaponMasterMod.maxDisplaySlotNum; i++) ClientInit.scale[i] = ModConfigs.scale[i];		
		ClientInit.slotAttachment = ModConfigs.slot_attachment;
		ClientInit.slotMover = ModConfigs.slotMover;
		ClientInit.hideTick = ModConfigs.hideTick;
		ClientInit.uniqueItemDisplay = ModConfigs.uniqueItemDisplay;
		ClientInit.whitelist = ModConfigs.whitelist;		
		ClientInit.blacklist = ModConfigs.blacklist;
	}
}
