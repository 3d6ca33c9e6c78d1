// Stand-in for Brigadier's StringArgumentType: a small working replacement written from the mod's calls.
package com.mojang.brigadier.arguments;

import com.mojang.brigadier.StringReader;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

/**
 * Offers only string() and greedyString(); Brigadier's StringArgumentType also has word(), which
 * reads one unquoted word.
 */
public class StringArgumentType implements ArgumentType<String> {
    private final boolean greedy;

    private StringArgumentType(boolean greedy) { this.greedy = greedy; }

    public static StringArgumentType string() { return new StringArgumentType(false); }
    public static StringArgumentType greedyString() { return new StringArgumentType(true); }
    public static String getString(CommandContext<?> context, String name) {
        return context.getArgument(name, String.class);
    }

    public String parse(StringReader reader) throws CommandSyntaxException {
        if (!greedy) return reader.readString();
        String rest = reader.getRemaining();
        while (reader.canRead()) reader.skip();
        return rest;
    }
}
