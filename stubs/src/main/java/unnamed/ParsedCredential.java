// Stand-in for a Firebase Auth credential: its provider.
package unnamed;

public class ParsedCredential {
    public final String providerId;

    public ParsedCredential(String providerId) {
        this.providerId = providerId;
    }
}
