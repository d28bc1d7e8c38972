/*
 * Profile changes from a message; a Changed flag with a null value clears that field, as the
 * updateProfile test shows.
 */
package unnamed;

public final class ProfileUpdateData {
    public String displayName;
    public boolean displayNameChanged;
    public String photoUrl;
    public boolean photoUrlChanged;
}
