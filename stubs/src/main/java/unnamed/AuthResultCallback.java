// Stand-in: keeps the user that an operation changed signed in.
package unnamed;

import com.google.firebase.auth.FirebaseAuth;

import java.util.function.Consumer;

public final class AuthResultCallback implements Consumer<Object> {
    private final FirebaseAuth auth;

    public AuthResultCallback(FirebaseAuth auth) {
        this.auth = auth;
    }

    @Override
    public void accept(Object user) {
        this.auth.currentUser = (AuthUser) user;
    }
}
