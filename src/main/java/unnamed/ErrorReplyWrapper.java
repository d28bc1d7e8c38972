/*
 * ReplyWrapper subtype that adds nothing; it replies exactly as ReplyWrapper does.
 */
package unnamed;

public final class ErrorReplyWrapper extends ReplyWrapper {
    public ErrorReplyWrapper(ReplyCallback replyCallback, byte variant) {
        super(replyCallback, variant);
    }
}
