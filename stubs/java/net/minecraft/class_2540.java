// Stand-in for Minecraft 1.19.2's PacketByteBuf (class_2540): ints, and texts written as serialized bytes.
package net.minecraft;

import io.netty.buffer.ByteBuf;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.UncheckedIOException;

public class class_2540 {
    private final ByteBuf parent;

    public class_2540(ByteBuf parent) {
        this.parent = parent;
    }

    public int readInt() { return parent.readInt(); }

    public ByteBuf writeInt(int value) { return parent.writeInt(value); }

    /**
     * Texts go as Java-serialized bytes after a four-byte length, where Minecraft writes JSON
     * strings with a VarInt length.
     */
    public class_2540 method_10805(class_2561 text) {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (ObjectOutputStream out = new ObjectOutputStream(bytes)) {
            out.writeObject(text);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        writeInt(bytes.size());
        parent.writeBytes(bytes.toByteArray());
        return this;
    }

    public class_2561 method_10808() {
        byte[] bytes = new byte[readInt()];
        parent.readBytes(bytes);
        try (ObjectInputStream in = new ObjectInputStream(new ByteArrayInputStream(bytes))) {
            return (class_2561) in.readObject();
        } catch (IOException | ClassNotFoundException e) {
            throw new IllegalStateException("Bad text in packet", e);
        }
    }
}
