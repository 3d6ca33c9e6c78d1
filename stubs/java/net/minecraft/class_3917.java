// Stand-in for Minecraft 1.19.2's ScreenHandlerType (class_3917) and its Factory (class_3918).
package net.minecraft;

public class class_3917<T extends class_1703> {
    private final class_3918<T> factory;

    public class_3917(class_3918<T> factory) {
        this.factory = factory;
    }

    /** The client's handler for a screen the server opened; a plain type takes nothing from the buf. */
    public T create(int syncId, class_1661 inventory, class_2540 buf) {
        return factory.create(syncId, inventory);
    }

    public interface class_3918<T extends class_1703> {
        T create(int syncId, class_1661 inventory);
    }
}
