// Stand-in for Brigadier's CommandDispatcher: a small working replacement written from the mod's calls.
package com.mojang.brigadier;

import com.mojang.brigadier.builder.LiteralArgumentBuilder;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import com.mojang.brigadier.suggestion.*;
import com.mojang.brigadier.tree.*;
import java.util.*;
import java.util.concurrent.CompletableFuture;

public class CommandDispatcher<S> {
    private final RootCommandNode<S> root = new RootCommandNode<>();

    public LiteralCommandNode<S> register(LiteralArgumentBuilder<S> command) {
        return (LiteralCommandNode<S>) root.addChild(command.build());
    }

    public int execute(String input, S source) throws CommandSyntaxException {
        ParseResults<S> parse = parse(input, source);
        if (parse.getException() != null) throw parse.getException();
        Command<S> command = parse.node.getCommand();
        if (command == null) throw new CommandSyntaxException("Unknown or incomplete command: " + input);
        return command.run(parse.getContext());
    }

    // Walks the tree one space-separated word at a time, remembering where the last word starts.
    public ParseResults<S> parse(String input, S source) {
        StringReader reader = new StringReader(input);
        Map<String, Object> args = new LinkedHashMap<>();
        CommandNode<S> node = root, suggestNode = root;
        int start = 0;
        CommandSyntaxException error = null;
        try {
            while (node == root || reader.canRead()) {
                // This skips one character after each word without checking that it is a space,
                // whereas Brigadier rejects any other separator.
                if (node != root) reader.skip();
                suggestNode = node;
                start = reader.getCursor();
                if (!reader.canRead()) break;
                CommandNode<S> next = null;
                CommandSyntaxException failure = null;
                // The first child that parses is taken, and others are never retried. Brigadier
                // instead prefers a matching literal and otherwise compares every argument branch.
                for (Iterator<CommandNode<S>> it = node.getChildren().iterator(); next == null && it.hasNext(); ) {
                    CommandNode<S> child = it.next();
                    reader.setCursor(start);
                    try {
                        if (child.canUse(source) && child.parse(reader, args)) next = child;
                    } catch (CommandSyntaxException e) {
                        if (failure == null) failure = e;
                    }
                }
                if (next == null) {
                    reader.setCursor(start);
                    if (failure != null) throw failure;
                    String word = reader.getRemaining().split(" ", 2)[0];
                    String kind = node == root ? "Unknown command: " : "Incorrect argument for command: ";
                    throw new CommandSyntaxException(kind + word);
                }
                node = next;
            }
        } catch (CommandSyntaxException e) {
            error = e;
        }
        return new ParseResults<>(new CommandContext<>(source, args), reader, error, node, suggestNode, start);
    }

    public CompletableFuture<Suggestions> getCompletionSuggestions(ParseResults<S> parse) {
        SuggestionsBuilder builder = new SuggestionsBuilder(parse.getReader().string, parse.suggestStart);
        CommandContext<S> context = parse.getContext();
        for (CommandNode<S> child : parse.suggestNode.getChildren()) {
            try {
                if (child.canUse(context.getSource())) child.listSuggestions(context, builder);
            } catch (CommandSyntaxException ignored) {
                // A failing provider contributes nothing.
            }
        }
        return builder.buildFuture();
    }
}
