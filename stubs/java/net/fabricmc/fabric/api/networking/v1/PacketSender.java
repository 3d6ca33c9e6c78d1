// Stand-in for Fabric API's PacketSender; the loopback answers through ServerPlayNetworking and ClientPlayNetworking.
package net.fabricmc.fabric.api.networking.v1;

public interface PacketSender {}
