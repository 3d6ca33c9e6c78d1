// Stand-in for Brigadier's ParseResults: a small working replacement written from the mod's calls.
package com.mojang.brigadier;

import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import com.mojang.brigadier.tree.CommandNode;

public class ParseResults<S> {
    private final CommandContext<S> context;
    private final StringReader reader;
    private final CommandSyntaxException exception;
    final CommandNode<S> node, suggestNode; // node reached; node whose children complete the last word
    final int suggestStart;

    ParseResults(CommandContext<S> context, StringReader reader, CommandSyntaxException exception,
                 CommandNode<S> node, CommandNode<S> suggestNode, int suggestStart) {
        this.context = context;
        this.reader = reader;
        this.exception = exception;
        this.node = node;
        this.suggestNode = suggestNode;
        this.suggestStart = suggestStart;
    }

    public CommandContext<S> getContext() { return context; }
    public StringReader getReader() { return reader; }
    public CommandSyntaxException getException() { return exception; }
}
