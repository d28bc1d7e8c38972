// Stand-in for protobuf lite's byte string.
package unnamed;

public class Bytes {
    public static final Bytes EMPTY = new LiteralBytes(new byte[0]);
    /**
     * Exposes the stored array without copying it, unlike protobuf's immutable ByteString.
     */
    public final byte[] bytes;

    Bytes(byte[] bytes) {
        this.bytes = bytes;
    }
}
