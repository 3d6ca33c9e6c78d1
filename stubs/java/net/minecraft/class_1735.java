// Stand-in for Minecraft 1.19.2's Slot (class_1735).
package net.minecraft;

public class class_1735 {
    public final class_1263 inventory;
    private final int index;
    public final int x;
    public final int y;
    public int field_7874;

    public class_1735(class_1263 inventory, int index, int x, int y) {
        this.inventory = inventory;
        this.index = index;
        this.x = x;
        this.y = y;
    }

    public class_1799 method_7677() { return inventory.method_5438(index); }
    public boolean method_7681() { return !method_7677().method_7960(); }
    public boolean method_7680(class_1799 stack) { return true; }
    public void method_7668() { inventory.method_5431(); }

    public void method_7673(class_1799 stack) {
        inventory.method_5447(index, stack);
        method_7668();
    }
}
