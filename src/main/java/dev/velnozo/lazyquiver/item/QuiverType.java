/*
 * Pairs a quiver id, built from lazyquiver and the entry's id, with its slot count; fromEntry
 * creates one from a config entry.
 */
package dev.velnozo.lazyquiver.item;

import dev.velnozo.lazyquiver.config.QuiverConfig;

import net.minecraft.class_2960;

public record QuiverType(class_2960 id, int slots) {

    public static QuiverType fromEntry(QuiverConfig.QuiverEntry entry) {
        return new QuiverType(new class_2960("lazyquiver", entry.id), entry.slots);
    }
}
