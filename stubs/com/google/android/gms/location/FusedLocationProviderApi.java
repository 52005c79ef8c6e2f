package com.google.android.gms.location;

import android.content.Context;
import android.location.LocationManager;
import android.os.Looper;

import java.util.HashMap;
import java.util.Map;

import com.google.android.gms.common.api.GoogleApiClient;

/**
 * Stand-in for the fused location API: updates come from every enabled provider of the
 * framework's LocationManager.
 */
public class FusedLocationProviderApi {
    public final Map<Object, android.location.LocationListener> listeners = new HashMap<>();

    /** Requests updates for the listener. */
    public void requestLocationUpdates(GoogleApiClient client, LocationRequest request, LocationListener listener) {
        request(client.context, request, listener, listener::onLocationChanged);
    }

    /** Removes the listener's updates. */
    public void removeLocationUpdates(GoogleApiClient client, LocationListener listener) {
        remove(client.context, listener);
    }

    public void request(Context context, LocationRequest request, Object key, android.location.LocationListener listener) {
        LocationManager manager = context.getSystemService(LocationManager.class);
        remove(context, key);
        listeners.put(key, listener);
        for (String provider : manager.getProviders(true)) {
            if (!LocationManager.PASSIVE_PROVIDER.equals(provider)) {
                manager.requestLocationUpdates(provider, request.interval, 0, listener, Looper.getMainLooper());
            }
        }
    }

    public void remove(Context context, Object key) {
        android.location.LocationListener listener = listeners.remove(key);
        if (listener != null) {
            context.getSystemService(LocationManager.class).removeUpdates(listener);
        }
    }
}
