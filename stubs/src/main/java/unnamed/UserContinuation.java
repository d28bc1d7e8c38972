// Stand-in: sends a user a verification email without settings.
package unnamed;

import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;

/**
 * Only appends the address to AuthBackend.sentEmails; Firebase Auth would send mail.
 */
public final class UserContinuation implements Continuation<Object, Task<Void>> {
    private final AuthUser user;
    public final byte variant;

    public UserContinuation(AuthUser user, byte variant) {
        this.user = user;
        this.variant = variant;
    }

    @Override
    public Task<Void> then(Task<Object> token) {
        return AuthBackend.send(token, this.user.email, null);
    }
}
