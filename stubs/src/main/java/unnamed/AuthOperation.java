// Stand-in for an operation that Firebase Auth's backend runs on a user.
package unnamed;

import java.util.function.Consumer;

public abstract class AuthOperation {
    public AppHandle app;
    public AuthUser user;
    public Consumer<Object> callback;
    public Consumer<Object> errorCallback;

    abstract Object run();
}
