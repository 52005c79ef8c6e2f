package com.android.billingclient.api;

/**
 * Stand-in for the billing library's purchase.
 */
public class Purchase {
    public final String sku;
    public final int state;
    public final String token;
    public final boolean acknowledged;

    public Purchase(String sku, int state, String token, boolean acknowledged) {
        this.sku = sku;
        this.state = state;
        this.token = token;
        this.acknowledged = acknowledged;
    }

    /** Purchase state: 1 purchased. */
    public int a() {
        return state;
    }

    public String b() {
        return token;
    }

    public String c() {
        return sku;
    }

    public boolean d() {
        return acknowledged;
    }
}
