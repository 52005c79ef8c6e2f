package d.a.a.a;

/**
 * Stand-in for the billing library's result: its response code.
 */
public class h {
    public final int a;

    public h(int code) {
        this.a = code;
    }
}
