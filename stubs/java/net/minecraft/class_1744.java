// Stand-in for Minecraft 1.19.2's ArrowItem (class_1744); also stands in for the spectral and tipped arrow items.
package net.minecraft;

import java.util.List;

public class class_1744 extends class_1792 {
    public class_1744(class_1792.class_1793 settings) {
        super(settings);
    }

    /** The arrow item that shoots a stack: its own, else the plain arrow. */
    public static class_1744 of(class_1799 arrow) {
        return (class_1744) (arrow.method_7909() instanceof class_1744 ? arrow.method_7909() : class_1802.field_8107);
    }

    /** createArrow: the spectral arrow item makes a projectile that is no ArrowEntity. */
    public class_1665 method_7702(class_1937 world, class_1799 stack, class_1309 shooter) {
        class_1799 one = stack.method_7972();
        one.method_7939(1);
        return this == class_1802.field_8236 ? new class_1665(world, shooter, one) : new class_1667(world, shooter, one);
    }

    /** The tipped arrow's key ends in its potion's base name, "empty" when it names no known potion. */
    @Override
    public String method_7866(class_1799 stack) {
        if (this != class_1802.TIPPED_ARROW) return getTranslationKey();
        class_1842 potion = class_1842.of(stack);
        String prefix = getTranslationKey() + ".effect.";
        return potion == null ? prefix + "empty" : potion.method_8051(prefix);
    }

    /** The tipped arrow's lines: one per effect of its potion. */
    @Override
    public void method_7851(class_1799 stack, class_1937 world, List<class_2561> tooltip, class_1836 context) {
        class_1842 potion = class_1842.of(stack);
        if (potion == null) return;
        for (class_1293 effect : potion.method_8049()) {
            class_5250 line = class_2561.method_43471(effect.translationKey());
            if (effect.method_5578() > 0) {
                line.method_27693(" ").method_10852(class_2561.method_43471("potion.potency." + effect.method_5578()));
            }
            tooltip.add(line);
        }
    }
}
