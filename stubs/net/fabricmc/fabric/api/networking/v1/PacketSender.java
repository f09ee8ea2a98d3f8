// Stand-in for Fabric's PacketSender, handed to connection events.
package net.fabricmc.fabric.api.networking.v1;

public interface PacketSender {
}
