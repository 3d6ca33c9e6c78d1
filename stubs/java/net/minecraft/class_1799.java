// Stand-in for Minecraft 1.19.2's ItemStack (class_1799).
package net.minecraft;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public final class class_1799 {
    public static final class_1799 field_8037 = new class_1799(null, 0);

    private final class_1792 item;
    private int count;
    private class_2487 nbt;

    public class_1799(class_1935 item) { this(item, 1); }

    public class_1799(class_1935 item, int count) {
        this.item = item == null ? null : item.method_8389();
        this.count = count;
    }

    public static class_1799 method_7915(class_2487 nbt) {
        class_1792 item = class_2378.field_11142.method_10223(new class_2960(nbt.method_10558("id")));
        class_1799 stack = new class_1799(item, nbt.method_10550("Count"));
        if (nbt.method_10573("tag", 10)) stack.nbt = nbt.method_10562("tag").copy();
        return stack;
    }

    public class_2487 method_7953(class_2487 nbt) {
        nbt.method_10582("id", String.valueOf(class_2378.field_11142.getId(method_7909())));
        // Written as an int, whereas vanilla writes a byte.
        nbt.method_10569("Count", count);
        if (this.nbt != null) nbt.method_10566("tag", this.nbt.copy());
        return nbt;
    }

    public boolean method_7960() {
        return this == field_8037 || item == null || item == class_1802.AIR || count <= 0;
    }

    public class_1792 method_7909() { return method_7960() ? class_1802.AIR : item; }
    public int method_7914() { return method_7909().getMaxCount(); }
    public int method_7947() { return method_7960() ? 0 : count; }
    public void method_7939(int count) { this.count = count; }
    public void method_7933(int amount) { count += amount; }
    public void method_7934(int amount) { count -= amount; }
    public class_2487 method_7969() { return nbt; }
    public void setNbt(class_2487 nbt) { this.nbt = nbt; }

    public class_2487 method_7948() {
        if (nbt == null) nbt = new class_2487();
        return nbt;
    }

    public class_1799 split(int amount) {
        int taken = Math.min(amount, count);
        class_1799 split = method_7972();
        split.count = taken;
        count -= taken;
        return split;
    }

    public class_1799 method_7972() {
        if (method_7960()) return field_8037;
        class_1799 copy = new class_1799(item, count);
        if (nbt != null) copy.nbt = nbt.copy();
        return copy;
    }

    public String method_7922() { return method_7909().method_7866(this); }

    public class_2561 method_7964() {
        class_2487 display = nbt == null ? new class_2487() : nbt.method_10562("display");
        // The name is taken as literal text, whereas vanilla parses it as JSON text.
        return display.method_10573("Name", 8) ? class_2561.method_43470(display.method_10558("Name"))
                : class_2561.method_43471(method_7922());
    }

    public class_1799 method_7977(class_2561 name) {
        class_2487 display = method_7948().method_10562("display");
        // Stores the plain string, whereas vanilla stores the text as JSON.
        display.method_10582("Name", name.getString());
        nbt.method_10566("display", display);
        return this;
    }

    public boolean method_31573(class_6862<class_1792> tag) {
        return tag.values().contains(class_2378.field_11142.getId(method_7909()));
    }

    public List<class_2561> method_7950(class_1657 player, class_1836 context) {
        List<class_2561> tooltip = new ArrayList<>();
        tooltip.add(method_7964());
        // Only the name and the item's lines, whereas vanilla also adds enchantments, modifiers
        // and advanced details.
        method_7909().method_7851(this, player == null ? null : player.method_37908(), tooltip, context);
        return tooltip;
    }

    public void addEnchantment(class_1887 enchantment, int level) {
        class_2487 entry = new class_2487();
        entry.method_10582("id", class_2378.field_11160.getId(enchantment).toString());
        // Stored as an int, whereas vanilla stores a short.
        entry.method_10569("lvl", level);
        class_2499 list = method_7948().method_10554("Enchantments", 10);
        list.add(entry);
        nbt.method_10566("Enchantments", list);
    }

    public static boolean method_31577(class_1799 a, class_1799 b) {
        return a.method_7909() == b.method_7909() && Objects.equals(a.nbt, b.nbt);
    }

    /** Moves as much of source onto target (an equal stack) as its max count allows; how many moved. */
    public static int merge(class_1799 source, class_1799 target) {
        int moved = Math.min(source.method_7947(), target.method_7914() - target.method_7947());
        target.method_7933(moved);
        source.method_7934(moved);
        return moved;
    }

    public static boolean areEqual(class_1799 a, class_1799 b) {
        return method_31577(a, b) && a.method_7947() == b.method_7947();
    }

    @Override
    public String toString() {
        return method_7947() + " " + class_2378.field_11142.getId(method_7909());
    }
}
