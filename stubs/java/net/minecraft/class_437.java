// Stand-in for Minecraft 1.19.2's Screen (class_437): size, init, the keyboard's modifiers and item tooltips.
package net.minecraft;

import net.fabricmc.fabric.api.client.rendering.v1.TooltipComponentCallback;

import org.lwjgl.glfw.GLFW;

public class class_437 extends class_332 {
    protected final class_2561 field_22785;
    public int field_22789;
    public int field_22790;
    protected class_327 field_22793;
    protected class_310 client;

    protected class_437(class_2561 title) {
        this.field_22785 = title;
    }

    public class_2561 getTitle() { return field_22785; }

    public void init(class_310 client, int width, int height) {
        this.client = client;
        this.field_22789 = width;
        this.field_22790 = height;
        this.field_22793 = client.textRenderer;
        method_25426();
    }

    protected void method_25426() {}

    public void method_25394(class_4587 matrices, int mouseX, int mouseY, float delta) {}

    public void method_25420(class_4587 matrices) {
        // Always draws the translucent gradient, whereas Minecraft draws it only while a world is
        // loaded and otherwise draws the options background texture.
        method_25296(matrices, 0, 0, field_22789, field_22790, 0xC0101010, 0xD0101010);
    }

    public boolean method_25402(double mouseX, double mouseY, int button) { return false; }

    public static boolean method_25442() {
        return class_310.method_1551().isKeyDown(GLFW.GLFW_KEY_LEFT_SHIFT) || class_310.method_1551().isKeyDown(GLFW.GLFW_KEY_RIGHT_SHIFT);
    }

    public static boolean method_25443() {
        return class_310.method_1551().isKeyDown(GLFW.GLFW_KEY_LEFT_ALT) || class_310.method_1551().isKeyDown(GLFW.GLFW_KEY_RIGHT_ALT);
    }

    /** An item's tooltip: its lines, then the component that its tooltip data turns into. */
    public void renderTooltip(class_4587 matrices, class_1799 stack, int x, int y) {
        // Always asks for the basic tooltip and prints its lines, unlike Minecraft, which asks for
        // advanced lines when advanced tooltips are on.
        for (class_2561 line : stack.method_7950(client.field_1724, class_1836.BASIC)) class_310.show("tooltip: " + line.getString());
        stack.method_7909().method_32346(stack).map(data -> TooltipComponentCallback.EVENT.invoker().getComponent(data)).ifPresent(component -> {
            class_310.show("tooltip component: " + component.method_32664(field_22793) + "x" + component.method_32661());
            component.method_32666(field_22793, x, y, matrices, client.method_1480(), 0);
        });
    }
}
