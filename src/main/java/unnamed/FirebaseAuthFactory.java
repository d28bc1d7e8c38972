/*
 * Returns the FirebaseAuth for the app of the given name; the same name gives the same instance.
 */
package unnamed;

import com.google.firebase.auth.FirebaseAuth;

public final class FirebaseAuthFactory {
    public static FirebaseAuth getAuth(String appName) {
        return FirebaseAuth.getInstance(AppHandle.forName(appName));
    }
}
