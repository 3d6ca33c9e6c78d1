// Stand-in for Minecraft 1.19.2's EquipmentSlot (class_1304).
package net.minecraft;

public enum class_1304 { field_6173 }
