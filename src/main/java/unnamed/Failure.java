package unnamed;

public final class Failure {
    public final Throwable exception;

    public Failure(Throwable th) {
        this.exception = th;
    }
}
