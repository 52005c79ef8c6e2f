/*
 * Gets product details and starts the purchase flow for the Sunny theme. It scans the list only
 * when the result's a field is 0 and the list is not null. Each entry whose a() equals
 * "tinycompass_sunnytheme" gets flow params that are passed to billingClient.c with the activity.
 * Any other result, a null list, or no match does nothing.
 */
package app.compass.handlers;

import com.android.billingclient.api.SkuDetails;
import com.cydelor.tinycompass.TinyCompassSunnyTheme;

import java.util.List;

// Receives SKU details and starts the purchase of the Sunny theme
public class SunnySkuDetailsListener implements d.a.a.a.k {
    public final TinyCompassSunnyTheme theme;

    @Override
    public void a(d.a.a.a.h billingResult, List<SkuDetails> skuDetailsList) {
        if (billingResult.a == 0) {
            if (skuDetailsList != null) {
                // Entries are cast back to SkuDetails. A second matching entry would start the
                // purchase flow again.
                for (Object skudetail : skuDetailsList) {

                    // matching Sunny theme SKU
                    if (((SkuDetails) skudetail).a()
                            .equals("tinycompass_sunnytheme")) {

                        d.a.a.a.f_2 builder = new d.a.a.a.f_2();
                        builder.b((SkuDetails) skudetail);
                        d.a.a.a.g_2 flowParams = builder.a();

                        theme.billingClient.c(theme, flowParams);
                    }
                }
            }
        }
    }

    public SunnySkuDetailsListener(TinyCompassSunnyTheme theme) {
        this.theme = theme;
    }
}
