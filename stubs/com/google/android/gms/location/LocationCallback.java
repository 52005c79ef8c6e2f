package com.google.android.gms.location;

import android.location.Location;

/**
 * Stand-in for the location callback: each location result arrives here.
 */
public class LocationCallback {
    public void onLocationResult(Location location) {
    }
}
