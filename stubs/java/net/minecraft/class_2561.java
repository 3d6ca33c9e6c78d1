// Stand-in for Minecraft 1.19.2's Text (class_2561).
package net.minecraft;

public interface class_2561 extends class_5348 {
    static class_5250 method_43470(String literal) { return new class_5250(literal, null); }
    static class_5250 method_43471(String key) { return new class_5250(null, key); }
    static class_5250 method_43469(String key, Object... args) { return new class_5250(null, key, args); }

    class_5250 method_27661();
}
