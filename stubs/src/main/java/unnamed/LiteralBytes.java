// Stand-in for protobuf lite's byte string over an array.
package unnamed;

public final class LiteralBytes extends Bytes {
    public LiteralBytes(byte[] bytes) {
        super(bytes);
    }
}
