// Stand-in for Minecraft 1.19.2's World (class_1937): its entities, spawned and ticked.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public class class_1937 {
    public final boolean field_9236;
    public final List<class_1297> entities = new ArrayList<>();

    protected class_1937(boolean isClient) {
        this.field_9236 = isClient;
    }

    /**
     * Always returns true, whereas Minecraft can refuse a spawn.
     */
    public boolean spawnEntity(class_1297 entity) {
        return entities.add(entity);
    }

    public void tick() {
        for (class_1297 entity : List.copyOf(entities)) {
            if (entity.method_5805()) entity.method_5773();
        }
    }
}
