// Stand-in for Minecraft 1.19.2's ClientPlayNetworkHandler (class_634); the loopback has no connection to hand.
package net.minecraft;

public class class_634 {}
