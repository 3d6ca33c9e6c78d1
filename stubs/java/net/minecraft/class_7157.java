// Stand-in for Minecraft 1.19.2's CommandRegistryAccess (class_7157); the mod's commands read nothing from it.
package net.minecraft;

public class class_7157 {}
