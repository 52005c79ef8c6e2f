package b.g.b;

import android.app.Notification;
import android.content.Context;

/**
 * Stand-in for NotificationCompat.Builder: builds through the framework's Notification.Builder.
 */
public class n {
    public final Context context;
    public final String channelId;
    /** Holds the small icon. */
    public final Notification r = new Notification();
    public CharSequence title, text;
    public boolean autoCancel;

    public n(Context context, String channelId) {
        this.context = context;
        this.channelId = channelId;
    }

    /** Title. */
    public void e(CharSequence title) {
        this.title = title;
    }

    /** Body text. */
    public void d(CharSequence text) {
        this.text = text;
    }

    /** Cancel on touch. */
    public void c(boolean autoCancel) {
        this.autoCancel = autoCancel;
    }

    /** Builds the notification. */
    public Notification a() {
        return new Notification.Builder(context, channelId).setContentTitle(title).setContentText(text)
                .setAutoCancel(autoCancel).setSmallIcon(r.icon).build();
    }
}
