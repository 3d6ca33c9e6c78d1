/*
 * Carries a quiver's non-empty stacks, their count, and the selected stack's index among them (-1
 * if none).
 */
package dev.velnozo.lazyquiver.item;

import java.util.List;

import net.minecraft.class_1799;
import net.minecraft.class_5632;

public record QuiverTooltipData(List<class_1799> stacks, int filledSlots, int selectedIndex) implements class_5632 {
}
