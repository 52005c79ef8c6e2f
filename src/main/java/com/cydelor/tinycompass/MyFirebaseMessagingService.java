package com.cydelor.tinycompass;

import android.app.Notification;
import android.content.Context;
import android.os.Bundle;

import b.g.b.n;
import b.g.b.r;
import b.g.b.u;
import b.g.b.v;

import com.google.firebase.messaging.FirebaseMessagingService;

import d.b.b.a0.x;

import java.util.Objects;

/**
 * Posts every received message as one notification under a fixed id.
 */
public class MyFirebaseMessagingService extends FirebaseMessagingService {
    @Override
    public void e(x remoteMessage) {
        String notificationTitle, notificationBody, chanelID;

        // Throws NullPointerException when remoteMessage.g() is null. The next line calls g()
        // again and relies on the same non-null result.
        notificationTitle = Objects.requireNonNull(remoteMessage.g()).a;
        notificationBody = remoteMessage.g().b;

        chanelID="TinyCompass_FCM_Message";
        n notificationBuilder = new n(this,chanelID);
        notificationBuilder.e(notificationTitle);
        notificationBuilder.r.icon = R.drawable.compass_nav_icon;
        notificationBuilder.c(true);
        notificationBuilder.d(notificationBody);

        showNotification(notificationBuilder, this);
     }
    private void showNotification(n notificationBuilder, Context context) {

        // The fixed id means each new message replaces the previous notification, so at most one
        // is shown.
        int NOTIFICATION_ID = 999;
        v notificationManagerCompat = new v(context);
        // Build the notification and display it
        Notification notification = notificationBuilder.a();
        Bundle extras = notification.extras;
        boolean useSideChannel = extras != null && extras.getBoolean("android.support.useSideChannel");
        // notifications that ask for the side channel are queued through it instead of posted directly
        if (useSideChannel) {
            r sideChannelNotification = new r(notificationManagerCompat.a.getPackageName(), NOTIFICATION_ID, null, notification);
            // The null check and the assignment both sit inside the lock, so two threads can't
            // both see null and each create one.
            synchronized (v.f) {
                if (v.g == null) {
                    v.g = new u(notificationManagerCompat.a.getApplicationContext());
                }
                v.g.c.obtainMessage(0, sideChannelNotification).sendToTarget();
            }
            notificationManagerCompat.b.cancel(null, NOTIFICATION_ID);
        } else {
            notificationManagerCompat.b.notify(null, NOTIFICATION_ID, notification);
        }


    }
}
