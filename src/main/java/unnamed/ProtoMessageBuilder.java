/*
 * Sets the payload on the object that dynamicMethod(4) returns from the default instance; build
 * returns that same object every time, not a copy.
 */
package unnamed;

public final class ProtoMessageBuilder {
    private final ProtoMessage instance;

    public ProtoMessageBuilder(ProtoMessage defaultInstance) {
        this.instance = (ProtoMessage) defaultInstance.dynamicMethod(4);
    }

    public final ProtoMessageBuilder setPayload(LiteralBytes payload) {
        ProtoMessage.setPayload(this.instance, payload);
        return this;
    }

    public final ProtoMessage build() {
        return this.instance;
    }
}
