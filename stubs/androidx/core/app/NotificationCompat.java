package androidx.core.app;

import android.app.Notification;
import android.content.Context;

/**
 * Stand-in for NotificationCompat: its Builder builds through the framework's
 * Notification.Builder.
 */
public class NotificationCompat {
    public static class Builder {
        public final Context context;
        public final String channelId;
        /** Holds the small icon. */
        public final Notification mNotification = new Notification();
        public CharSequence title, text;
        public boolean autoCancel;

        public Builder(Context context, String channelId) {
            this.context = context;
            this.channelId = channelId;
        }

        public void setContentTitle(CharSequence title) {
            this.title = title;
        }

        public void setContentText(CharSequence text) {
            this.text = text;
        }

        /** Cancel on touch. */
        public void setAutoCancel(boolean autoCancel) {
            this.autoCancel = autoCancel;
        }

        public Notification build() {
            return new Notification.Builder(context, channelId).setContentTitle(title).setContentText(text)
                    .setAutoCancel(autoCancel).setSmallIcon(mNotification.icon).build();
        }
    }
}
