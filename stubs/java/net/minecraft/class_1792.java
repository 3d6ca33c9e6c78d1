// Stand-in for Minecraft 1.19.2's Item (class_1792) and its Settings (class_1793).
package net.minecraft;

import java.util.List;
import java.util.Optional;

public class class_1792 implements class_1935 {
    private final int maxCount;
    private final int maxDamage;

    public class_1792(class_1793 settings) {
        this.maxCount = settings.maxCount;
        this.maxDamage = settings.maxDamage;
    }

    /**
     * Ignores food, whereas vanilla starts eating a food item here.
     */
    public class_1271<class_1799> method_7836(class_1937 world, class_1657 user, class_1268 hand) {
        return class_1271.pass(user.method_5998(hand));
    }

    /** onStoppedUsing */
    public void method_7840(class_1799 stack, class_1937 world, class_1309 user, int remainingUseTicks) {}

    public int getMaxUseTime(class_1799 stack) { return 0; }
    public void method_7851(class_1799 stack, class_1937 world, List<class_2561> tooltip, class_1836 context) {}
    /**
     * The bar never shows and its step and colour are fixed, whereas vanilla derives all three
     * from damage.
     */
    public boolean method_31567(class_1799 stack) { return false; }
    public int method_31569(class_1799 stack) { return 13; }
    public int method_31571(class_1799 stack) { return 0xFFFFFF; }
    public Optional<class_5632> method_32346(class_1799 stack) { return Optional.empty(); }
    @Override public class_1792 method_8389() { return this; }
    public int getMaxCount() { return maxCount; }
    public boolean isDamageable() { return maxDamage > 0; }
    /** isEnchantable */
    public boolean method_7870(class_1799 stack) { return getMaxCount() == 1 && isDamageable(); }
    /** getEnchantability */
    public int method_7837() { return 0; }

    /** getTranslationKey(ItemStack): the item's own key, unless the item names the stack otherwise. */
    public String method_7866(class_1799 stack) { return getTranslationKey(); }

    public String getTranslationKey() {
        class_2960 id = class_2378.field_11142.getId(this);
        return "item." + id.getNamespace() + "." + id.method_12832();
    }

    public static class class_1793 {
        private int maxCount = 64;
        private int maxDamage;

        /**
         * Does not check against a set max damage, whereas vanilla throws when both are set.
         */
        public class_1793 method_7889(int maxCount) {
            this.maxCount = maxCount;
            return this;
        }

        public class_1793 maxDamage(int maxDamage) {
            this.maxDamage = maxDamage;
            this.maxCount = 1;
            return this;
        }

        /** Item group, rarity and fireproofing change nothing that the stand-in shows. */
        public class_1793 method_7892(class_1761 group) { return this; }
        public class_1793 method_7894(class_1814 rarity) { return this; }
        public class_1793 method_24359() { return this; }
    }
}
