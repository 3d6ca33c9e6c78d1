package dev.velnozo.lazyquiver.client.screen;

import com.mojang.blaze3d.systems.RenderSystem;

import dev.velnozo.lazyquiver.screen.QuiverScreenHandler;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_1661;
import net.minecraft.class_2561;
import net.minecraft.class_2960;
import net.minecraft.class_4587;
import net.minecraft.class_465;

/**
 * Quiver container screen with up to 9 rows, drawn from the 3-row shulker box texture by repeating
 * its first slot row.
 */
@Environment(EnvType.CLIENT)
public class QuiverScreen extends class_465<QuiverScreenHandler> {

    private static final class_2960 TEXTURE =
            new class_2960("textures/gui/container/shulker_box.png");

    /** Height of the top border (title area) */
    private static final int TOP_BORDER = 17;
    /** Height of one slot row */
    private static final int SLOT_ROW = 18;
    /** Height of the bottom section (player inventory + padding) */
    private static final int BOTTOM_SECTION = 96;

    // shulker_box.png layout: top(17px) + 3 rows(54px) + bottom(96px)
    private static final int TEXTURE_ROWS = 3;

    public QuiverScreen(QuiverScreenHandler handler, class_1661 inventory, class_2561 title) {
        super(handler, inventory, title);
        // Capped at 9 rows. With 5 rows the height is 17 + 5*18 + 96 = 203 px and the player
        // inventory title sits at 109.
        int rows = Math.min(handler.getRows(), 9);
        // Override containerHeight: 17px top + slot rows + 96px bottom (inventory section + padding)
        this.field_2779 = TOP_BORDER + rows * SLOT_ROW + BOTTOM_SECTION;
        // Place the player inventory title above the player inventory section
        this.field_25270 = this.field_2779 - 94;
    }

    /**
     * Renders the shulker_box texture, stretched to the number of rows,
     * and highlights the selected slot.
     */
    @Override
    protected void method_2389(class_4587 matrices, float delta, int mouseX, int mouseY) {
        int x = (this.field_22789 - this.field_2792) / 2;
        int y = (this.field_22790 - this.field_2779) / 2;

        RenderSystem.setShaderTexture(0, TEXTURE);

        // Must use the same cap as the constructor, or the drawn background and the
        // background height disagree and the bottom section shifts.
        int rows = Math.min(this.field_2797.getRows(), 9);
        int containerHeight = TOP_BORDER + rows * SLOT_ROW;

        // Up to 3 rows fit inside the texture. Fewer rows just cut the blit short.
        if (rows <= TEXTURE_ROWS) {
            // Single blit: top + slots
            method_25302(matrices, x, y, 0, 0, this.field_2792, containerHeight);
        } else {
            // Top portion: through row 3 (71px total)
            method_25302(matrices, x, y, 0, 0, this.field_2792, TOP_BORDER + TEXTURE_ROWS * SLOT_ROW);
            // Extra rows: 18px each, repeat the first row band of the texture
            for (int i = TEXTURE_ROWS; i < rows; i++) {
                // Source y TOP_BORDER is the texture's first slot row. With 5 rows, i = 3 and 4
                // draw at y+71 and y+89.
                method_25302(matrices, x, y + TOP_BORDER + i * SLOT_ROW, 0, TOP_BORDER, this.field_2792, SLOT_ROW);
            }
        }

        // Bottom portion: inventory section + padding (96px from texture y=71)
        method_25302(matrices, x, y + containerHeight, 0, TOP_BORDER + TEXTURE_ROWS * SLOT_ROW, this.field_2792, BOTTOM_SECTION);

        // Highlight selected slot with a semi-transparent orange frame
        int selectedSlot = this.field_2797.getSelectedSlot();
        int slotCount = this.field_2797.getShownSlots();
        // A negative or out-of-range index draws no frame.
        if (selectedSlot >= 0 && selectedSlot < slotCount) {
            int slotRow = selectedSlot / 9;
            int slotCol = selectedSlot % 9;
            // Slots start 8 px in and 18 px down, 18 px apart, nine per row. Index 11 is column 2,
            // row 1, at x+44, y+36.
            int slotX = x + 8 + slotCol * 18;
            int slotY = y + 18 + slotRow * SLOT_ROW;
            int highlight = 0xCCFFAA00;
            // Four 1 px bars form a frame one pixel outside the 16x16 slot.
            method_25296(matrices, slotX - 1, slotY - 1, slotX + 17, slotY, highlight, highlight);
            method_25296(matrices, slotX - 1, slotY + 16, slotX + 17, slotY + 17, highlight, highlight);
            method_25296(matrices, slotX - 1, slotY, slotX, slotY + 16, highlight, highlight);
            method_25296(matrices, slotX + 16, slotY, slotX + 17, slotY + 16, highlight, highlight);
        }
    }

    @Override
    protected void method_25426() {
        super.method_25426();
        // Centres the title on the panel width instead of using a fixed x.
        this.field_25267 = (this.field_2792 - this.field_22793.method_27525(this.field_22785)) / 2;
        this.field_25268 = 6;  // vanilla title Y position
    }

    @Override
    public void method_25394(class_4587 matrices, int mouseX, int mouseY, float delta) {
        // Order matters: later calls paint over earlier ones, so the hovered slot's tooltip
        // draws above both the background and the screen.
        this.method_25420(matrices);
        super.method_25394(matrices, mouseX, mouseY, delta);
        this.method_2380(matrices, mouseX, mouseY);
    }
}
