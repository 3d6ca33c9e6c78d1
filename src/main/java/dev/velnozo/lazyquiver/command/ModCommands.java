/*
 * Registers the /lazyquiver command tree for sources with permission level 2. Its subcommands
 * reload the config file, switch auto-collection without the enchantment on or off, and give the
 * running player a renamed leather quiver whose NBT carries a slot count and a texture item id.
 * Each executor reports to the source, logs the action and returns 1 on success. The create path
 * returns 0 with an error message when the source is not a player, the id does not parse or the
 * base quiver is not registered.
 */
package dev.velnozo.lazyquiver.command;

import com.mojang.brigadier.arguments.BoolArgumentType;
import com.mojang.brigadier.arguments.IntegerArgumentType;
import com.mojang.brigadier.arguments.StringArgumentType;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.suggestion.SuggestionProvider;

import dev.velnozo.lazyquiver.Lazyquiver;
import dev.velnozo.lazyquiver.config.QuiverConfig;
import dev.velnozo.lazyquiver.item.ModItems;
import dev.velnozo.lazyquiver.item.QuiverItem;

import net.fabricmc.fabric.api.command.v2.CommandRegistrationCallback;
import net.minecraft.class_1799;
import net.minecraft.class_2168;
import net.minecraft.class_2170;
import net.minecraft.class_2378;
import net.minecraft.class_2561;
import net.minecraft.class_2960;
import net.minecraft.class_3222;

/**
 * Registers /lazyquiver with reload config, autocollect and create subcommands. All share the same
 * requirement on the source: permission level 2.
 */
public class ModCommands {

    /**
     * Suggests every id in the item registry. The texture argument is not restricted to these, so
     * any parsable id is accepted.
     */
    private static final SuggestionProvider<class_2168> ITEM_SUGGESTIONS = (context, builder) -> {
        // Walks every id in the item registry on each suggestion request, so the list follows
        // whatever items are registered.
        for (class_2960 id : class_2378.field_11142.method_10235()) {
            builder.suggest(id.toString());
        }
        return builder.buildFuture();
    };

    public static void register() {
        CommandRegistrationCallback.EVENT.register((dispatcher, registryAccess, environment) -> dispatcher.register(
            class_2170.method_9247("lazyquiver")
                .requires(source -> source.method_9259(2))
                .then(class_2170.method_9247("reload")
                    .then(class_2170.method_9247("config")
                        .executes(ModCommands::executeReloadConfig)))
                .then(class_2170.method_9247("autocollect")
                    .then(class_2170.method_9244("value", BoolArgumentType.bool())
                        .executes(ModCommands::executeAutoCollect)))
                .then(class_2170.method_9247("create")
                    .then(class_2170.method_9244("name", StringArgumentType.string())
                        .then(class_2170.method_9244("slots", IntegerArgumentType.integer(1, 81))
                            .suggests((context, builder) -> {
                                // Suggests whole rows only (9, 18 and so on up to 81, nine
                                // values), while the argument itself still accepts any count from
                                // 1 to 81.
                                for (int i = 9; i <= 81; i += 9) builder.suggest(i);
                                return builder.buildFuture();
                            })
                            .then(class_2170.method_9244("texture", StringArgumentType.greedyString())
                                .suggests(ITEM_SUGGESTIONS)
                                .executes(ModCommands::executeCreate)))))
        ));
    }

    private static int executeReloadConfig(CommandContext<class_2168> context) {
        class_2168 source = context.getSource();
        QuiverConfig.reload();
        source.method_9226(class_2561.method_43470("§aConfig reloaded from file"), false);
        Lazyquiver.LOGGER.info("Config reloaded by admin");
        return 1;
    }

    private static int executeAutoCollect(CommandContext<class_2168> context) {
        class_2168 source = context.getSource();
        boolean value = BoolArgumentType.getBool(context, "value");
        QuiverConfig.setEnableBaseAutoCollect(value);
        source.method_9226(
            class_2561.method_43470("§aAuto-collection without enchantment: " + (value ? "§aON" : "§cOFF")),
            false
        );
        Lazyquiver.LOGGER.info("Auto-collect override set to {} by admin", value);
        return 1;
    }

    private static int executeCreate(CommandContext<class_2168> context) {
        class_2168 source = context.getSource();
        // Returns null for sources without a player, such as the server console, which is handled
        // just below.
        class_3222 player = source.method_44023();

        if (player == null) {
            source.method_9213(class_2561.method_43470("This command must be run by a player"));
            return 0;
        }

        String name = StringArgumentType.getString(context, "name");
        int slots = IntegerArgumentType.getInteger(context, "slots");
        // The texture argument is greedy and takes the rest of the input, spaces included, so it
        // must come last. Trimming drops surrounding whitespace before parsing.
        String textureStr = StringArgumentType.getString(context, "texture").trim();

        // Returns null rather than throwing for text that is not a valid identifier, for example
        // "Bad Name" with an uppercase letter and a space.
        class_2960 textureId = class_2960.method_12829(textureStr);
        if (textureId == null) {
            source.method_9213(class_2561.method_43470("Invalid item identifier: \"" + textureStr + "\""));
            return 0;
        }

        QuiverItem quiverItem = ModItems.getQuiver(new class_2960("lazyquiver", "leather_quiver"));
        if (quiverItem == null) {
            source.method_9213(class_2561.method_43470("Base quiver item not found"));
            return 0;
        }

        class_1799 stack = new class_1799(quiverItem);
        stack.method_7977(class_2561.method_43470(name));
        // Both tags go on the stack's own NBT, which is created on first use. CustomTexture is
        // stored as a string tag, the type ItemRendererMixin checks before it swaps the model.
        stack.method_7948().method_10569("CustomSlots", slots);
        stack.method_7948().method_10582("CustomTexture", textureId.toString());

        // Adds the stack to the player's inventory, or drops it at the player when there is no
        // room.
        player.method_31548().method_7398(stack);

        source.method_9226(
            class_2561.method_43470("Created \"" + name + "\" (" + slots + " slots, texture: " + textureId + ")"),
            false
        );
        Lazyquiver.LOGGER.info("Custom quiver created: name={}, slots={}, texture={}", name, slots, textureId);

        return 1;
    }

}
