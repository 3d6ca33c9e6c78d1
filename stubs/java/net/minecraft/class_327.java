// Stand-in for Minecraft 1.19.2's TextRenderer (class_327): 6 px a character, colour codes taking none.
package net.minecraft;

public class class_327 {
    public int method_27525(class_5348 text) {
        return text.getString().replaceAll("§.", "").length() * 6;
    }

    public void draw(class_4587 matrices, class_2561 text, int x, int y) {
        class_310.show("text: " + text.getString() + " at " + x + "," + y);
    }
}
