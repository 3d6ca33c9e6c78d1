// Stand-in for Minecraft 1.19.2's Items (class_1802): the few vanilla items that the mod's flows use.
package net.minecraft;

public class class_1802 {
    public static final class_1792 AIR = register("air", new class_1792(new class_1792.class_1793()));
    public static final class_1792 field_8107 = register("arrow", new class_1744(new class_1792.class_1793()));
    /**
     * Spectral and tipped arrows are plain class_1744 here; Minecraft gives each its own subclass
     * of it.
     */
    public static final class_1792 field_8236 = register("spectral_arrow", new class_1744(new class_1792.class_1793()));
    public static final class_1792 TIPPED_ARROW = register("tipped_arrow", new class_1744(new class_1792.class_1793()));
    public static final class_1792 BOW = register("bow", new class_1753(new class_1792.class_1793().maxDamage(384)));
    public static final class_1792 CROSSBOW = register("crossbow", new class_1764(new class_1792.class_1793().maxDamage(465)));
    public static final class_1792 STICK = register("stick", new class_1792(new class_1792.class_1793()));

    private static class_1792 register(String id, class_1792 item) {
        return class_2378.method_10230(class_2378.field_11142, new class_2960(id), item);
    }
}
