package com.cydelor.tinycompass;

import android.location.Address;
import android.location.Geocoder;
import android.os.Looper;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.util.ArrayList;
import java.util.List;

/** The host's geocoder in tests: every Geocoder the app makes answers with these addresses. */
@Implements(Geocoder.class)
public class TestGeocoder {
    public static List<Address> addresses = new ArrayList<>();
    /** Set when a lookup runs on the main thread, where it would freeze the screen. */
    public static boolean calledOnMainThread;

    @Implementation
    protected static boolean isPresent() {
        return true;
    }

    @Implementation
    protected List<Address> getFromLocation(double latitude, double longitude, int maxResults) {
        calledOnMainThread |= Looper.getMainLooper().isCurrentThread();
        return addresses;
    }
}
