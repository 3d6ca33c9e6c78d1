// Stand-in for Minecraft 1.19.2's TooltipComponent (class_5684).
package net.minecraft;

public interface class_5684 {
    int method_32661();

    int method_32664(class_327 textRenderer);

    void method_32666(class_327 textRenderer, int x, int y, class_4587 matrices, class_918 itemRenderer, int z);
}
