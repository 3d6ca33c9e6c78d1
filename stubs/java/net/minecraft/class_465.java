// Stand-in for Minecraft 1.19.2's HandledScreen (class_465): the panel, its slots, the hovered slot and clicks
// that reach the server's handler through the loopback.
package net.minecraft;

public abstract class class_465<T extends class_1703> extends class_437 {
    protected int field_2792 = 176;
    protected int field_2779 = 166;
    protected int field_25267 = 8;
    protected int field_25268 = 6;
    protected int field_25270 = field_2779 - 94;
    protected final T field_2797;
    protected class_1735 field_2787;
    public int x;
    public int y;
    private final class_2561 playerInventoryTitle = class_2561.method_43471("container.inventory");

    protected class_465(T handler, class_1661 inventory, class_2561 title) {
        super(title);
        this.field_2797 = handler;
    }

    public T method_17577() { return field_2797; }

    @Override
    protected void method_25426() {
        x = (field_22789 - field_2792) / 2;
        y = (field_22790 - field_2779) / 2;
    }

    protected abstract void method_2389(class_4587 matrices, float delta, int mouseX, int mouseY);

    @Override
    public void method_25394(class_4587 matrices, int mouseX, int mouseY, float delta) {
        method_2389(matrices, delta, mouseX, mouseY);
        field_2787 = null;
        for (class_1735 slot : field_2797.field_7761) {
            client.method_1480().method_4023(slot.method_7677(), x + slot.x, y + slot.y);
            client.method_1480().method_4025(field_22793, slot.method_7677(), x + slot.x, y + slot.y);
            if (slotAt(mouseX, mouseY) == slot) field_2787 = slot;
        }
        field_22793.draw(matrices, field_22785, x + field_25267, y + field_25268);
        field_22793.draw(matrices, playerInventoryTitle, x + 8, y + field_25270);
    }

    /** drawMouseoverTooltip */
    protected void method_2380(class_4587 matrices, int mouseX, int mouseY) {
        // Shows the tooltip even while the cursor holds a stack, which Minecraft skips.
        if (field_2787 != null && field_2787.method_7681()) renderTooltip(matrices, field_2787.method_7677(), mouseX, mouseY);
    }

    private class_1735 slotAt(double mouseX, double mouseY) {
        for (class_1735 slot : field_2797.field_7761) {
            if (mouseX >= x + slot.x - 1 && mouseX < x + slot.x + 17 && mouseY >= y + slot.y - 1 && mouseY < y + slot.y + 17) return slot;
        }
        return null;
    }

    @Override
    public boolean method_25402(double mouseX, double mouseY, int button) {
        class_1735 slot = slotAt(mouseX, mouseY);
        // Only left clicks reach the handler, while Minecraft also handles other buttons and sends
        // the click to the server as a packet rather than calling its handler here.
        if (slot == null || button != 0) return false;
        class_3222 player = client.server.player;
        if (player.field_7512 != null && player.field_7512.syncId == field_2797.syncId) {
            player.field_7512.onSlotClick(slot.field_7874, method_25442(), player);
            player.field_7512.method_7623();
        }
        return true;
    }

    /** Closing: the server's handler closes (its cursor stack goes back), then the client's. */
    public void close() {
        client.server.player.closeHandledScreen();
        client.field_1724.closeHandledScreen();
        client.setScreen(null);
    }
}
