// Stand-in for Minecraft 1.19.2's DefaultedList (class_2371): a fixed-size list that clear() refills with its default.
package net.minecraft;

import java.util.AbstractList;
import java.util.Arrays;

public class class_2371<E> extends AbstractList<E> {
    private final Object[] elements;
    private final E defaultValue;

    private class_2371(int size, E defaultValue) {
        this.elements = new Object[size];
        this.defaultValue = defaultValue;
        clear();
    }

    public static <E> class_2371<E> method_10213(int size, E defaultValue) {
        return new class_2371<>(size, defaultValue);
    }

    @SuppressWarnings("unchecked")
    @Override public E get(int index) { return (E) elements[index]; }

    /**
     * Accepts a null element, unlike Minecraft's DefaultedList, whose set throws on null.
     */
    @Override
    public E set(int index, E element) {
        E old = get(index);
        elements[index] = element;
        return old;
    }

    @Override public int size() { return elements.length; }
    @Override public void clear() { Arrays.fill(elements, defaultValue); }
}
