package d.b.a.d.a.h;

/**
 * Stand-in for a task completion source: its result or failure.
 */
public class k<T> {
    public T result;
    public Exception exception;
    public boolean complete;

    /** Completes with a result. */
    public void b(T result) {
        this.result = result;
        complete = true;
    }

    /** Fails. */
    public void c(Exception exception) {
        this.exception = exception;
        complete = true;
    }
}
