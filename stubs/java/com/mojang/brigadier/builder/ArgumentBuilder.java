// Stand-in for Brigadier's ArgumentBuilder: a small working replacement written from the mod's calls.
package com.mojang.brigadier.builder;

import com.mojang.brigadier.Command;
import com.mojang.brigadier.tree.CommandNode;
import java.util.*;
import java.util.function.Predicate;

@SuppressWarnings("unchecked")
public abstract class ArgumentBuilder<S, T extends ArgumentBuilder<S, T>> {
    private final List<ArgumentBuilder<S, ?>> arguments = new ArrayList<>();
    Predicate<S> requirement = source -> true;
    Command<S> command;

    /**
     * Stores the builder; Brigadier builds the child node right here, at the then call.
     */
    public T then(ArgumentBuilder<S, ?> argument) { arguments.add(argument); return (T) this; }
    public T requires(Predicate<S> requirement) { this.requirement = requirement; return (T) this; }
    public T executes(Command<S> command) { this.command = command; return (T) this; }

    public abstract CommandNode<S> build();

    <N extends CommandNode<S>> N withChildren(N node) {
        for (ArgumentBuilder<S, ?> argument : arguments) node.addChild(argument.build());
        return node;
    }
}
