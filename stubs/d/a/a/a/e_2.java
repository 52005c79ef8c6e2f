package d.a.a.a;

/**
 * Stand-in for the billing library's connection listener.
 */
public interface e_2 {
    /** Setup finished with this result. */
    void b(h result);

    /** The service disconnected. */
    void a();
}
