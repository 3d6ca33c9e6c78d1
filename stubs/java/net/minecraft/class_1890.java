// Stand-in for Minecraft 1.19.2's EnchantmentHelper (class_1890): levels from a stack's Enchantments list, and
// the enchanting table's choice of entries.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public class class_1890 {
    public static int method_8225(class_1887 enchantment, class_1799 stack) {
        class_2960 id = class_2378.field_11160.getId(enchantment);
        class_2499 list = stack.method_7960() || stack.method_7969() == null ? new class_2499()
                : stack.method_7969().method_10554("Enchantments", 10);
        for (int i = 0; i < list.size(); i++) {
            if (id != null && id.equals(class_2960.method_12829(list.method_10602(i).method_10558("id")))) {
                // The level is returned unclamped, whereas Minecraft clamps it to 0 through 255.
                return list.method_10602(i).method_10550("lvl");
            }
        }
        return 0;
    }

    /** getPossibleEntries */
    public static List<class_1889> method_8229(int power, class_1799 stack, boolean treasureAllowed) {
        List<class_1889> entries = new ArrayList<>();
        for (class_1887 enchantment : class_2378.field_11160) {
            if (enchantment.method_8193() && !treasureAllowed || !enchantment.method_25950()
                    || !enchantment.target.isAcceptableItem(stack.method_7909())) continue;
            for (int level = enchantment.method_8183(); level >= enchantment.method_8187(); level--) {
                if (power >= enchantment.method_8182(level) && power <= enchantment.method_20742(level)) {
                    entries.add(new class_1889(enchantment, level));
                    break;
                }
            }
        }
        return entries;
    }
}
