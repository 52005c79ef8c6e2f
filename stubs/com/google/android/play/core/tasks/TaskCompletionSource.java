package com.google.android.play.core.tasks;

/**
 * Stand-in for a task completion source: its result or failure.
 */
public class TaskCompletionSource<T> {
    public T result;
    public Exception exception;
    public boolean complete;

    /** Completes with a result. */
    public void setResult(T result) {
        this.result = result;
        complete = true;
    }

    /** Fails. */
    public void setException(Exception exception) {
        this.exception = exception;
        complete = true;
    }
}
