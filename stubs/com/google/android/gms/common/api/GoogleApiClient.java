package com.google.android.gms.common.api;

import android.content.Context;
import android.os.Bundle;

import com.google.android.gms.common.ConnectionResult;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the location services client: connecting always succeeds, since the location
 * stand-in hands on to the framework's LocationManager.
 */
public class GoogleApiClient {
    public final Context context;
    public final List<ConnectionCallbacks> callbacks = new ArrayList<>();
    public boolean connected;

    public GoogleApiClient(Context context) {
        this.context = context;
    }

    /** Connects and tells the callbacks. */
    public void connect() {
        connected = true;
        for (ConnectionCallbacks callback : callbacks) {
            callback.onConnected(null);
        }
    }

    /** Disconnects. */
    public void disconnect() {
        connected = false;
    }

    /** Whether connected. */
    public boolean isConnected() {
        return connected;
    }

    /** Connection callbacks. */
    public interface ConnectionCallbacks {
        void onConnected(Bundle connectionHint);

        void onConnectionSuspended(int cause);
    }

    /** Connection failure listener. */
    public interface OnConnectionFailedListener {
        void onConnectionFailed(ConnectionResult result);
    }

    /** The builder. */
    public static class Builder {
        public final GoogleApiClient client;

        public Builder(Context context) {
            client = new GoogleApiClient(context);
        }

        /** Adds an API. */
        public void addApi(Object api) {
        }

        public void addConnectionCallbacks(ConnectionCallbacks callbacks) {
            client.callbacks.add(callbacks);
        }

        /** Failures never happen with this stand-in. */
        public void addOnConnectionFailedListener(OnConnectionFailedListener listener) {
        }

        public GoogleApiClient build() {
            return client;
        }
    }
}
