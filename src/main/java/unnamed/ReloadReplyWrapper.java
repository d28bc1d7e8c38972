/*
 * ReplyWrapper subtype that adds nothing; it replies exactly as ReplyWrapper does.
 */
package unnamed;

public final class ReloadReplyWrapper extends ReplyWrapper {
    public ReloadReplyWrapper(ReplyCallback replyCallback, byte variant) {
        super(replyCallback, variant);
    }
}
