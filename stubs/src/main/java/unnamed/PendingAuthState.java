// Stand-in: keeps the app of Firebase Auth's pending provider flow in shared preferences.
package unnamed;

import android.content.Context;

import com.google.firebase.auth.FirebaseAuth;

public final class PendingAuthState {
    public static void save(Context context, FirebaseAuth auth, AuthUser user) {
        context.getSharedPreferences("PendingAuthState", Context.MODE_PRIVATE).edit()
                .putString("appName", auth.app.name).apply();
    }

    public static String appName(Context context) {
        return context.getSharedPreferences("PendingAuthState", Context.MODE_PRIVATE).getString("appName", null);
    }
}
