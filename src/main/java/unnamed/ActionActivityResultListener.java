/*
 * Forwards a finished Task to a ReplyWrapper: the task's result on success, otherwise its
 * exception wrapped in a Failure, which ReplyWrapper turns into a three-item error reply.
 */
package unnamed;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

public final class ActionActivityResultListener implements OnCompleteListener {
    public final ReplyWrapper callback;
    public final byte variant;

    public ActionActivityResultListener(ReplyWrapper callback, byte variant) {
        this.callback = callback;
        this.variant = variant;
    }

    @Override
    public final void onComplete(Task task) {
        this.callback.invoke(new Outcome(task.isSuccessful() ? task.getResult() : new Failure(task.getException())));
    }
}
