// Stand-in for Minecraft 1.19.2's MathHelper (class_3532).
package net.minecraft;

public class class_3532 {
    public static int method_15353(float r, float g, float b) {
        return (int) (r * 255.0F) << 16 | (int) (g * 255.0F) << 8 | (int) (b * 255.0F);
    }

    public static int method_38788(int a, int b) {
        return -Math.floorDiv(-a, b);
    }
}
