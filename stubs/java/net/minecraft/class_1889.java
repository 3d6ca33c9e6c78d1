// Stand-in for Minecraft 1.19.2's EnchantmentLevelEntry (class_1889).
package net.minecraft;

public record class_1889(class_1887 enchantment, int level) {}
