/*
 * Creates and registers one QuiverItem for each entry in QuiverConfig's quiver list, plus six
 * plain template items, and keeps the quivers in a map keyed by identifier for lookup. register
 * reads QuiverConfig.getQuivers when it is called, so the config has to be loaded first, and
 * entries that appear in the config later get no item.
 */
package dev.velnozo.lazyquiver.item;

import dev.velnozo.lazyquiver.Lazyquiver;
import dev.velnozo.lazyquiver.ModItemGroup;
import dev.velnozo.lazyquiver.config.QuiverConfig;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.class_1792;
import net.minecraft.class_1814;
import net.minecraft.class_2378;
import net.minecraft.class_2960;

public class ModItems {
    /**
     * Filled only by register, so getQuiver finds nothing before register has run.
     */
    public static final Map<class_2960, QuiverItem> QUIVER_ITEMS = new HashMap<>();

    /**
     * Created when the class loads but registered only at the end of register, under fixed ids
     * that do not depend on the config.
     */
    public static final class_1792 LEATHER_QUIVER_TEMPLATE = new class_1792(new class_1792.class_1793().method_7892(ModItemGroup.LAZYQUIVER));
    public static final class_1792 COPPER_QUIVER_TEMPLATE = new class_1792(new class_1792.class_1793().method_7892(ModItemGroup.LAZYQUIVER));
    public static final class_1792 IRON_QUIVER_TEMPLATE = new class_1792(new class_1792.class_1793().method_7892(ModItemGroup.LAZYQUIVER));
    public static final class_1792 GOLD_QUIVER_TEMPLATE = new class_1792(new class_1792.class_1793().method_7892(ModItemGroup.LAZYQUIVER));
    public static final class_1792 DIAMOND_QUIVER_TEMPLATE = new class_1792(new class_1792.class_1793().method_7892(ModItemGroup.LAZYQUIVER));
    public static final class_1792 NETHERITE_QUIVER_TEMPLATE = new class_1792(new class_1792.class_1793().method_7892(ModItemGroup.LAZYQUIVER));

    public static void register() {
        for (QuiverConfig.QuiverEntry entry : QuiverConfig.getQuivers()) {
            // Config ids carry no namespace, so lazyquiver is added here: the entry iron_quiver
            // becomes lazyquiver:iron_quiver.
            class_2960 id = new class_2960("lazyquiver", entry.id);
            QuiverType type = QuiverType.fromEntry(entry);

            class_1792.class_1793 settings = new class_1792.class_1793()
                .method_7889(1)
                .method_7892(ModItemGroup.LAZYQUIVER);

            String path = id.method_12832();
            // The tier is picked by substring of the path: netherite_quiver gets method_24359 and
            // field_8903, diamond_quiver and gold_quiver get field_8907, and leather, copper and
            // iron get neither. Any config id containing these words, such as golden_sack, is
            // treated the same way.
            if (path.contains("netherite")) {
                settings.method_24359().method_7894(class_1814.field_8903);
            } else if (path.contains("diamond") || path.contains("gold")) {
                settings.method_7894(class_1814.field_8907);
            }

            QuiverItem item = new QuiverItem(type, settings);
            class_2378.method_10230(class_2378.field_11142, id, item);
            // Stored only after registration succeeds, under the same namespaced id used in the
            // registry.
            QUIVER_ITEMS.put(id, item);

            Lazyquiver.LOGGER.info("Registered quiver: {}", id);
        }

        class_2378.method_10230(class_2378.field_11142, new class_2960("lazyquiver", "leather_quiver_template"), LEATHER_QUIVER_TEMPLATE);
        class_2378.method_10230(class_2378.field_11142, new class_2960("lazyquiver", "copper_quiver_template"), COPPER_QUIVER_TEMPLATE);
        class_2378.method_10230(class_2378.field_11142, new class_2960("lazyquiver", "iron_quiver_template"), IRON_QUIVER_TEMPLATE);
        class_2378.method_10230(class_2378.field_11142, new class_2960("lazyquiver", "gold_quiver_template"), GOLD_QUIVER_TEMPLATE);
        class_2378.method_10230(class_2378.field_11142, new class_2960("lazyquiver", "diamond_quiver_template"), DIAMOND_QUIVER_TEMPLATE);
        class_2378.method_10230(class_2378.field_11142, new class_2960("lazyquiver", "netherite_quiver_template"), NETHERITE_QUIVER_TEMPLATE);
    }

    /**
     * Returns null for any id that register did not add.
     */
    public static QuiverItem getQuiver(class_2960 id) {
        return QUIVER_ITEMS.get(id);
    }
}
