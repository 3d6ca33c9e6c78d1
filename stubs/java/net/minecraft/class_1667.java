// Stand-in for Minecraft 1.19.2's ArrowEntity (class_1667): a plain or tipped arrow and its potion colour.
package net.minecraft;

public class class_1667 extends class_1665 {
    private final int color;

    public class_1667(class_1937 world, class_1309 owner, class_1799 stack) {
        super(world, owner, stack);
        class_1842 potion = class_1842.of(stack);
        this.color = potion == null ? -1 : potion.getColor();
    }

    public int method_7460() { return color; }
}
