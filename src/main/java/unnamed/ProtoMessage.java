/*
 * Defines a lite message with one bytes payload and an int bit field. A static default instance is
 * created and registered when the class loads. Builders, parsing and the runtime's dynamicMethod
 * dispatch all start from that default instance.
 */
package unnamed;

import java.util.Objects;

public final class ProtoMessage extends LiteMessage {
    public static final int SERIAL_VERSION = 0;
    private static final ProtoMessage DEFAULT_INSTANCE;
    private int bitField0_;
    /**
     * Starts as Bytes.EMPTY, so an unset payload is never null; setPayload also rejects null.
     */
    private Bytes payload_ = Bytes.EMPTY;

    static {
        ProtoMessage protoMessage = new ProtoMessage();
        DEFAULT_INSTANCE = protoMessage;
        // Registration happens during class initialization, before any static method such as
        // newBuilder or parseFrom can use DEFAULT_INSTANCE.
        LiteMessage.registerDefault(ProtoMessage.class, protoMessage);
    }

    public static ProtoMessageBuilder newBuilder() {
        return (ProtoMessageBuilder) DEFAULT_INSTANCE.createBuilder();
    }

    public static ProtoMessage parseFrom(Bytes data, ExtensionTable extensions) throws InvalidMessageException {
        return (ProtoMessage) LiteMessage.parseMessage(DEFAULT_INSTANCE, data, extensions);
    }

    /**
     * Replaces the payload of the given message in place rather than returning a copy.
     */
    public static void setPayload(ProtoMessage protoMessage, LiteralBytes payload) {
        Objects.requireNonNull(payload);
        protoMessage.payload_ = payload;
    }

    @Override
    public final Object dynamicMethod(int method) {
        // Shifts method down by one: method 3 gives operation 2 and returns the MessageInfo, 4 a
        // new instance, 5 a builder, 6 the default, and any other value null.
        int operation = method - 1;
        if (operation == 2) {
            return new MessageInfo(DEFAULT_INSTANCE, "", new Object[]{"", ""});
        }
        if (operation == 3) {
            return new ProtoMessage();
        }
        if (operation == 4) {
            return new ProtoMessageBuilder(DEFAULT_INSTANCE);
        }
        if (operation != 5) {
            return null;
        }
        return DEFAULT_INSTANCE;
    }

    public final int getBitField0() {
        return this.bitField0_;
    }

    public final Bytes getPayload() {
        return this.payload_;
    }
}
