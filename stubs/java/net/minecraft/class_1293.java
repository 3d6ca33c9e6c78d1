// Stand-in for Minecraft 1.19.2's StatusEffectInstance (class_1293): the effect's translation key, colour and amplifier.
package net.minecraft;

public record class_1293(String translationKey, int color, int amplifier) {
    public int method_5578() { return amplifier; }
}
