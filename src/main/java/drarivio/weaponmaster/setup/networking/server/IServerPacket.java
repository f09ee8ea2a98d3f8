/*
 * Empty marker interface that declares no methods or constants.
 */
package drarivio.weaponmaster.setup.networking.server;

public interface IServerPacket
{
}
