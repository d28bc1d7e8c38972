package unnamed;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

public final class UserTaskListener implements OnCompleteListener {
    public final ReplyWrapper callback;
    public final AuthUser user;
    public final byte variant;

    public UserTaskListener(ReplyWrapper replyWrapper, AuthUser authUser, byte b) {
        this.callback = replyWrapper;
        this.user = authUser;
        this.variant = b;
    }

    @Override
    public final void onComplete(Task task) {
        this.callback.invoke(new Outcome(task.isSuccessful() ? this.user : new Failure(task.getException())));
    }
}
