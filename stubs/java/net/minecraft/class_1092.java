// Stand-in for Minecraft 1.19.2's BakedModelManager (class_1092): one baked model per registered item's
// inventory variant, the missing model for any other id.
package net.minecraft;

import java.util.HashMap;
import java.util.Map;

public class class_1092 {
    private final Map<String, class_1087> models = new HashMap<>();
    private final class_1087 missing = new class_1087("minecraft:builtin/missing#missing");

    public class_1087 method_4742(class_1091 id) {
        if (!id.variant().equals("inventory") || class_2378.field_11142.method_10223(id.id()) == null) return missing;
        return models.computeIfAbsent(id.toString(), class_1087::new);
    }

    /** getMissingModel */
    public class_1087 method_4744() { return missing; }
}
