// Stand-in for Fabric API's KeyBindingHelper; a stand-in key binding listens to its key from its construction.
package net.fabricmc.fabric.api.client.keybinding.v1;

import net.minecraft.class_304;

public final class KeyBindingHelper {
    public static class_304 registerKeyBinding(class_304 keyBinding) {
        return keyBinding;
    }
}
