// Stand-in for protobuf lite's schema of a message; this runtime reads the fields' order instead.
package unnamed;

public final class MessageInfo {
    public MessageInfo(Object defaultInstance, String info, Object[] objects) {
    }
}
