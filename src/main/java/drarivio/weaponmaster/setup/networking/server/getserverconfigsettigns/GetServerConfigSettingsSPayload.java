/*
 * Answers a config-settings request by overwriting the sender's player data with the server's
 * configured defaults, then sending that data to each player in the sender's level who is within
 * range, as nine separate client packets tagged with the sender's UUID. Array settings are copied
 * element by element from ModConfigs. String settings replace the stored value only when the
 * config string passes stringExist, while hideTick is copied unconditionally. All nine packets
 * carry the true flag, unlike the blacklist relay, which sends false.
 */
package drarivio.weaponmaster.setup.networking.server.getserverconfigsettigns;

import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.minecraft.server.level.ServerPlayer;

import drarivio.weaponmaster.setup.config.ModConfigs;
import drarivio.weaponmaster.setup.helper.ModUtils;
import drarivio.weaponmaster.setup.networking.Networking;
import drarivio.weaponmaster.setup.networking.client.blacklist.BlacklistCPacket;
import drarivio.weaponmaster.setup.networking.client.positions.PositionsCPacket;
import drarivio.weaponmaster.setup.networking.client.rotations.RotationsCPacket;
import drarivio.weaponmaster.setup.networking.client.scale.ScaleCPacket;
import drarivio.weaponmaster.setup.networking.client.slotattachment.SlotAttachmentCPacket;
import drarivio.weaponmaster.setup.networking.client.slotmover.SlotMoverCPacket;
import drarivio.weaponmaster.setup.networking.client.toggle.ToggleCPacket;
import drarivio.weaponmaster.setup.networking.client.uniqueitemsettings.UniqueItemSettingsCPacket;
import drarivio.weaponmaster.setup.networking.client.whitelist.WhitelistCPacket;
import drarivio.weaponmaster.setup.playerdata.IPlayerData;
import drarivio.weaponmaster.setup.playerdata.PlayerData;

public class GetServerConfigSettingsSPayload {
	
	public static void handler(final ServerPlayNetworking.Context context, final GetServerConfigSettingsSPacket packetdata) {
		
		ServerPlayer sender = context.player();
		if(!sender.level().isClientSide()) {
			
			PlayerData data = ((IPlayerData) sender).getPlayerData();
			if(data == null) return;
			
			// Each config array is copied index by index into the existing player-data array
			// rather than replacing it, and a null config array leaves the stored values
			// untouched.
			if(ModConfigs.positions != null) {
				for(int i = 0; i < ModConfigs.positions.length; i++) 
					data.positions[i] = ModConfigs.positions[i];
			}
			if(ModConfigs.rotations != null) {
				for(int i = 0; i < ModConfigs.rotations.length; i++) 
					data.rotations[i] = ModConfigs.rotations[i];
			}
			if(ModConfigs.scale != null) {
				for(int i = 0; i < ModConfigs.scale.length; i++)
					data.scale[i] = ModConfigs.scale[i];
			}
			if(ModConfigs.TOGGLE_SLOT_MODEL != null) {
				for(int i = 0; i < ModConfigs.TOGGLE_SLOT_MODEL.length; i++)
					data.toggleSlots[i] = ModConfigs.TOGGLE_SLOT_MODEL[i] ? 1 : 0;
			}
			data.hideTick = ModConfigs.hideTick;
			
			if(ModUtils.stringExist(ModConfigs.slot_attachment)) data.slotAttachments = ModConfigs.slot_attachment;
			if(ModUtils.stringExist(ModConfigs.slotMover)) data.mover = ModConfigs.slotMover;
			
			if(ModUtils.stringExist(ModConfigs.blacklist)) data.blacklist = ModConfigs.blacklist;
			if(ModUtils.stringExist(ModConfigs.whitelist)) data.whitelist = ModConfigs.whitelist;
			if(ModUtils.stringExist(ModConfigs.uniqueItemDisplay)) data.uniqueItemDisplay = ModConfigs.uniqueItemDisplay;

			for (ServerPlayer sp : sender.level().players()) {
				// distanceToSqr returns the squared distance, so 4000 limits delivery to players
				// within about 63.2 blocks (63.2 squared is roughly 3994); the sender, at distance
				// 0, passes this test.
				if(sp.distanceToSqr(sender) < 4000) {
					// Positions and rotations travel as strings and scale and toggles as byte
					// arrays, matching the constructors of their client packets.
					String pos = ModUtils.intToString(data.positions);
					String rot = ModUtils.intToString(data.rotations);
					byte[] scale = ModUtils.intToByte(data.scale);
					byte[] toggleSlots = ModUtils.intToByte(data.toggleSlots);
					
					Networking.sendToClient(new PositionsCPacket(pos, true, sender.getStringUUID()), sp);
					Networking.sendToClient(new RotationsCPacket(rot, true, sender.getStringUUID()), sp);
					Networking.sendToClient(new ScaleCPacket(scale, true, sender.getStringUUID()), sp);
					Networking.sendToClient(new ToggleCPacket(toggleSlots, true, sender.getStringUUID()), sp);
					
					Networking.sendToClient(new SlotAttachmentCPacket(data.slotAttachments, true, sender.getStringUUID()), sp);
					Networking.sendToClient(new SlotMoverCPacket(data.mover, true, sender.getStringUUID()), sp);
					
					Networking.sendToClient(new BlacklistCPacket(data.blacklist, true, sender.getStringUUID()), sp);
					Networking.sendToClient(new WhitelistCPacket(data.whitelist, true, sender.getStringUUID()), sp);
					Networking.sendToClient(new UniqueItemSettingsCPacket(data.uniqueItemDisplay, true, sender.getStringUUID()), sp);
				}
			}
		}
	}
    
}
