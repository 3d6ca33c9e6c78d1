// Stand-in for Minecraft 1.19.2's Style (class_2583): its colour.
package net.minecraft;

import java.io.Serializable;

public record class_2583(class_124 color) implements Serializable {
    public static final class_2583 EMPTY = new class_2583(null);

    public class_2583 method_10977(class_124 color) { return new class_2583(color); }
}
