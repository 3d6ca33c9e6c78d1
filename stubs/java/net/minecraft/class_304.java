// Stand-in for Minecraft 1.19.2's KeyBinding (class_304): counts the presses of its key until they are consumed.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public class class_304 {
    private static final List<class_304> ALL = new ArrayList<>();
    private final int code;
    private int timesPressed;

    public class_304(String translationKey, class_3675.class_307 type, int code, String category) {
        this.code = code;
        ALL.add(this);
    }

    public static void onKeyPressed(int code) {
        ALL.stream().filter(binding -> binding.code == code).forEach(binding -> binding.timesPressed++);
    }

    /** wasPressed: consumes one press. */
    public boolean method_1436() {
        if (timesPressed == 0) return false;
        timesPressed--;
        return true;
    }
}
