/*
 * Runs when billingResult.a is 0 and the list is non-null. It scans each entry, and for each whose
 * a() equals "tinycompass_speedotheme" it builds params through f_2 and passes them with theme to
 * billingClient.c. A non-zero result or a null list does nothing, with no message to the user.
 */
package app.compass.handlers;

import com.android.billingclient.api.SkuDetails;
import com.cydelor.tinycompass.TinyCompassSpeedoTheme;

import java.util.List;

/**
 * Receives the queried SKU details and launches the purchase flow for the SpeedoTheme SKU.
 */
public class SpeedoSkuDetailsListener implements d.a.a.a.k {

    public final TinyCompassSpeedoTheme theme;

    public SpeedoSkuDetailsListener(TinyCompassSpeedoTheme theme) {
        this.theme = theme;
    }

    @Override
    public void a(d.a.a.a.h billingResult, List<SkuDetails> skuDetailsList) {
        if (billingResult.a == 0) {
            if (skuDetailsList != null) {
                for (SkuDetails skuDetails : skuDetailsList) {
                    String sku = skuDetails.a();
                    // The loop does not stop at a match, so a duplicate matching entry would make
                    // the call twice.
                    if (sku.equals("tinycompass_speedotheme")) {
                        final TinyCompassSpeedoTheme theme = this.theme;
                        
                        // Retrieve a value for "skuDetails" by calling querySkuDetailsAsync().
                        d.a.a.a.f_2 newBuilder = new d.a.a.a.f_2();
                        // Set the SkuDetails
                        newBuilder.b(skuDetails);
                        d.a.a.a.g_2 billingFlowParams = newBuilder.a();
                        theme.billingClient.c(theme, billingFlowParams);
                    }
                }
            }
        }
    }
}
