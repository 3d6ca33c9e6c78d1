// Stand-in for Minecraft 1.19.2's HitResult (class_239) and its Type (class_240).
package net.minecraft;

public record class_239(class_239.class_240 type) {
    public class_239.class_240 method_17783() { return type; }

    public enum class_240 { field_1333, BLOCK, ENTITY }
}
