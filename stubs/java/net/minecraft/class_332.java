// Stand-in for Minecraft 1.19.2's DrawableHelper (class_332): records each fill, gradient and blit.
package net.minecraft;

public class class_332 {
    /**
     * Records the corners as given; Minecraft's fill swaps reversed corners before drawing.
     */
    public static void method_25294(class_4587 matrices, int x1, int y1, int x2, int y2, int color) {
        class_310.show(String.format("fill: %d,%d to %d,%d #%08X", x1, y1, x2, y2, color));
    }

    protected void method_25296(class_4587 matrices, int x1, int y1, int x2, int y2, int colorStart, int colorEnd) {
        class_310.show(String.format("gradient: %d,%d to %d,%d #%08X #%08X", x1, y1, x2, y2, colorStart, colorEnd));
    }

    public void method_25302(class_4587 matrices, int x, int y, int u, int v, int width, int height) {
        class_310.show(String.format("blit: %d,%d from %d,%d size %dx%d", x, y, u, v, width, height));
    }
}
