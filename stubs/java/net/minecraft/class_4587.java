// Stand-in for Minecraft 1.19.2's MatrixStack (class_4587); the stand-in draws nothing, so it holds nothing.
package net.minecraft;

public class class_4587 {}
