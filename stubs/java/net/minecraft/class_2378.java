// Stand-in for Minecraft 1.19.2's Registry (class_2378): ids to values, in registration order.
package net.minecraft;

import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

public class class_2378<T> implements Iterable<T> {
    public static final class_2348<class_1792> field_11142 = new class_2348<>();
    public static final class_2348<class_1842> field_11143 = new class_2348<>();
    public static final class_2378<class_1887> field_11160 = new class_2378<>();
    public static final class_2378<class_3917<?>> field_17429 = new class_2378<>();

    private final Map<class_2960, T> byId = new LinkedHashMap<>();
    private final Map<T, class_2960> ids = new HashMap<>();

    public static <V, T extends V> T method_10230(class_2378<V> registry, class_2960 id, T value) {
        if (registry.byId.containsKey(id)) throw new IllegalStateException("Adding duplicate key '" + id + "' to registry");
        registry.byId.put(id, value);
        registry.ids.put(value, id);
        return value;
    }

    /**
     * Unknown ids give null even for class_2348, whereas Minecraft's defaulted registries return
     * their default entry.
     */
    public T method_10223(class_2960 id) { return byId.get(id); }
    public Set<class_2960> method_10235() { return byId.keySet(); }
    public class_2960 getId(T value) { return ids.get(value); }
    @Override public Iterator<T> iterator() { return byId.values().iterator(); }
}
