// Stand-in for Minecraft 1.19.2's BowItem (class_1753): vanilla's use and release.
package net.minecraft;

public class class_1753 extends class_1811 {
    public class_1753(class_1792.class_1793 settings) {
        super(settings);
    }

    @Override
    public int getMaxUseTime(class_1799 stack) { return 72000; }

    @Override
    public class_1271<class_1799> method_7836(class_1937 world, class_1657 user, class_1268 hand) {
        class_1799 bow = user.method_5998(hand);
        if (!user.method_31549().field_7477 && user.method_18808(bow).method_7960()) return class_1271.fail(bow);
        user.setCurrentHand(hand);
        return class_1271.method_22428(bow);
    }

    @Override
    public void method_7840(class_1799 bow, class_1937 world, class_1309 user, int remainingUseTicks) {
        if (!(user instanceof class_1657 player) || world.field_9236) return;
        boolean creative = player.method_31549().field_7477;
        boolean infinite = creative || class_1890.method_8225(class_1893.field_9125, bow) > 0;
        class_1799 arrow = player.method_18808(bow);
        if (arrow.method_7960() && !infinite) return;
        if (arrow.method_7960()) arrow = new class_1799(class_1802.field_8107);
        float pull = (72000 - remainingUseTicks) / 20.0F;
        pull = Math.min((pull * pull + pull * 2.0F) / 3.0F, 1.0F);
        if (pull < 0.1F) return;
        boolean plain = arrow.method_7909() == class_1802.field_8107;
        class_1665 projectile = class_1744.of(arrow).method_7702(world, arrow, player);
        if (infinite && plain || creative && !plain) projectile.field_7572 = class_1665.class_1666.field_7594;
        // Vanilla also sets velocity and crit, applies power, punch and flame, damages the bow,
        // plays a sound and counts a stat; this stub does none of these.
        world.spawnEntity(projectile);
        if (!(infinite && plain) && !creative) {
            arrow.method_7934(1);
            if (arrow.method_7960()) player.method_31548().removeOne(arrow);
        }
    }
}
