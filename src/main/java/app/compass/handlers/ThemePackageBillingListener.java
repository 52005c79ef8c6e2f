/*
 * When billingResult.a is 0 and billingClient.b() returns true, it sends a query for
 * activity.skuList with type "inapp" to billingClient.d, and ThemePackageSkuListener fills in the
 * prices. Other outcomes only show a toast or log; unlike the Speedo listener, it never leaves the
 * screen.
 */
package app.compass.handlers;

import android.util.Log;
import android.widget.Toast;

import com.cydelor.tinycompass.TinyCompassThemePackage;

import java.util.ArrayList;
import java.util.List;

/**
 * Called after activity establishes connection with play store billing services.
 * If connection success, then queries the SkuDetails.
 *
 */
public class ThemePackageBillingListener implements d.a.a.a.e_2 {

    public final TinyCompassThemePackage activity;

    public ThemePackageBillingListener(TinyCompassThemePackage activity) {
        this.activity = activity;
    }

    @Override
    public void b(d.a.a.a.h billingResult) {
        if (billingResult.a == 0) {
            Log.d("tiny_compass", "Connection to billing SUCCESS");
            if (activity.billingClient.b()) {
                // A copy, so later edits to activity.skuList can't change the query already sent.
                List<String> skuList = new ArrayList<>(activity.skuList);
                d.a.a.a.j params = new d.a.a.a.j();
                params.a = "inapp";
                params.b = skuList;
                activity.billingClient.d(params, new ThemePackageSkuListener(activity));
            } else {
                Toast.makeText(activity, "Billing client not ready!", Toast.LENGTH_SHORT).show();
            }
        } else {
            Toast.makeText(activity, "Connection to billing Failed.!", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void a() {
        // The screen stays open after a disconnect, so prices already shown remain.
        Toast.makeText(activity, "Disconnected from billing.", Toast.LENGTH_SHORT).show();
    }
}
