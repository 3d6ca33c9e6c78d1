// Stand-in for Minecraft 1.19.2's SystemToast (class_370) and its Type (class_371).
package net.minecraft;

public record class_370(class_370.class_371 type, class_2561 title, class_2561 description) {
    public static void method_1990(class_374 manager, class_370.class_371 type, class_2561 title, class_2561 description) {
        manager.add(new class_370(type, title, description));
    }

    public enum class_371 { field_2218 }
}
