// Stand-in for Firebase Auth's backend: runs user operations in memory and keeps the emails that it sends in a
// list; made with a user and settings, it is the continuation that sends that user a verification email.
package unnamed;

import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.ArrayList;
import java.util.List;

public final class AuthBackend implements Continuation<Object, Task<Void>> {
    public static final List<String> sentEmails = new ArrayList<>();
    private final AuthUser user;
    private final ActionSettings settings;
    public final byte variant;

    public AuthBackend() {
        this(null, null, (byte) 0, false);
    }

    public AuthBackend(AuthUser user, ActionSettings settings, byte variant, boolean z) {
        this.user = user;
        this.settings = settings;
        this.variant = variant;
    }

    public Task execute(AuthOperation operation) {
        Object result = operation.run();
        operation.callback.accept(result);
        return Tasks.forResult(result);
    }

    @Override
    public Task<Void> then(Task<Object> token) {
        return send(token, this.user.email, this.settings);
    }

    static Task<Void> send(Task token, String address, ActionSettings settings) {
        if (!token.isSuccessful()) {
            return Tasks.forException(token.getException());
        }
        sentEmails.add(settings == null ? address : address + " " + settings.url);
        return Tasks.forResult(null);
    }
}
