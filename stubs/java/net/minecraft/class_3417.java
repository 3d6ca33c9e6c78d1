// Stand-in for Minecraft 1.19.2's SoundEvents (class_3417): the sounds the mod plays.
package net.minecraft;

/**
 * Holds six sounds; Minecraft's SoundEvents registers hundreds.
 */
public class class_3417 {
    public static final class_3414 field_14581 = of("ui.button.click");
    public static final class_3414 field_14626 = of("item.armor.equip_leather");
    public static final class_3414 field_15015 = of("block.lever.click");
    public static final class_3414 field_15197 = of("entity.item.pickup");
    public static final class_3414 field_34375 = of("item.bundle.drop_contents");
    public static final class_3414 field_34376 = of("item.bundle.insert");

    private static class_3414 of(String id) {
        return new class_3414(new class_2960(id));
    }
}
