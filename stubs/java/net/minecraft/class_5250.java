// Stand-in for Minecraft 1.19.2's MutableText (class_5250): a literal or a translation with arguments,
// resolved from the en_us.json of every mod on the class path and of the stand-in, then its siblings.
package net.minecraft;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Serializable;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.IllegalFormatException;
import java.util.List;
import java.util.Map;
import java.util.function.UnaryOperator;

import net.fabricmc.loader.api.FabricLoader;

public class class_5250 implements class_2561, Serializable {
    private static Map<String, String> translations;

    private final String literal;
    private final String key;
    private final Object[] args;
    private final List<class_2561> siblings = new ArrayList<>();
    private class_2583 style = class_2583.EMPTY;

    class_5250(String literal, String key, Object... args) {
        this.literal = literal;
        this.key = key;
        this.args = args;
    }

    public class_5250 method_10852(class_2561 text) {
        siblings.add(text);
        return this;
    }

    public class_5250 method_27693(String text) { return method_10852(class_2561.method_43470(text)); }
    public class_5250 method_27692(class_124 formatting) { return method_27694(style -> style.method_10977(formatting)); }

    public class_5250 method_27694(UnaryOperator<class_2583> styler) {
        style = styler.apply(style);
        return this;
    }

    @Override
    public class_5250 method_27661() {
        class_5250 copy = new class_5250(literal, key, args);
        copy.siblings.addAll(siblings);
        copy.style = style;
        return copy;
    }

    @Override
    public String getString() {
        StringBuilder text = new StringBuilder(literal != null ? literal : translate());
        siblings.forEach(sibling -> text.append(sibling.getString()));
        return text.toString();
    }

    private String translate() {
        String pattern = translations().getOrDefault(key, key);
        Object[] strings = new Object[args.length];
        for (int i = 0; i < args.length; i++) strings[i] = args[i] instanceof class_2561 t ? t.getString() : String.valueOf(args[i]);
        try {
            return String.format(pattern, strings);
        } catch (IllegalFormatException e) {
            return pattern;
        }
    }

    private static synchronized Map<String, String> translations() {
        // Built once on first use and never reloaded, unlike Minecraft, which rebuilds its
        // language table on each resource reload.
        if (translations == null) {
            translations = new HashMap<>();
            List<String> namespaces = new ArrayList<>(List.of("minecraft"));
            FabricLoader.getInstance().getMods().forEach(mod -> namespaces.add(mod.get("id").getAsString()));
            for (String namespace : namespaces) {
                // Only en_us.json is read, so text stays English whatever language is chosen,
                // whereas Minecraft loads the chosen language over en_us.
                try (InputStream in = ClassLoader.getSystemResourceAsStream("assets/" + namespace + "/lang/en_us.json")) {
                    if (in == null) continue;
                    JsonObject lang = JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
                    lang.entrySet().forEach(entry -> translations.put(entry.getKey(), entry.getValue().getAsString()));
                } catch (IOException e) {
                    throw new UncheckedIOException(e);
                }
            }
        }
        return translations;
    }
}
