/*
 * Exposes the CustomPacketPayload an implementing packet carries.
 */
package drarivio.weaponmaster.setup.networking.client;

import net.minecraft.network.protocol.common.custom.CustomPacketPayload;

public interface IClientPacket {
	CustomPacketPayload passedData(); 
}
