/*
 * Turns an Outcome into the list a message replies with and passes it to the ReplyCallback.
 */
package unnamed;

import java.util.Arrays;
import java.util.Collections;

public class ReplyWrapper {
    public final ReplyCallback replyCallback;
    public final byte variant;

    public ReplyWrapper(ReplyCallback replyCallback, byte variant) {
        this.replyCallback = replyCallback;
        this.variant = variant;
    }

    public final void invoke(Outcome outcome) {
        Object value = outcome.value;
        if (!(value instanceof Failure)) {
            // Any non-Failure value, null included, becomes a one-item list, so delete replies
            // [null].
            this.replyCallback.reply(Collections.singletonList(value));
            return;
        }
        Throwable exception = ((Failure) value).exception;
        if (exception instanceof ApiError) {
            ApiError error = (ApiError) exception;
            // ApiError keeps its own code and details, for example [NO_CURRENT_USER, No user
            // currently signed in., null].
            this.replyCallback.reply(Arrays.asList(error.code, error.getMessage(), error.details));
        } else {
            // Other exceptions give [simple class name, toString, null]; status codes such as
            // 17015 appear only inside the toString item.
            this.replyCallback.reply(Arrays.asList(exception.getClass().getSimpleName(), exception.toString(), null));
        }
    }
}
