package d.b.a.d.a.h;

/**
 * Stand-in for the install state listener.
 */
public interface b_2 {
    void c(Object state);
}
