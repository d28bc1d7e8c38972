/*
 * Runnable that looks up the app's FirebaseAuth, applies the tenant, and blocks until the
 * signed-in user's access token is ready, then replies exactly once through the ReplyWrapper with
 * the token or a failure.
 */
package unnamed;

import com.google.android.gms.tasks.Tasks;
import com.google.firebase.auth.FirebaseAuth;

import java.util.concurrent.ExecutionException;

public final class BackgroundAuthTask implements Runnable {
    public final AuthRequest request;
    public final ReplyWrapper callback;
    public final boolean forceRefresh;

    public BackgroundAuthTask(AuthRequest request, ReplyWrapper callback, boolean forceRefresh) {
        this.request = request;
        this.callback = callback;
        this.forceRefresh = forceRefresh;
    }

    @Override
    public final void run() {
        FirebaseAuth auth = FirebaseAuthFactory.getAuth(this.request.appName);
        String tenantId = this.request.tenantId;
        // A null tenant keeps whatever tenant the shared per-app FirebaseAuth already has.
        if (tenantId != null) {
            auth.setTenantId(tenantId);
        }
        AuthUser user = auth.getCurrentUser();
        if (user == null) {
            ApiError error = new ApiError("NO_CURRENT_USER", "No user currently signed in.", null);
            this.callback.invoke(new Outcome(new Failure(error)));
            return;
        }
        try {
            // Tasks.await blocks and throws IllegalStateException if called on the main thread, so
            // run needs a worker thread.
            this.callback.invoke(new Outcome(Tasks.await(auth.getAccessToken(user, this.forceRefresh))));
        } catch (ExecutionException e) {
            // The cause is the task's own failure, so the reply names its class rather than
            // ExecutionException.
            this.callback.invoke(new Outcome(new Failure(e.getCause())));
        } catch (InterruptedException e) {
            this.callback.invoke(new Outcome(new Failure(e)));
        }
    }
}
