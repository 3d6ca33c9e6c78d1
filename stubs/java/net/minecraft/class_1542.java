// Stand-in for Minecraft 1.19.2's ItemEntity (class_1542): vanilla's pickup on touch.
package net.minecraft;

public class class_1542 extends class_1297 {
    private final class_1799 stack;

    public class_1542(class_1937 world, class_1799 stack) {
        super(world);
        this.stack = stack;
    }

    public class_1799 method_6983() { return stack; }

    @Override
    public void method_5694(class_1657 player) {
        // Vanilla first checks a pickup delay and an owner; this stub does not.
        if (!world.field_9236) {
            int count = stack.method_7947();
            if (player.method_31548().insertStack(stack) && stack.method_7960()) {
                discard();
                stack.method_7939(count);
            }
        }
    }
}
