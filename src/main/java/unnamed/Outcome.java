/*
 * Holds one reply value, a plain result or a Failure, for ReplyWrapper.invoke.
 */
package unnamed;

public final class Outcome {
    public final Object value;

    public Outcome(Object value) {
        this.value = value;
    }
}
