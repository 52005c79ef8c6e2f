package d.b.a.b.i;

import android.content.Context;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Looper;

import com.google.android.gms.location.LocationRequest;

import java.util.HashMap;
import java.util.Map;

import d.b.a.b.e.m.m;

/**
 * Stand-in for the fused location API: updates come from every enabled provider of the
 * framework's LocationManager.
 */
public class a_2 {
    public final Map<Object, LocationListener> listeners = new HashMap<>();

    /** Requests updates for the listener. */
    public void b(m client, LocationRequest request, d_2 listener) {
        request(client.a, request, listener, listener::f);
    }

    /** Removes the listener's updates. */
    public void a(m client, d_2 listener) {
        remove(client.a, listener);
    }

    public void request(Context context, LocationRequest request, Object key, LocationListener listener) {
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
        LocationListener listener = listeners.remove(key);
        if (listener != null) {
            context.getSystemService(LocationManager.class).removeUpdates(listener);
        }
    }
}
