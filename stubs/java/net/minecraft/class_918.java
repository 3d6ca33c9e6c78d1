// Stand-in for Minecraft 1.19.2's ItemRenderer (class_918): models by item id, and records of what it draws.
package net.minecraft;

public class class_918 {
    private final class_763 models = new class_763();

    public class_763 method_4012() { return models; }

    public class_1087 method_4019(class_1799 stack, class_1937 world, class_1309 entity, int seed) {
        return models.method_3303().method_4742(new class_1091(class_2378.field_11142.getId(stack.method_7909()), "inventory"));
    }

    public void method_4023(class_1799 stack, int x, int y) {
        if (!stack.method_7960()) class_310.show("item: " + method_4019(stack, null, null, 0) + " at " + x + "," + y);
    }

    /**
     * Prints only the bar and count, while Minecraft's overlay also shades the item's cooldown.
     */
    public void method_4025(class_327 textRenderer, class_1799 stack, int x, int y) {
        if (stack.method_7960()) return;
        class_1792 item = stack.method_7909();
        if (item.method_31567(stack)) {
            class_310.show(String.format("bar: step %d colour #%06X at %d,%d", item.method_31569(stack), item.method_31571(stack), x, y));
        }
        if (stack.method_7947() > 1) class_310.show("count: " + stack.method_7947() + " at " + x + "," + y);
    }
}
