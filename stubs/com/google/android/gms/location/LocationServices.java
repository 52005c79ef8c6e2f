package com.google.android.gms.location;

import android.content.Context;

/**
 * Stand-in for the location services entry point.
 */
public class LocationServices {
    /** The API token. */
    public static final Object API = "LocationServices.API";
    /** The fused location API. */
    public static final FusedLocationProviderApi FusedLocationApi = new FusedLocationProviderApi();

    /** The fused location client. */
    public static FusedLocationProviderClient getFusedLocationProviderClient(Context context) {
        return new FusedLocationProviderClient(context);
    }
}
