/*
 * Holds the quiver menu type, registered under the id lazyquiver:quiver when this class loads,
 * with the buffer-reading QuiverScreenHandler constructor as its factory.
 */
package dev.velnozo.lazyquiver.screen;

import dev.velnozo.lazyquiver.Lazyquiver;

import net.fabricmc.fabric.api.screenhandler.v1.ExtendedScreenHandlerType;
import net.minecraft.class_2378;
import net.minecraft.class_2960;
import net.minecraft.class_3917;

/**
 * Registers screen handler types for the mod.
 */
public class ModScreenHandlers {

  public static final class_3917<QuiverScreenHandler> QUIVER_SCREEN_HANDLER = class_2378.method_10230(
    class_2378.field_17429,
    new class_2960("lazyquiver", "quiver"),
    new ExtendedScreenHandlerType<>(QuiverScreenHandler::new)
  );

  /**
   * Only logs, but calling it loads the class and so runs the static registration above.
   */
  public static void register() {
    Lazyquiver.LOGGER.info("Registered screen handler");
  }
}
