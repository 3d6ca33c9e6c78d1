// Stand-in for Brigadier's Suggestion: a small working replacement written from the mod's calls.
package com.mojang.brigadier.suggestion;

public class Suggestion {
    private final String text;

    Suggestion(String text) { this.text = text; }

    public String getText() { return text; }
}
