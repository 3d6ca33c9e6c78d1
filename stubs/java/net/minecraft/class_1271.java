// Stand-in for Minecraft 1.19.2's TypedActionResult (class_1271).
package net.minecraft;

/**
 * The result is a string here, where vanilla's is an ActionResult.
 */
public record class_1271<T>(String result, T value) {
    public static <T> class_1271<T> method_22427(T value) { return new class_1271<>("success", value); }
    public static <T> class_1271<T> method_22428(T value) { return new class_1271<>("consume", value); }
    public static <T> class_1271<T> pass(T value) { return new class_1271<>("pass", value); }
    public static <T> class_1271<T> fail(T value) { return new class_1271<>("fail", value); }
}
