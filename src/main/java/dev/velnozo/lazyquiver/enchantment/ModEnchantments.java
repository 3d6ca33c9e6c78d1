/*
 * Holds one shared instance of each of the mod's two enchantments, created when the class loads,
 * and register stores both in class_2378.field_11160 under lazyquiver:alchemical_infinity and
 * lazyquiver:auto_collection, which are the ids the instances are known by.
 */
package dev.velnozo.lazyquiver.enchantment;

import dev.velnozo.lazyquiver.Lazyquiver;

import net.minecraft.class_1887;
import net.minecraft.class_2378;
import net.minecraft.class_2960;

public class ModEnchantments {
    public static final class_1887 ALCHEMICAL_INFINITY = new AlchemicalInfinityEnchantment();
    public static final class_1887 AUTO_COLLECTION = new AutoCollectionEnchantment();

    public static void register() {
        class_2378.method_10230(class_2378.field_11160, new class_2960("lazyquiver", "alchemical_infinity"), ALCHEMICAL_INFINITY);
        class_2378.method_10230(class_2378.field_11160, new class_2960("lazyquiver", "auto_collection"), AUTO_COLLECTION);
        Lazyquiver.LOGGER.info("Registered enchantments");
    }
}
