/*
 * Holds the activity that provider flows need, and registers fourteen user message names, each
 * mapped to a FirebaseAuthHandler with its index. applyToUser is the common update path: with no
 * user it replies NO_CURRENT_USER, otherwise the update's task replies the user when done.
 */
package unnamed;

import com.google.android.gms.tasks.Task;

import java.util.Map;
import java.util.function.Function;

public final class FirebaseAuthApi implements ApiHolder {
    public ActivityRef activityRef;

    public static void applyToUser(AuthUser user, ReplyWrapper callback, Function<AuthUser, Task> update) {
        if (user == null) {
            ApiError error = new ApiError("NO_CURRENT_USER", "No user currently signed in.", null);
            callback.invoke(new Outcome(new Failure(error)));
        } else {
            update.apply(user).addOnCompleteListener(new UserTaskListener(callback, user, (byte) 4));
        }
    }

    public static void setUp(Map<String, MethodCallHandler> channels, ApiHolder api) {
        String[] names = {"reauthenticateWithCredential", "reauthenticateWithProvider", "reload",
                "sendEmailVerification", "unlink", "updateEmail", "delete", "updatePassword", "updatePhoneNumber",
                "updateProfile", "verifyBeforeUpdateEmail", "getIdToken", "linkWithCredential", "linkWithProvider"};
        // The index follows the array order, 0 for reauthenticateWithCredential up to 13 for
        // linkWithProvider, so reordering names changes what each message does.
        for (int i = 0; i < names.length; i++) {
            channels.put(names[i], new FirebaseAuthHandler(api, (byte) i));
        }
    }
}
