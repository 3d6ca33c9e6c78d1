// Stand-in for Minecraft 1.19.2's ServerCommandSource (class_2168): the player or none, the permission level,
// and its feedback and error output.
package net.minecraft;

public class class_2168 {
    private final class_3222 player;
    private final int level;

    public class_2168(class_3222 player, int level) {
        this.player = player;
        this.level = level;
    }

    public boolean method_9259(int level) { return this.level >= level; }
    public class_3222 method_44023() { return player; }

    public void method_9226(class_2561 message, boolean broadcastToOps) {
        class_310.show("feedback: " + message.getString());
    }

    public void method_9213(class_2561 message) {
        class_310.show("error: " + message.getString());
    }
}
