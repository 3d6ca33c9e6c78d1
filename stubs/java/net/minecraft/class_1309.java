// Stand-in for Minecraft 1.19.2's LivingEntity (class_1309): hands and the active (in use) item.
package net.minecraft;

public class class_1309 extends class_1297 {
    private class_1799 activeItem = class_1799.field_8037;
    private int itemUseTimeLeft;

    public class_1309(class_1937 world) {
        super(world);
    }

    public class_1799 method_5998(class_1268 hand) { return class_1799.field_8037; }
    public class_1799 method_6047() { return method_5998(class_1268.MAIN_HAND); }
    public class_1799 method_6079() { return method_5998(class_1268.OFF_HAND); }
    public class_1799 method_6030() { return activeItem; }

    /**
     * Skips vanilla's empty-stack and already-in-use checks.
     */
    public void setCurrentHand(class_1268 hand) {
        activeItem = method_5998(hand);
        itemUseTimeLeft = activeItem.method_7909().getMaxUseTime(activeItem);
    }

    /** clearActiveItem */
    public void method_6021() {
        activeItem = class_1799.field_8037;
        itemUseTimeLeft = 0;
    }

    public void stopUsingItem() {
        if (!activeItem.method_7960()) activeItem.method_7909().method_7840(activeItem, world, this, itemUseTimeLeft);
        method_6021();
    }

    @Override
    public void method_5773() {
        // Only counts down, whereas vanilla also finishes the use at zero.
        if (!activeItem.method_7960()) itemUseTimeLeft--;
    }
}
