// Stand-in for Brigadier's LiteralCommandNode: a small working replacement written from the mod's calls.
package com.mojang.brigadier.tree;

import com.mojang.brigadier.*;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.suggestion.*;
import java.util.Map;
import java.util.concurrent.CompletableFuture;
import java.util.function.Predicate;

public class LiteralCommandNode<S> extends CommandNode<S> {
    public LiteralCommandNode(String name, Predicate<S> requirement, Command<S> command) {
        super(name, requirement, command);
    }

    public boolean parse(StringReader reader, Map<String, Object> args) {
        String rest = reader.getRemaining(), name = getName();
        // A mismatch returns false with the reader unmoved, where Brigadier's literal node throws
        // a CommandSyntaxException.
        if (!rest.equals(name) && !rest.startsWith(name + " ")) return false;
        for (int i = 0; i < name.length(); i++) reader.skip();
        return true;
    }

    public CompletableFuture<Suggestions> listSuggestions(CommandContext<S> context, SuggestionsBuilder builder) {
        return builder.suggest(getName()).buildFuture();
    }
}
