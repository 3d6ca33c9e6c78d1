// Stand-in for Brigadier's RootCommandNode: a small working replacement written from the mod's calls.
package com.mojang.brigadier.tree;

public class RootCommandNode<S> extends CommandNode<S> {
    public RootCommandNode() { super("", source -> true, null); }
}
