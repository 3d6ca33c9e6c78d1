// Stand-in for Minecraft 1.19.2's Formatting (class_124): the two colours the mod uses.
package net.minecraft;

public enum class_124 {
    /** yellow */
    field_1054,
    /** aqua */
    field_1062
}
