// Stand-in for Minecraft 1.19.2's NbtList (class_2499).
package net.minecraft;

import java.util.ArrayList;

public class class_2499 extends ArrayList<class_2520> implements class_2520 {
    public class_2487 method_10602(int index) {
        // Bad indices throw; Minecraft returns empty.
        return get(index) instanceof class_2487 c ? c : new class_2487();
    }

    @Override
    public class_2499 copy() {
        class_2499 copy = new class_2499();
        forEach(element -> copy.add(element.copy()));
        return copy;
    }
}
