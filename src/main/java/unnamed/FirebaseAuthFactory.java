package unnamed;

import com.google.firebase.auth.FirebaseAuth;

public final class FirebaseAuthFactory {
    public static FirebaseAuth getAuth(String appName) {
        return FirebaseAuth.getInstance(AppHandle.forName(appName));
    }

    public static StringBuilder builderOf(String str, String str2, String str3) {
        return new StringBuilder(str).append(str2).append(str3);
    }
}
