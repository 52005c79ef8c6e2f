package d.b.a.b.e;

/**
 * Stand-in for the location services' connection result.
 */
public class b_2 {
    public final int a;

    public b_2(int code) {
        this.a = code;
    }

    @Override
    public String toString() {
        return "ConnectionResult{statusCode=" + a + "}";
    }
}
