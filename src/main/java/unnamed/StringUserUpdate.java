/*
 * Update step for applyToUser: variant 1 sets the email, any other variant the password, and the
 * user's task is returned for the listener.
 */
package unnamed;

import com.google.android.gms.tasks.Task;

import java.util.function.Function;

public final class StringUserUpdate implements Function<AuthUser, Task> {
    public final String value;
    public final byte variant;

    public StringUserUpdate(String value, byte variant) {
        this.value = value;
        this.variant = variant;
    }

    @Override
    public final Task apply(AuthUser user) {
        return this.variant == 1 ? user.updateEmail(this.value) : user.updatePassword(this.value);
    }
}
