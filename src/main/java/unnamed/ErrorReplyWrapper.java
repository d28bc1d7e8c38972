package unnamed;

public final class ErrorReplyWrapper extends ReplyWrapper {
    public ErrorReplyWrapper(ReplyCallback replyCallback, byte b) {
        super(replyCallback, b);
    }
}
