/*
 * Click handler for the complete theme pack row. It builds params with f_2 from the SkuDetails
 * captured when the price list arrived, then passes them with the activity to billingClient.c.
 */
package app.compass.handlers;

import android.view.View;

import com.android.billingclient.api.SkuDetails;
import com.cydelor.tinycompass.TinyCompassThemePackage;

public class ThemePackageBuyClickListener implements View.OnClickListener {

    public final ThemePackageSkuListener listener;
    public final SkuDetails details;

    public ThemePackageBuyClickListener(ThemePackageSkuListener listener, SkuDetails details) {
        this.listener = listener;
        this.details = details;
    }

    @Override
    public void onClick(View view) {
        // Retrieve a value for "skuDetails" by calling querySkuDetailsAsync().
        d.a.a.a.f_2 newBuilder = new d.a.a.a.f_2();
        // Set the SkuDetails
        newBuilder.b(details);
        d.a.a.a.g_2 billingFlowParams = newBuilder.a();
        // Launch the billing flow
        TinyCompassThemePackage activity = listener.activity;
        // The activity is reached through the listener that created this handler, so both refer to
        // the same screen.
        activity.billingClient.c(activity, billingFlowParams);
    }
}
