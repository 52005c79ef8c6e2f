package d.b.a.d.a.a;

/**
 * Stand-in for an install state: its status (11 downloaded, 4 installed) and package.
 */
public class r {
    public final int d;
    public final String packageName;

    public r(int status, String packageName) {
        this.d = status;
        this.packageName = packageName;
    }
}
