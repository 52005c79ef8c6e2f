package androidx.core.app;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

/**
 * Stand-in for NotificationManagerCompat: the framework's NotificationManager, and a side
 * channel whose handler posts each queued notification through it.
 */
public class NotificationManagerCompat {
    public static final Object sLock = new Object();
    public static SideChannelManager sSideChannelManager;
    public final Context mContext;
    public final NotificationManager mNotificationManager;

    public NotificationManagerCompat(Context context) {
        this.mContext = context;
        this.mNotificationManager = context.getSystemService(NotificationManager.class);
    }

    public static class SideChannelManager {
        public final Handler mHandler;

        public SideChannelManager(Context context) {
            NotificationManager manager = context.getSystemService(NotificationManager.class);
            mHandler = new Handler(Looper.getMainLooper(), message -> {
                NotifyTask task = (NotifyTask) message.obj;
                manager.notify(task.tag, task.id, task.notif);
                return true;
            });
        }
    }

    /** A notification handed to the side channel. */
    public static class NotifyTask {
        public final String packageName;
        public final int id;
        public final String tag;
        public final Notification notif;

        public NotifyTask(String packageName, int id, String tag, Notification notif) {
            this.packageName = packageName;
            this.id = id;
            this.tag = tag;
            this.notif = notif;
        }
    }
}
