// Stand-in for Minecraft 1.19.2's DefaultedRegistry (class_2348): the registry type of ITEM and POTION.
package net.minecraft;

public class class_2348<T> extends class_2378<T> {}
