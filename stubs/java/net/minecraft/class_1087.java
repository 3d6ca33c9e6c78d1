// Stand-in for Minecraft 1.19.2's BakedModel (class_1087): named by the model id it was baked for.
package net.minecraft;

public record class_1087(String modelId) {
    @Override public String toString() { return modelId; }
}
