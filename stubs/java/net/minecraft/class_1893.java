// Stand-in for Minecraft 1.19.2's Enchantments (class_1893): Infinity.
package net.minecraft;

/**
 * Holds only Infinity; Minecraft's Enchantments registers every enchantment.
 */
public class class_1893 {
    public static final class_1887 field_9125 = class_2378.method_10230(class_2378.field_11160, new class_2960("infinity"),
            new class_1887(class_1887.class_1888.field_9091, class_1886.BOW, new class_1304[]{class_1304.field_6173}) {
                @Override public int method_8182(int level) { return 20; }
                @Override public int method_20742(int level) { return 50; }
            });
}
