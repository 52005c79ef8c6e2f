package d.b.b.a0;

/**
 * Stand-in for a push message: its notification part, if any.
 */
public class x {
    public final a_2 notification;

    public x(a_2 notification) {
        this.notification = notification;
    }

    /** The notification part. */
    public a_2 g() {
        return notification;
    }

    /** A notification: title and body. */
    public static class a_2 {
        public final String a;
        public final String b;

        public a_2(String title, String body) {
            this.a = title;
            this.b = body;
        }
    }
}
