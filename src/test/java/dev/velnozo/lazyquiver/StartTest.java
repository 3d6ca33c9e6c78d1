/*
 * Boots the game once for the class and checks what start-up produced. It checks the six default
 * quiver sizes in the config file and the items, template items, enchantments and screen handler
 * type found under lazyquiver identifiers. It also runs the autocollect command and checks that
 * named handler methods exist in the listed game classes.
 */
package dev.velnozo.lazyquiver;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import dev.velnozo.lazyquiver.api.QuiverApi;
import dev.velnozo.lazyquiver.item.QuiverItem;

import java.nio.file.Files;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.Map;

import net.fabricmc.fabric.api.screenhandler.v1.ExtendedScreenHandlerType;
import net.minecraft.class_2378;
import net.minecraft.class_2960;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

class StartTest {
    @BeforeAll
    static void boot() throws Exception {
        Game.boot();
    }

    @Test
    void startWritesTheDefaultConfigAndRegistersTheMod() throws Exception {
        // A LinkedHashMap keeps the six quivers in size order for the checks below.
        Map<String, Integer> defaults = new LinkedHashMap<>();
        defaults.put("leather_quiver", 9);
        defaults.put("copper_quiver", 18);
        defaults.put("iron_quiver", 27);
        defaults.put("gold_quiver", 36);
        defaults.put("diamond_quiver", 45);
        defaults.put("netherite_quiver", 54);
        String config = Files.readString(Game.CONFIG);
        defaults.forEach((id, slots) -> {
            // The trailing newline anchors the number, so leather_quiver = 9 would not also pass
            // on a value such as 90.
            assertTrue(config.contains(id + " = " + slots + "\n"), id);
            assertInstanceOf(QuiverItem.class, class_2378.field_11142.method_10223(new class_2960("lazyquiver", id)));
            // A fresh quiver's slot count must equal the size written to the config.
            assertEquals(slots, QuiverApi.getSlotCount(Game.quiver(id)));
            assertNotNull(class_2378.field_11142.method_10223(new class_2960("lazyquiver", id + "_template")));
        });
        assertNotNull(class_2378.field_11160.method_10223(new class_2960("lazyquiver", "alchemical_infinity")));
        assertNotNull(class_2378.field_11160.method_10223(new class_2960("lazyquiver", "auto_collection")));
        assertInstanceOf(ExtendedScreenHandlerType.class, class_2378.field_17429.method_10223(new class_2960("lazyquiver", "quiver")));
        // run returns the command's result, 1 here, and the first feedback line reports the new
        // setting.
        assertEquals(1, Game.run("lazyquiver autocollect true"));
        assertEquals("Auto-collection without enchantment: ON", Game.shown("feedback: ").get(0));
    }

    @Test
    void commonAndClientMixinsAreWovenIntoTheirTargets() throws Exception {
        // Each pair names a game class and a text that one of its declared methods must contain.
        String[][] woven = {
            {"class_1744", "lazyquiver$consumeOnArrowCreate"}, {"class_1753", "lazyquiver$clearTracking"},
            {"class_1764", "lazyquiver$provideQuiverArrow"}, {"class_1764", "lazyquiver$consumeQuiverArrow"},
            {"class_1890", "lazyquiver$onGetPossibleEntries"}, {"class_1542", "lazyquiver$postPickup"},
            {"class_1309", "lazyquiver$onClearActiveItem"}, {"class_1665", "lazyquiver$onTick"},
            {"class_1657", "lazyquiver$onGetArrowType"}, {"class_465", "onMouseClicked"},
            {"class_918", "onGetModel"}, {"class_310", "lazyquiver$onDoAttack"},
        };
        for (String[] target : woven) {
            Class<?> type = Class.forName("net.minecraft." + target[0]);
            // The test uses contains, not equals, because Mixin renames merged handler methods
            // with its own prefix. The searched text is the part kept from the mod's method name.
            assertTrue(Arrays.stream(type.getDeclaredMethods()).anyMatch(m -> m.getName().contains(target[1])), target[0] + " " + target[1]);
        }
    }
}
