// Stand-in: signs a deleted user out.
package unnamed;

import com.google.firebase.auth.FirebaseAuth;

import java.util.function.Consumer;

public final class UserStateCallback implements Consumer<Object> {
    private final FirebaseAuth auth;
    private final AuthUser user;

    public UserStateCallback(FirebaseAuth auth, AuthUser user) {
        this.auth = auth;
        this.user = user;
    }

    @Override
    public void accept(Object result) {
        if (this.auth.currentUser == this.user) {
            this.auth.currentUser = null;
        }
    }
}
