/*
 * Makes a deep copy by writing an object to an in-memory byte stream with Java serialization and
 * reading it back as a new object graph. clone does the work, and deepClone and deepCopy just
 * forward to it.
 */
package cn.talbenia.cytevia.lib.base.util;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

/**
 * Deep copies through Java serialization: the object and everything it holds must be
 * Serializable. null copies to null.
 */
public final class SerializationUtils {
    private SerializationUtils() {
    }

    @SuppressWarnings("unchecked")
    public static <T> T clone(T object) {
        if (object == null) {
            return null;
        }
        try {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            // The writer is closed before the bytes are taken, so everything it wrote has reached
            // the byte array.
            try (ObjectOutputStream out = new ObjectOutputStream(bytes)) {
                out.writeObject(object);
            }
            try (ObjectInputStream in = new ObjectInputStream(new ByteArrayInputStream(bytes.toByteArray()))) {
                return (T) in.readObject();
            }
        } catch (Exception e) {
            // Any failure is rethrown with the class name, whether in writing or in reading back.
            throw new IllegalArgumentException("cannot copy " + object.getClass().getName(), e);
        }
    }

    public static <T> T deepClone(T object) {
        return clone(object);
    }

    public static <T> T deepCopy(T object) {
        return clone(object);
    }
}
