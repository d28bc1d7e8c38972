// Stand-in: sends the verification email of a user's new address to that address.
package unnamed;

import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;

public final class UserEmailContinuation implements Continuation<Object, Task<Void>> {
    private final String newEmail;
    private final ActionSettings settings;

    public UserEmailContinuation(AuthUser user, String newEmail, ActionSettings settings) {
        this.newEmail = newEmail;
        this.settings = settings;
    }

    @Override
    public Task<Void> then(Task<Object> token) {
        return AuthBackend.send(token, this.newEmail, this.settings);
    }
}
