package com.google.android.gms.location;

/**
 * Stand-in for the location request: interval, fastest interval and priority.
 */
public class LocationRequest {
    public static final int PRIORITY_HIGH_ACCURACY = 100;
    public long interval = 3600000L;
    public long fastestInterval = 600000L;
    public int priority = 102;

    /** Interval in milliseconds. */
    public LocationRequest setInterval(long millis) {
        interval = millis;
        return this;
    }

    /** Fastest interval in milliseconds. */
    public LocationRequest setFastestInterval(long millis) {
        fastestInterval = millis;
        return this;
    }

    public LocationRequest setPriority(int priority) {
        this.priority = priority;
        return this;
    }
}
