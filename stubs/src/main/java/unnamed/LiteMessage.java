// Stand-in for protobuf lite's message runtime: reads the wire format into the message's declared fields.
package unnamed;

import java.io.ByteArrayInputStream;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public abstract class LiteMessage {
    private static final Map<Class, LiteMessage> defaults = new ConcurrentHashMap<>();

    public static void registerDefault(Class cls, LiteMessage message) {
        defaults.put(cls, message);
    }

    public final Object createBuilder() {
        return dynamicMethod(5);
    }

    public abstract Object dynamicMethod(int method);

    public static LiteMessage parseMessage(LiteMessage defaultInstance, Bytes data, ExtensionTable extensions)
            throws InvalidMessageException {
        LiteMessage message = (LiteMessage) defaultInstance.dynamicMethod(4);
        List<Field> fields = new ArrayList<>();
        for (Field field : message.getClass().getDeclaredFields()) {
            // Field n goes to the nth declared instance field not named bitField, whereas protobuf
            // lite maps field numbers through the message schema.
            if (!Modifier.isStatic(field.getModifiers()) && !field.getName().startsWith("bitField")) {
                field.setAccessible(true);
                fields.add(field);
            }
        }
        ByteArrayInputStream in = new ByteArrayInputStream(data.bytes);
        while (in.available() > 0) {
            long tag = readVarint(in);
            int number = (int) (tag >>> 3);
            switch ((int) tag & 7) {
                case 0:
                    readVarint(in);
                    break;
                case 1:
                    read(in, 8);
                    break;
                // Only length-delimited values are kept, as LiteralBytes; protobuf lite would also
                // decode varint and fixed values.
                case 2:
                    byte[] value = read(in, (int) readVarint(in));
                    if (number >= 1 && number <= fields.size()) {
                        try {
                            fields.get(number - 1).set(message, new LiteralBytes(value));
                        } catch (IllegalAccessException e) {
                            throw new IllegalStateException(e);
                        }
                    }
                    break;
                case 5:
                    read(in, 4);
                    break;
                // Group wire types 3 and 4 throw here, though protobuf accepts them.
                default:
                    throw new InvalidMessageException("Protocol message tag had invalid wire type.");
            }
        }
        return message;
    }

    private static long readVarint(ByteArrayInputStream in) throws InvalidMessageException {
        long value = 0;
        for (int shift = 0; shift < 64; shift += 7) {
            int b = in.read();
            if (b < 0) {
                break;
            }
            value |= (long) (b & 0x7F) << shift;
            if (b < 0x80) {
                return value;
            }
        }
        throw new InvalidMessageException("Protocol message ended in the middle of a varint.");
    }

    private static byte[] read(ByteArrayInputStream in, int length) throws InvalidMessageException {
        byte[] bytes = new byte[Math.max(length, 0)];
        if (length < 0 || in.read(bytes, 0, length) != length) {
            throw new InvalidMessageException("Protocol message ended in the middle of a field.");
        }
        return bytes;
    }
}
