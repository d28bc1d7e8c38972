// Stand-in for Firebase Auth's profile change request builder.
package unnamed;

import android.net.Uri;

public final class ProfileChangeBuilder {
    public String displayName;
    public boolean clearDisplayName;
    public Uri photoUri;
    public boolean clearPhotoUri;
}
