package com.google.android.gms.common;

/**
 * Stand-in for the location services' connection result.
 */
public class ConnectionResult {
    public final int statusCode;

    public ConnectionResult(int code) {
        this.statusCode = code;
    }

    @Override
    public String toString() {
        return "ConnectionResult{statusCode=" + statusCode + "}";
    }
}
