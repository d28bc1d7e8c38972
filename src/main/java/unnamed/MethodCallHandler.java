/*
 * Handles one message; the reply may come later, after the handler returns.
 */
package unnamed;

public interface MethodCallHandler {
    void handle(Object message, ReplyCallback reply);
}
