// Stand-in for a Firebase Auth user, kept in memory: the host side makes it and signs it in.
package unnamed;

import android.net.Uri;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public final class AuthUser {
    public final String appName;
    public final List<String> providerIds;
    public String email;
    public String password;
    public String phoneNumber;
    public String displayName;
    public Uri photoUri;
    public String token;

    public AuthUser(String appName, String... providerIds) {
        this.appName = appName;
        this.providerIds = new ArrayList<>(Arrays.asList(providerIds));
    }

    public boolean isAnonymous() {
        return this.providerIds.isEmpty();
    }

    public Task reload() {
        return Tasks.forResult(null);
    }

    /**
     * These updates always succeed here; FirebaseUser's can fail, such as when a recent sign-in is
     * required.
     */
    public Task updateEmail(String email) {
        this.email = email;
        return Tasks.forResult(null);
    }

    public Task updatePassword(String password) {
        this.password = password;
        return Tasks.forResult(null);
    }

    public Task updatePhoneNumber(PhoneCredential credential) {
        this.phoneNumber = credential.phoneNumber;
        return Tasks.forResult(null);
    }

    public Task updateProfile(ProfileChangeBuilder change) {
        if (change.clearDisplayName || change.displayName != null) {
            this.displayName = change.displayName;
        }
        if (change.clearPhotoUri || change.photoUri != null) {
            this.photoUri = change.photoUri;
        }
        return Tasks.forResult(null);
    }
}
