// Stand-in for Minecraft 1.19.2's EnchantmentTarget (class_1886).
package net.minecraft;

/**
 * Two targets only; Minecraft's EnchantmentTarget has many more.
 */
public enum class_1886 {
    field_9082 {
        @Override public boolean isAcceptableItem(class_1792 item) { return item.isDamageable(); }
    },
    BOW {
        @Override public boolean isAcceptableItem(class_1792 item) { return item instanceof class_1753; }
    };

    public abstract boolean isAcceptableItem(class_1792 item);
}
