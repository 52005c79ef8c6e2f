package com.google.firebase.messaging;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

/**
 * Stand-in for the messaging service: a framework Service; the host hands each message to
 * {@link #onMessageReceived}.
 */
public abstract class FirebaseMessagingService extends Service {
    /** A message arrived. */
    public abstract void onMessageReceived(RemoteMessage message);

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
