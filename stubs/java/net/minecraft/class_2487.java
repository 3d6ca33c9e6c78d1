// Stand-in for Minecraft 1.19.2's NbtCompound (class_2487): named values; type numbers 1 byte, 3 int,
// 8 string, 9 list, 10 compound, 99 any number.
package net.minecraft;

import java.util.LinkedHashMap;
import java.util.Map;

public class class_2487 implements class_2520 {
    private final Map<String, Object> values = new LinkedHashMap<>();

    public boolean method_10545(String key) { return values.containsKey(key); }

    public boolean method_10573(String key, int type) {
        Object value = values.get(key);
        // Types other than these five count as absent here, unlike Minecraft's full set.
        int actual = value instanceof Byte ? 1 : value instanceof Integer ? 3 : value instanceof String ? 8
                : value instanceof class_2499 ? 9 : value instanceof class_2487 ? 10 : 0;
        return actual != 0 && (actual == type || type == 99 && value instanceof Number);
    }

    public int method_10550(String key) { return values.get(key) instanceof Number n ? n.intValue() : 0; }
    public boolean method_10577(String key) { return method_10550(key) != 0; }
    public String method_10558(String key) { return values.get(key) instanceof String s ? s : ""; }
    public class_2487 method_10562(String key) { return values.get(key) instanceof class_2487 c ? c : new class_2487(); }
    /**
     * The element type is ignored; Minecraft returns an empty list when a non-empty list holds
     * another type.
     */
    public class_2499 method_10554(String key, int type) { return values.get(key) instanceof class_2499 l ? l : new class_2499(); }

    public class_2520 method_10566(String key, class_2520 element) {
        values.put(key, element);
        return element;
    }

    public void method_10569(String key, int value) { values.put(key, value); }
    public void method_10556(String key, boolean value) { values.put(key, (byte) (value ? 1 : 0)); }
    public void method_10582(String key, String value) { values.put(key, value); }

    @Override
    public class_2487 copy() {
        class_2487 copy = new class_2487();
        values.forEach((key, value) -> copy.values.put(key, value instanceof class_2520 e ? e.copy() : value));
        return copy;
    }

    @Override public boolean equals(Object o) { return o instanceof class_2487 c && c.values.equals(values); }
    @Override public int hashCode() { return values.hashCode(); }
    @Override public String toString() { return values.toString(); }
}
