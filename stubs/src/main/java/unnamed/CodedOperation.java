// Stand-in: a backend operation by code, 2 unlinks the password provider, 5 deletes the user.
package unnamed;

public final class CodedOperation extends AuthOperation {
    private final int code;
    public final byte variant;

    public CodedOperation(int code, byte variant) {
        this.code = code;
        this.variant = variant;
    }

    @Override
    final Object run() {
        if (this.code == 5) {
            return null;
        }
        this.user.providerIds.remove("password");
        return this.user;
    }
}
