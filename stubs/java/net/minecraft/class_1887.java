// Stand-in for Minecraft 1.19.2's Enchantment (class_1887), with its Rarity (class_1888).
package net.minecraft;

public class class_1887 {
    public final class_1886 target;

    /**
     * Rarity and slots are dropped here, where Minecraft's Enchantment keeps both.
     */
    protected class_1887(class_1887.class_1888 rarity, class_1886 target, class_1304[] slots) {
        this.target = target;
    }

    public int method_8182(int level) { return 1 + level * 10; }
    public int method_20742(int level) { return method_8182(level) + 5; }
    public int method_8183() { return 1; }
    public int method_8187() { return 1; }
    public boolean method_8192(class_1799 stack) { return target.isAcceptableItem(stack.method_7909()); }
    public boolean method_8193() { return false; }
    public boolean method_25950() { return true; }

    public enum class_1888 { COMMON, field_9091 }
}
