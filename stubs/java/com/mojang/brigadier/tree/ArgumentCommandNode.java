// Stand-in for Brigadier's ArgumentCommandNode: a small working replacement written from the mod's calls.
package com.mojang.brigadier.tree;

import com.mojang.brigadier.*;
import com.mojang.brigadier.arguments.ArgumentType;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import com.mojang.brigadier.suggestion.*;
import java.util.Map;
import java.util.concurrent.CompletableFuture;
import java.util.function.Predicate;

public class ArgumentCommandNode<S, T> extends CommandNode<S> {
    private final ArgumentType<T> type;
    private final SuggestionProvider<S> provider;

    public ArgumentCommandNode(String name, Predicate<S> requirement, Command<S> command, ArgumentType<T> type,
                               SuggestionProvider<S> provider) {
        super(name, requirement, command);
        this.type = type;
        this.provider = provider;
    }

    public boolean parse(StringReader reader, Map<String, Object> args) throws CommandSyntaxException {
        T value = type.parse(reader);
        // Brigadier makes this separator check in its dispatcher after a node parses; here the
        // argument node does it itself.
        if (reader.canRead() && reader.peek() != ' ') {
            throw new CommandSyntaxException("Expected whitespace to end one argument, but found trailing data");
        }
        args.put(getName(), value);
        return true;
    }

    public CompletableFuture<Suggestions> listSuggestions(CommandContext<S> context, SuggestionsBuilder builder)
        throws CommandSyntaxException {
        return provider != null ? provider.getSuggestions(context, builder) : type.listSuggestions(context, builder);
    }
}
