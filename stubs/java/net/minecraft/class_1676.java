// Stand-in for Minecraft 1.19.2's ProjectileEntity (class_1676): its owner.
package net.minecraft;

public class class_1676 extends class_1297 {
    private final class_1297 owner;

    public class_1676(class_1937 world, class_1297 owner) {
        super(world);
        this.owner = owner;
    }

    public class_1297 method_24921() { return owner; }
}
