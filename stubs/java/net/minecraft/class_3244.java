// Stand-in for Minecraft 1.19.2's ServerPlayNetworkHandler (class_3244); the loopback has no connection to hand.
package net.minecraft;

public class class_3244 {}
