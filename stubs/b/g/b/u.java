package b.g.b;

import android.app.NotificationManager;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

/**
 * Stand-in for the notification side channel: its handler posts each queued notification
 * through the framework's NotificationManager.
 */
public class u {
    public final Handler c;

    public u(Context context) {
        NotificationManager manager = context.getSystemService(NotificationManager.class);
        c = new Handler(Looper.getMainLooper(), message -> {
            r task = (r) message.obj;
            manager.notify(task.tag, task.id, task.notification);
            return true;
        });
    }
}
