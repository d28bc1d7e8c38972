// Stand-in for a Firebase app: one per name.
package unnamed;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class AppHandle {
    private static final Map<String, AppHandle> apps = new ConcurrentHashMap<>();
    public final String name;

    private AppHandle(String name) {
        this.name = name;
    }

    public static AppHandle forName(String name) {
        // An unknown name creates an app here; FirebaseApp.getInstance throws
        // IllegalStateException for a name never initialized.
        return apps.computeIfAbsent(name, AppHandle::new);
    }
}
