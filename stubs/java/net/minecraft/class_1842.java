// Stand-in for Minecraft 1.19.2's Potion (class_1842), with a few of vanilla's potions (Potions) registered.
package net.minecraft;

import java.util.List;

public class class_1842 {
    public static final class_1842 HEALING = register("healing", new class_1842("healing",
            new class_1293("effect.minecraft.instant_health", 0xF82423, 0)));
    public static final class_1842 STRONG_HEALING = register("strong_healing", new class_1842("healing",
            new class_1293("effect.minecraft.instant_health", 0xF82423, 1)));
    public static final class_1842 POISON = register("poison", new class_1842("poison",
            new class_1293("effect.minecraft.poison", 0x4E9331, 0)));

    private final String baseName;
    private final List<class_1293> effects;

    public class_1842(String baseName, class_1293... effects) {
        this.baseName = baseName;
        this.effects = List.of(effects);
    }

    private static class_1842 register(String id, class_1842 potion) {
        return class_2378.method_10230(class_2378.field_11143, new class_2960(id), potion);
    }

    public String method_8051(String prefix) { return prefix + baseName; }
    public List<class_1293> method_8049() { return effects; }

    /** The effects' colours averaged, as vanilla's PotionUtil does. */
    public int getColor() {
        int r = 0, g = 0, b = 0;
        for (class_1293 effect : effects) {
            r += effect.color() >> 16 & 255;
            g += effect.color() >> 8 & 255;
            b += effect.color() & 255;
        }
        // No effects give 0 and each counts equally, while vanilla's PotionUtil returns a set
        // default and weights by amplifier plus one.
        int n = Math.max(1, effects.size());
        return r / n << 16 | g / n << 8 | b / n;
    }

    /** The potion named by a stack's "Potion" string, or null. */
    public static class_1842 of(class_1799 stack) {
        class_2487 nbt = stack.method_7969();
        class_2960 id = nbt == null ? null : class_2960.method_12829(nbt.method_10558("Potion"));
        // Vanilla gives the empty potion where this stub gives null.
        return id == null ? null : class_2378.field_11143.method_10223(id);
    }
}
