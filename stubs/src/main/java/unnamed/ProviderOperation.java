// Stand-in: the backend operation that unlinks a provider from the user.
package unnamed;

public final class ProviderOperation extends AuthOperation {
    private final String providerId;
    public final byte variant;

    public ProviderOperation(String providerId, byte variant) {
        this.providerId = providerId;
        this.variant = variant;
    }

    @Override
    final Object run() {
        this.user.providerIds.remove(this.providerId);
        return this.user;
    }
}
