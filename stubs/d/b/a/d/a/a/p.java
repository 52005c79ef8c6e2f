package d.b.a.d.a.a;

/**
 * Stand-in for the in-app update service connection: runs each request.
 */
public class p {
    public void a(Runnable request) {
        request.run();
    }
}
