package b.g.b;

import android.app.NotificationManager;
import android.content.Context;

/**
 * Stand-in for NotificationManagerCompat: the framework's NotificationManager.
 */
public class v {
    public static final Object f = new Object();
    public static u g;
    public final Context a;
    public final NotificationManager b;

    public v(Context context) {
        this.a = context;
        this.b = context.getSystemService(NotificationManager.class);
    }
}
