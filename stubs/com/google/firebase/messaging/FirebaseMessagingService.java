package com.google.firebase.messaging;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import d.b.b.a0.x;

/**
 * Stand-in for the messaging service: a framework Service; the host hands each message to
 * {@link #e}.
 */
public abstract class FirebaseMessagingService extends Service {
    /** A message arrived. */
    public abstract void e(x message);

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
