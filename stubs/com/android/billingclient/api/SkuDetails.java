package com.android.billingclient.api;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Stand-in for the billing library's SKU details: the product's JSON.
 */
public class SkuDetails {
    public final JSONObject b = new JSONObject();

    public SkuDetails(String sku, String price) {
        try {
            b.put("productId", sku).put("price", price);
        } catch (JSONException e) {
            throw new IllegalArgumentException(e);
        }
    }

    /** The SKU id. */
    public String a() {
        return b.optString("productId");
    }
}
