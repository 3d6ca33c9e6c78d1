// Stand-in for Minecraft 1.19.2's Rarity (class_1814).
package net.minecraft;

public enum class_1814 { COMMON, field_8907, field_8903 }
