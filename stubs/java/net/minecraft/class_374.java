// Stand-in for Minecraft 1.19.2's ToastManager (class_374): records each toast shown.
package net.minecraft;

public class class_374 {
    public void add(class_370 toast) {
        class_310.show("toast: " + toast.title().getString() + " | " + toast.description().getString());
    }
}
