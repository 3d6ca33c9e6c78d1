// Stand-in for Minecraft 1.19.2's PlayerEntity (class_1657).
package net.minecraft;

import java.util.List;
import java.util.OptionalInt;

public class class_1657 extends class_1309 {
    private final class_1661 inventory;
    private final class_1656 abilities = new class_1656();
    public class_1703 field_7512;

    public class_1657(class_1937 world, class_1661 inventory) {
        super(world);
        this.inventory = inventory;
    }

    public class_1661 method_31548() { return inventory; }
    public class_1656 method_31549() { return abilities; }

    @Override
    public class_1799 method_5998(class_1268 hand) {
        return hand == class_1268.MAIN_HAND ? inventory.getMainHandStack() : inventory.offHand.get(0);
    }

    /** getArrowType */
    public class_1799 method_18808(class_1799 weapon) {
        // Every weapon matches the arrows tag here, whereas vanilla asks the weapon's own
        // predicates, so a crossbow there also takes held fireworks.
        if (!(weapon.method_7909() instanceof class_1811)) return class_1799.field_8037;
        for (class_1799 held : List.of(method_6079(), method_6047())) {
            if (held.method_31573(class_3489.field_18317)) return held;
        }
        for (int i = 0; i < inventory.method_5439(); i++) {
            class_1799 stack = inventory.method_5438(i);
            if (stack.method_31573(class_3489.field_18317)) return stack;
        }
        return abilities.field_7477 ? new class_1799(class_1802.field_8107) : class_1799.field_8037;
    }

    /** What the server does with a use-item packet. */
    public class_1271<class_1799> useItem(class_1268 hand) {
        return method_5998(hand).method_7909().method_7836(world, this, hand);
    }

    public void method_7353(class_2561 message, boolean actionBar) {
        class_310.show((actionBar ? "action bar: " : "chat: ") + message.getString());
    }

    public void method_17356(class_3414 sound, class_3419 category, float volume, float pitch) {
        class_310.show("sound: " + sound);
    }

    public OptionalInt method_17355(class_3908 factory) {
        return OptionalInt.empty();
    }

    public void closeHandledScreen() {
        if (field_7512 != null) field_7512.method_7595(this);
        // Vanilla falls back to the player's own inventory handler here, not null.
        field_7512 = null;
    }
}
