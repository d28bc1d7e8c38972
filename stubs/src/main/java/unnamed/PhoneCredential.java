// Stand-in for a Firebase Auth phone credential.
package unnamed;

public final class PhoneCredential extends ParsedCredential {
    public final String phoneNumber;

    public PhoneCredential(String phoneNumber) {
        super("phone");
        this.phoneNumber = phoneNumber;
    }
}
