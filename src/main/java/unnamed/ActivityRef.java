/*
 * Activity whose onCreate binds a new FirebaseAuthApi to itself and registers it under every user
 * message name in channels, so channels stays empty until onCreate has run.
 */
package unnamed;

import android.app.Activity;
import android.os.Bundle;

import java.util.HashMap;
import java.util.Map;

public class ActivityRef extends Activity {
    public final Map<String, MethodCallHandler> channels = new HashMap<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FirebaseAuthApi api = new FirebaseAuthApi();
        api.activityRef = this;
        FirebaseAuthApi.setUp(channels, api);
    }
}
