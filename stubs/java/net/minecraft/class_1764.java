// Stand-in for Minecraft 1.19.2's CrossbowItem (class_1764): charging, loading and shooting.
package net.minecraft;

public class class_1764 extends class_1811 {
    public class_1764(class_1792.class_1793 settings) {
        super(settings);
    }

    @Override
    public int getMaxUseTime(class_1799 stack) { return 72000; }

    public static boolean isCharged(class_1799 crossbow) {
        return crossbow.method_7969() != null && crossbow.method_7969().method_10577("Charged");
    }

    @Override
    public class_1271<class_1799> method_7836(class_1937 world, class_1657 user, class_1268 hand) {
        class_1799 crossbow = user.method_5998(hand);
        if (isCharged(crossbow)) {
            class_2499 loaded = crossbow.method_7948().method_10554("ChargedProjectiles", 10);
            for (int i = 0; i < loaded.size(); i++) {
                class_1799 arrow = class_1799.method_7915(loaded.method_10602(i));
                // Spawns each loaded arrow as it is, whereas vanilla also aims them, fires
                // fireworks as rockets, damages the crossbow and plays a sound.
                world.spawnEntity(class_1744.of(arrow).method_7702(world, arrow, user));
            }
            crossbow.method_7948().method_10566("ChargedProjectiles", new class_2499());
            crossbow.method_7948().method_10556("Charged", false);
            return class_1271.method_22428(crossbow);
        }
        if (user.method_18808(crossbow).method_7960()) return class_1271.fail(crossbow);
        user.setCurrentHand(hand);
        return class_1271.method_22428(crossbow);
    }

    @Override
    public void method_7840(class_1799 crossbow, class_1937 world, class_1309 user, int remainingUseTicks) {
        // The pull time is fixed at 25 ticks, whereas vanilla takes five off per Quick Charge
        // level.
        if (!(user instanceof class_1657 player) || 72000 - remainingUseTicks < 25 || isCharged(crossbow)) return;
        boolean creative = player.method_31549().field_7477;
        class_1799 projectile = player.method_18808(crossbow);
        if (projectile.method_7960() && creative) projectile = new class_1799(class_1802.field_8107);
        // Loads one projectile, whereas vanilla loads three under Multishot.
        if (method_7765(player, crossbow, projectile, false, creative)) crossbow.method_7948().method_10556("Charged", true);
    }

    /** loadProjectile */
    static boolean method_7765(class_1309 shooter, class_1799 crossbow, class_1799 projectile, boolean simulated, boolean creative) {
        if (projectile.method_7960()) return false;
        class_1799 loaded;
        if (!creative && !simulated) {
            loaded = projectile.split(1);
            if (projectile.method_7960() && shooter instanceof class_1657 player) player.method_31548().removeOne(projectile);
        } else {
            loaded = projectile.method_7972();
        }
        class_2499 list = crossbow.method_7948().method_10554("ChargedProjectiles", 10);
        list.add(loaded.method_7953(new class_2487()));
        crossbow.method_7948().method_10566("ChargedProjectiles", list);
        return true;
    }
}
