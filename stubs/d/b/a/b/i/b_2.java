package d.b.a.b.i;

import android.content.Context;
import android.os.Looper;

import com.google.android.gms.location.LocationRequest;

import d.b.a.b.m.i;

/**
 * Stand-in for the fused location client: hands on to the fused location API stand-in.
 */
public class b_2 {
    public final Context context;

    public b_2(Context context) {
        this.context = context;
    }

    /** Requests updates for the callback. */
    public i<Void> f(LocationRequest request, c_2 callback, Looper looper) {
        f_2.d.request(context, request, callback, callback::a);
        return new i<>();
    }

    /** Removes the callback's updates. */
    public i<Void> e(c_2 callback) {
        f_2.d.remove(context, callback);
        return new i<>();
    }
}
