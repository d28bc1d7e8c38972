/*
 * Completion listener for user updates: on success it replies with the user it holds, ignoring the
 * task's result, which is why updates reply [user]; otherwise it replies the task's exception as a
 * Failure.
 */
package unnamed;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

public final class UserTaskListener implements OnCompleteListener {
    public final ReplyWrapper callback;
    public final AuthUser user;
    public final byte variant;

    public UserTaskListener(ReplyWrapper callback, AuthUser user, byte variant) {
        this.callback = callback;
        this.user = user;
        this.variant = variant;
    }

    @Override
    public final void onComplete(Task task) {
        this.callback.invoke(new Outcome(task.isSuccessful() ? this.user : new Failure(task.getException())));
    }
}
