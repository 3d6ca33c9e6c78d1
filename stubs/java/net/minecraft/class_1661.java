// Stand-in for Minecraft 1.19.2's PlayerInventory (class_1661): 36 main slots (hotbar 0-8) and the off hand,
// as slot 36. The client and the server player share one, which stands in for inventory sync.
package net.minecraft;

public class class_1661 implements class_1263 {
    public final class_2371<class_1799> field_7547 = class_2371.method_10213(36, class_1799.field_8037);
    public final class_2371<class_1799> offHand = class_2371.method_10213(1, class_1799.field_8037);
    public int selectedSlot;
    public class_1657 player;

    public class_1799 getMainHandStack() { return field_7547.get(selectedSlot); }

    @Override public int method_5439() { return 37; }
    @Override public boolean method_5442() { return field_7547.stream().allMatch(class_1799::method_7960) && offHand.get(0).method_7960(); }
    @Override public class_1799 method_5438(int slot) { return slot < 36 ? field_7547.get(slot) : offHand.get(0); }
    @Override public void method_5447(int slot, class_1799 stack) { if (slot < 36) field_7547.set(slot, stack); else offHand.set(0, stack); }
    @Override public class_1799 method_5434(int slot, int amount) { return slot < 36 ? class_1262.method_5430(field_7547, slot, amount) : class_1262.method_5430(offHand, 0, amount); }
    @Override public class_1799 method_5441(int slot) { return slot < 36 ? class_1262.method_5428(field_7547, slot) : class_1262.method_5428(offHand, 0); }
    @Override public void method_5431() {}
    @Override public boolean method_5443(class_1657 player) { return true; }

    @Override
    public void method_5448() {
        field_7547.clear();
        offHand.clear();
    }

    /** Merges into equal stacks (main hand, off hand, then slots in order), then fills the first empty slots. */
    public boolean insertStack(class_1799 stack) {
        int before = stack.method_7947();
        int[] order = new int[38];
        order[0] = selectedSlot;
        order[1] = 36;
        for (int i = 0; i < 36; i++) order[i + 2] = i;
        for (int slot : order) {
            class_1799 held = method_5438(slot);
            if (!stack.method_7960() && !held.method_7960() && class_1799.method_31577(held, stack)) {
                class_1799.merge(stack, held);
            }
        }
        for (int slot = 0; slot < 36 && !stack.method_7960(); slot++) {
            if (field_7547.get(slot).method_7960()) field_7547.set(slot, stack.split(stack.method_7914()));
        }
        return stack.method_7947() < before;
    }

    /** offerOrDrop: what does not fit falls into the world as an item entity. */
    public void method_7398(class_1799 stack) {
        insertStack(stack);
        if (!stack.method_7960()) player.method_37908().spawnEntity(new class_1542(player.method_37908(), stack));
    }

    public void removeOne(class_1799 stack) {
        for (int slot = 0; slot < method_5439(); slot++) {
            if (method_5438(slot) == stack) method_5447(slot, class_1799.field_8037);
        }
    }
}
