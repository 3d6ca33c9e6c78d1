// Stand-in for Brigadier's BoolArgumentType: a small working replacement written from the mod's calls.
package com.mojang.brigadier.arguments;

import com.mojang.brigadier.StringReader;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import com.mojang.brigadier.suggestion.*;
import java.util.concurrent.CompletableFuture;

public class BoolArgumentType implements ArgumentType<Boolean> {
    public static BoolArgumentType bool() { return new BoolArgumentType(); }
    public static boolean getBool(CommandContext<?> context, String name) {
        return context.getArgument(name, boolean.class);
    }

    public Boolean parse(StringReader reader) throws CommandSyntaxException { return reader.readBoolean(); }

    /**
     * Offers both words whatever was typed; Brigadier offers only those starting with the typed
     * text.
     */
    public <S> CompletableFuture<Suggestions> listSuggestions(CommandContext<S> context, SuggestionsBuilder builder) {
        return builder.suggest("true").suggest("false").buildFuture();
    }
}
