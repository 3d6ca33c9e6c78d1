/*
 * Draws a quiver's contents inside an item tooltip as a grid of 18 px cells, at most ten per row,
 * from the stack list and selected index carried by QuiverTooltipData. The two size methods and
 * the drawing loop share the same column count and cell size, so the reserved area matches what is
 * painted. An empty list reserves and draws nothing.
 */
package dev.velnozo.lazyquiver.client.tooltip;

import dev.velnozo.lazyquiver.item.QuiverTooltipData;

import java.util.List;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_1799;
import net.minecraft.class_327;
import net.minecraft.class_332;
import net.minecraft.class_3532;
import net.minecraft.class_4587;
import net.minecraft.class_5684;
import net.minecraft.class_918;

@Environment(EnvType.CLIENT)
public class QuiverTooltipComponent implements class_5684 {

    private static final int MAX_COLUMNS = 10;
    private static final int CELL_SIZE = 18;
    private static final int SELECTED_COLOR   = 0xCCFFAA00; // orange highlight
    private static final int UNSELECTED_COLOR = 0x44FFFFFF; // subtle white overlay
    private static final int EMPTY_BG_COLOR   = 0x22FFFFFF; // fainter white for empty slots

    private final List<class_1799> stacks;
    private final int selectedIndex;

    public QuiverTooltipComponent(QuiverTooltipData data) {
        this.stacks = data.stacks();
        this.selectedIndex = data.selectedIndex();
    }

    @Override
    public int method_32661() {
        if (stacks.isEmpty()) return 0;
        // Rows round up: 23 stacks give ceil(23 / 10) = 3 rows, so the height is 3 * 18 + 2 = 56.
        // The extra 2 px is a 1 px margin on each side, matching the +1 offset of every cell.
        int rows = class_3532.method_38788(stacks.size(), MAX_COLUMNS);
        return rows * CELL_SIZE + 2;
    }

    @Override
    public int method_32664(class_327 textRenderer) {
        if (stacks.isEmpty()) return 0;
        // A short list narrows the box: 4 stacks give 4 * 18 + 2 = 74 px.
        int cols = Math.min(MAX_COLUMNS, stacks.size());
        return cols * CELL_SIZE + 2;
    }

    @Override
    public void method_32666(class_327 textRenderer, int x, int y,
            class_4587 matrices, class_918 itemRenderer, int light) {
        if (stacks.isEmpty()) return;

        for (int i = 0; i < stacks.size(); i++) {
            int col = i % MAX_COLUMNS;
            int row = i / MAX_COLUMNS;
            int cellX = x + col * CELL_SIZE + 1;
            int cellY = y + row * CELL_SIZE + 1;

            class_1799 stack = stacks.get(i);
            // The selected index is checked before emptiness, so a selected empty slot is still
            // orange. An index outside the list highlights no cell.
            int bgColor = (i == selectedIndex) ? SELECTED_COLOR :
                          stack.method_7960() ? EMPTY_BG_COLOR : UNSELECTED_COLOR;
            class_332.method_25294(matrices, cellX, cellY, cellX + 16, cellY + 16, bgColor);

            if (!stack.method_7960()) {
                itemRenderer.method_4023(stack, cellX, cellY);
                itemRenderer.method_4025(textRenderer, stack, cellX, cellY);
            }
        }
    }
}
