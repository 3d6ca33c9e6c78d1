/*
 * Defines an enchantment that accepts a stack only when its item is a QuiverItem, passing fixed
 * arguments to the class_1887 constructor and returning constants from its overrides. Its code
 * matches AutoCollectionEnchantment in everything but the class name.
 */
package dev.velnozo.lazyquiver.enchantment;

import dev.velnozo.lazyquiver.item.QuiverItem;

import net.minecraft.class_1304;
import net.minecraft.class_1799;
import net.minecraft.class_1886;
import net.minecraft.class_1887;

public class AlchemicalInfinityEnchantment extends class_1887 {
    public AlchemicalInfinityEnchantment() {
        super(class_1887.class_1888.field_9091, class_1886.field_9082,
              new class_1304[]{class_1304.field_6173});
    }

    public boolean method_8192(class_1799 stack) {
        return stack.method_7909() instanceof QuiverItem;
    }

    @Override
    public int method_8183() {
        return 1;
    }

    @Override
    public int method_8182(int level) {
        return 20;
    }

    @Override
    public int method_20742(int level) {
        return 50;
    }
}
