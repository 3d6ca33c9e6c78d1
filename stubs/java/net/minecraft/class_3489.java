// Stand-in for Minecraft 1.19.2's ItemTags (class_3489): the arrows tag.
package net.minecraft;

import java.util.Set;

public class class_3489 {
    public static final class_6862<class_1792> field_18317 = new class_6862<>(new class_2960("arrows"),
            Set.of(new class_2960("arrow"), new class_2960("spectral_arrow"), new class_2960("tipped_arrow")));
}
