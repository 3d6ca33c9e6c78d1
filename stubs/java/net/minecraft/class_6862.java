// Stand-in for Minecraft 1.19.2's TagKey (class_6862), holding the ids that the tag's data lists.
package net.minecraft;

import java.util.Set;

public record class_6862<T>(class_2960 id, Set<class_2960> values) {}
