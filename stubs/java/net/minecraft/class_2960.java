// Stand-in for Minecraft 1.19.2's Identifier (class_2960): namespace:path with vanilla's character rules.
package net.minecraft;

public class class_2960 {
    private final String namespace;
    private final String path;

    public class_2960(String namespace, String path) {
        if (!namespace.matches("[a-z0-9_.-]*") || !path.matches("[a-z0-9_./-]*")) {
            // This throws IllegalArgumentException, where Minecraft throws its own
            // InvalidIdentifierException.
            throw new IllegalArgumentException("Non [a-z0-9_.-] character in identifier: " + namespace + ":" + path);
        }
        this.namespace = namespace.isEmpty() ? "minecraft" : namespace;
        this.path = path;
    }

    public class_2960(String id) {
        this(id.indexOf(':') < 0 ? "" : id.substring(0, id.indexOf(':')), id.substring(id.indexOf(':') + 1));
    }

    public static class_2960 method_12829(String id) {
        try {
            return new class_2960(id);
        } catch (IllegalArgumentException e) {
            return null;
        }
    }

    public String getNamespace() { return namespace; }
    public String method_12832() { return path; }

    @Override public String toString() { return namespace + ":" + path; }
    @Override public int hashCode() { return toString().hashCode(); }
    @Override public boolean equals(Object o) { return o instanceof class_2960 id && id.toString().equals(toString()); }
}
