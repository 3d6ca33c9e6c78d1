// Stand-in for Minecraft 1.19.2's PersistentProjectileEntity (class_1665): an arrow that lands on its first
// tick (the stand-in has no physics) and can then be picked up as its pickup permission allows.
package net.minecraft;

public class class_1665 extends class_1676 {
    protected class_1665.class_1666 field_7572 = class_1666.DISALLOWED;
    private final class_1799 stack;
    private boolean inGround;

    public class_1665(class_1937 world, class_1309 owner, class_1799 stack) {
        super(world, owner);
        this.stack = stack;
        if (owner instanceof class_1657) field_7572 = class_1666.ALLOWED;
    }

    @Override
    public void method_5773() {
        inGround = true;
    }

    @Override
    public void method_5694(class_1657 player) {
        if (!world.field_9236 && inGround) {
            boolean pickedUp = switch (field_7572) {
                case ALLOWED -> player.method_31548().insertStack(stack.method_7972());
                case field_7594 -> player.method_31549().field_7477;
                case DISALLOWED -> false;
            };
            if (pickedUp) discard();
        }
    }

    public enum class_1666 { DISALLOWED, ALLOWED, field_7594 }
}
