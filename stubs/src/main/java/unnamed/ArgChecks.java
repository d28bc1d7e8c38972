// Stand-in for Firebase Auth's argument checks: hands on to Play services' Preconditions.
package unnamed;

import com.google.android.gms.common.internal.Preconditions;

public final class ArgChecks {
    public static String checkNotEmpty(String str) {
        return Preconditions.checkNotEmpty(str);
    }

    public static Object checkNotNull(Object obj) {
        return Preconditions.checkNotNull(obj);
    }
}
