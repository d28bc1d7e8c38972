package unnamed;

public final class HttpAssistant extends ReplyWrapper {
    public HttpAssistant(ReplyCallback replyCallback, byte b) {
        super(replyCallback, b);
    }
}
