// Stand-in for Minecraft 1.19.2's RenderSystem: records the texture bound for drawing.
package com.mojang.blaze3d.systems;

import net.minecraft.class_2960;
import net.minecraft.class_310;

public class RenderSystem {
    public static void setShaderTexture(int unit, class_2960 texture) {
        class_310.show("texture: " + texture);
    }
}
