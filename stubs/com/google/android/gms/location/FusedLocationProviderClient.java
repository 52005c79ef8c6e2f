package com.google.android.gms.location;

import android.content.Context;
import android.os.Looper;

import com.google.android.gms.tasks.Task;

/**
 * Stand-in for the fused location client: hands on to the fused location API stand-in.
 */
public class FusedLocationProviderClient {
    public final Context context;

    public FusedLocationProviderClient(Context context) {
        this.context = context;
    }

    /** Requests updates for the callback. */
    public Task<Void> requestLocationUpdates(LocationRequest request, LocationCallback callback, Looper looper) {
        LocationServices.FusedLocationApi.request(context, request, callback, callback::onLocationResult);
        return new Task<>();
    }

    /** Removes the callback's updates. */
    public Task<Void> removeLocationUpdates(LocationCallback callback) {
        LocationServices.FusedLocationApi.remove(context, callback);
        return new Task<>();
    }
}
