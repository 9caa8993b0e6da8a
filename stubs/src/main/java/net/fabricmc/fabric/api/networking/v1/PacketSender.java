// Stand-in for Fabric API's PacketSender (1.20.1): the response sender a receiver is handed; the in-process host hands none.
package net.fabricmc.fabric.api.networking.v1;

public interface PacketSender {
}
