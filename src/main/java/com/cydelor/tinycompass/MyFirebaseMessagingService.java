/*
 * Turns each received FCM message that carries a notification payload into a local notification
 * with the payload's title and body, the channel 'TinyCompass_FCM_Message', a fixed small icon and
 * auto-cancel. showNotification builds it and either queues it on NotificationManagerCompat's side
 * channel or posts it straight to the system notification manager.
 */
package com.cydelor.tinycompass;

import android.app.Notification;
import android.content.Context;
import android.os.Bundle;

import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

import java.util.Objects;

public class MyFirebaseMessagingService extends FirebaseMessagingService {
    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        String notificationTitle, notificationBody, chanelID;

        // Throws NullPointerException when remoteMessage.getNotification() is null. The next line
        // calls getNotification() again and relies on the same non-null result.
        notificationTitle = Objects.requireNonNull(remoteMessage.getNotification()).getTitle();
        notificationBody = remoteMessage.getNotification().getBody();

        chanelID="TinyCompass_FCM_Message";
        // On Android 8 and above, the notification appears only if a channel with this id exists.
        NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(this,chanelID);
        notificationBuilder.setContentTitle(notificationTitle);
        // Sets the small icon directly on the builder's notification object.
        notificationBuilder.mNotification.icon = R.drawable.compass_nav_icon;
        notificationBuilder.setAutoCancel(true);
        notificationBuilder.setContentText(notificationBody);

        showNotification(notificationBuilder, this);
     }
    private void showNotification(NotificationCompat.Builder notificationBuilder, Context context) {

        // Fixed id, so each new message replaces the notification shown before it rather than
        // stacking.
        int NOTIFICATION_ID = 999;
        NotificationManagerCompat notificationManagerCompat = new NotificationManagerCompat(context);
        // Build the notification and display it
        Notification notification = notificationBuilder.build();
        Bundle extras = notification.extras;
        // Reads the side-channel flag from the built notification's extras; null extras mean a
        // direct post.
        boolean useSideChannel = extras != null && extras.getBoolean("android.support.useSideChannel");
        // notifications that ask for the side channel are queued through it instead of posted directly
        if (useSideChannel) {
            NotificationManagerCompat.NotifyTask sideChannelNotification = new NotificationManagerCompat.NotifyTask(notificationManagerCompat.mContext.getPackageName(), NOTIFICATION_ID, null, notification);
            // The shared lock makes sure only one SideChannelManager is created, even across
            // threads.
            synchronized (NotificationManagerCompat.sLock) {
                if (NotificationManagerCompat.sSideChannelManager == null) {
                    NotificationManagerCompat.sSideChannelManager = new NotificationManagerCompat.SideChannelManager(notificationManagerCompat.mContext.getApplicationContext());
                }
                // Queues the notify task on the side channel manager's handler as message 0, so
                // posting happens after this call returns.
                NotificationManagerCompat.sSideChannelManager.mHandler.obtainMessage(0, sideChannelNotification).sendToTarget();
            }
            // Also cancels any notification already posted directly under the same id.
            notificationManagerCompat.mNotificationManager.cancel(null, NOTIFICATION_ID);
        } else {
            // Direct path: posts with a null tag and the fixed id, replacing any earlier one.
            notificationManagerCompat.mNotificationManager.notify(null, NOTIFICATION_ID, notification);
        }


    }
}
