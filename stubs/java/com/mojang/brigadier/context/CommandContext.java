// Stand-in for Brigadier's CommandContext: a small working replacement written from the mod's calls.
package com.mojang.brigadier.context;

import java.util.Map;

public class CommandContext<S> {
    private final S source;
    private final Map<String, Object> arguments;

    public CommandContext(S source, Map<String, Object> arguments) { this.source = source; this.arguments = arguments; }

    public S getSource() { return source; }

    @SuppressWarnings("unchecked")
    public <V> V getArgument(String name, Class<V> clazz) {
        Object value = arguments.get(name);
        // Only int and boolean are boxed; Brigadier boxes every primitive, so double.class fails
        // only here.
        Class<?> boxed = clazz == int.class ? Integer.class : clazz == boolean.class ? Boolean.class : clazz;
        if (value == null) throw new IllegalArgumentException("No such argument '" + name + "' exists on this command");
        if (!boxed.isInstance(value)) throw new IllegalArgumentException("Argument '" + name + "' is a "
            + value.getClass().getSimpleName() + ", not " + clazz.getSimpleName());
        return (V) value;
    }
}
