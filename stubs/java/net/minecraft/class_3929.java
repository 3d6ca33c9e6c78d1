// Stand-in for Minecraft 1.19.2's HandledScreens (class_3929): screen providers by handler type, and the
// client side of opening a screen.
package net.minecraft;

import java.util.HashMap;
import java.util.Map;

public class class_3929 {
    private static final Map<class_3917<?>, class_3930<?, ?>> PROVIDERS = new HashMap<>();

    public static <M extends class_1703, U extends class_437> void method_17542(class_3917<? extends M> type, class_3930<M, U> provider) {
        PROVIDERS.put(type, provider);
    }

    @SuppressWarnings("unchecked")
    public static <T extends class_1703> void open(class_3917<T> type, class_310 client, int syncId, class_2561 title, class_2540 buf) {
        class_1661 inventory = client.field_1724.method_31548();
        T handler = type.create(syncId, inventory, buf);
        client.field_1724.field_7512 = handler;
        // A type with no provider fails here, whereas Minecraft logs a warning and opens nothing.
        client.setScreen(((class_3930<T, ?>) PROVIDERS.get(type)).create(handler, inventory, title));
    }

    public interface class_3930<H extends class_1703, S extends class_437> {
        S create(H handler, class_1661 inventory, class_2561 title);
    }
}
