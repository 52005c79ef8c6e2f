/*
 * Handles the Sunny theme's billing connection for a TinyCompassSunnyTheme activity. Method b gets
 * the connection result. If its a field is 0 and billingClient.b() is true, it queries products of
 * type "inapp" for the IDs in purchasedThemes, and SunnySkuDetailsListener receives the answer.
 * Every other outcome, including the no-argument a(), shows a toast, opens TinyCompassThemePackage
 * with a fade and finishes the activity.
 */
package app.compass.handlers;

import android.content.Intent;
import android.widget.Toast;

import com.cydelor.tinycompass.R;
import com.cydelor.tinycompass.TinyCompassSunnyTheme;
import com.cydelor.tinycompass.TinyCompassThemePackage;

import java.util.ArrayList;
import java.util.List;

// Billing client connection callback
public class SunnyBillingListener implements d.a.a.a.e_2 {
    public final TinyCompassSunnyTheme theme;

    @Override
    public void b(d.a.a.a.h billingResult) {
        if (billingResult.a == 0) {
            Toast.makeText(theme,
                    "Connection to billing SUCCESS", Toast.LENGTH_SHORT).show();

            // Additional query for available products(SKU) if connected successfully
            if (theme.billingClient.b()) {
                // The list is copied, so the query gets its own list rather than purchasedThemes
                // itself.
                List<String> skuList = new ArrayList<>(theme.purchasedThemes);

                // SKU details query parameters
                d.a.a.a.j consoleApp = new d.a.a.a.j();
                consoleApp.a = "inapp";
                consoleApp.b = skuList;

                theme.billingClient.d(consoleApp, new SunnySkuDetailsListener(theme));
            }
            else {
                Toast.makeText(theme, "Billing client not ready!", Toast.LENGTH_SHORT).show();
                theme.startActivity(new Intent(theme,TinyCompassThemePackage.class));
                theme.overridePendingTransition(R.anim.fade_in,R.anim.fade_out);
                // Finishing after starting the package screen means no Sunny screen is left
                // behind.
                theme.finish();
            }
        }
        else {
            // Failed notify
            Toast.makeText(theme, "Connection to billing Failed.!", Toast.LENGTH_SHORT).show();
            theme.startActivity(new Intent(theme,TinyCompassThemePackage.class));
            theme.overridePendingTransition(R.anim.fade_in,R.anim.fade_out);
            theme.finish();
        }
    }

    public SunnyBillingListener(TinyCompassSunnyTheme theme) {
        this.theme = theme;
    }

    @Override
    public void a() {
        Toast.makeText(theme, "Disconnected from billing.!", Toast.LENGTH_SHORT).show();
        theme.startActivity(new Intent(theme,TinyCompassThemePackage.class));
        theme.overridePendingTransition(R.anim.fade_in,R.anim.fade_out);
        // The same exit as the failure branches in b, here taken when the connection drops.
        theme.finish();
    }
}
