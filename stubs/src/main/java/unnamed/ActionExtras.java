// Stand-in for the extras that start Firebase Auth's provider sign-in screen.
package unnamed;

import android.os.Bundle;

public final class ActionExtras {
    public final Bundle bundle = new Bundle();

    public ActionExtras(String providerId) {
        this.bundle.putString("providerId", providerId);
    }
}
