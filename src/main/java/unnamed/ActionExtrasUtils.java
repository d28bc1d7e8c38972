/*
 * Builds the sign-in screen's extras from a request; only providerId is carried over.
 */
package unnamed;

public final class ActionExtrasUtils {
    public static ActionExtras toExtras(ActionRequest actionRequest) {
        return new ActionExtras(actionRequest.providerId);
    }
}
