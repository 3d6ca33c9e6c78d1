// Stand-in for Brigadier's SuggestionsBuilder: a small working replacement written from the mod's calls.
package com.mojang.brigadier.suggestion;

import java.util.*;
import java.util.concurrent.CompletableFuture;

// Filtering lives here: a suggestion is kept only if it starts with the typed remainder, ignoring case.
public class SuggestionsBuilder {
    private final String remaining;
    private final List<Suggestion> result = new ArrayList<>();

    public SuggestionsBuilder(String input, int start) { remaining = input.substring(start); }

    public String getRemaining() { return remaining; }

    public SuggestionsBuilder suggest(String text) {
        boolean typed = text.toLowerCase(Locale.ROOT).startsWith(remaining.toLowerCase(Locale.ROOT));
        if (typed && result.stream().noneMatch(s -> s.getText().equals(text))) result.add(new Suggestion(text));
        return this;
    }

    public SuggestionsBuilder suggest(int value) { return suggest(Integer.toString(value)); }

    public CompletableFuture<Suggestions> buildFuture() {
        return CompletableFuture.completedFuture(new Suggestions(List.copyOf(result)));
    }
}
