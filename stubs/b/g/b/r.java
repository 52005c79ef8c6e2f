package b.g.b;

import android.app.Notification;

/**
 * Stand-in for a notification handed to the side channel.
 */
public class r {
    public final String packageName;
    public final int id;
    public final String tag;
    public final Notification notification;

    public r(String packageName, int id, String tag, Notification notification) {
        this.packageName = packageName;
        this.id = id;
        this.tag = tag;
        this.notification = notification;
    }
}
