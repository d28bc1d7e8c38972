package unnamed;

public final class Outcome {
    public final Object value;

    public Outcome(Object obj) {
        this.value = obj;
    }
}
