package dev.velnozo.lazyquiver;

import net.minecraft.class_1761;

public class ModItemGroup {
    public static final class_1761 LAZYQUIVER =
            class_1761.field_7916; // Reuses an existing vanilla tab

    /**
     * Empty, because LAZYQUIVER points at an existing tab and there is nothing to register.
     */
    public static void register() {}
}
