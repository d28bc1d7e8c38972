/*
 * Update step for applyToUser: variant 2 casts the value to PhoneCredential and updates the phone,
 * any other variant casts it to ProfileChangeBuilder, so a mismatched value throws
 * ClassCastException.
 */
package unnamed;

import com.google.android.gms.tasks.Task;

import java.util.function.Function;

public final class ValueUserUpdate implements Function<AuthUser, Task> {
    public final Object value;
    public final byte variant;

    public ValueUserUpdate(Object value, byte variant) {
        this.value = value;
        this.variant = variant;
    }

    @Override
    public final Task apply(AuthUser user) {
        return this.variant == 2 ? user.updatePhoneNumber((PhoneCredential) this.value)
                : user.updateProfile((ProfileChangeBuilder) this.value);
    }
}
