package d.b.a.b.m;

/**
 * Stand-in for the task completion listener.
 */
public interface d_2<T> {
    void a(i<T> task);
}
