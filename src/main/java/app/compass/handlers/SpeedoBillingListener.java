/*
 * Follows the billing connection for the Speedo theme screen. When billingResult.a is 0 and
 * billingClient.b() returns true, it sends a query for theme.titleList to billingClient.d and
 * hands the reply to SpeedoSkuDetailsListener. Every other outcome, including the no-argument a()
 * callback, shows a toast, opens the theme package screen with a fade and finishes this screen.
 */
package app.compass.handlers;

import android.content.Intent;
import android.widget.Toast;

import com.cydelor.tinycompass.R;
import com.cydelor.tinycompass.TinyCompassSpeedoTheme;
import com.cydelor.tinycompass.TinyCompassThemePackage;

import java.util.ArrayList;
import java.util.List;

public class SpeedoBillingListener implements d.a.a.a.e_2 {

    public final TinyCompassSpeedoTheme theme;

    public SpeedoBillingListener(TinyCompassSpeedoTheme theme) {
        this.theme = theme;
    }

    @Override
    public void b(d.a.a.a.h billingResult) {
        if (billingResult.a == 0) {
            Toast.makeText(theme, "Connection to billing SUCCESS", Toast.LENGTH_SHORT).show();
            if (theme.billingClient.b()) {
                // This is a copy, so later changes to titleList don't alter a query that is
                // already sent.
                List<String> skuList = new ArrayList<>(theme.titleList);
                // The "inapp" string and the copied list are set on the two fields of j before the
                // query is sent.
                d.a.a.a.j params = new d.a.a.a.j();
                params.a = "inapp";
                params.b = skuList;
                theme.billingClient.d(params, new SpeedoSkuDetailsListener(theme));
            } else {
                Toast.makeText(theme, "Billing client not ready!", Toast.LENGTH_SHORT).show();
                theme.startActivity(new Intent(theme, TinyCompassThemePackage.class));
                theme.overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
                theme.finish();
            }
        } else {
            // Each failure branch repeats the same three steps, so the user always leaves this
            // screen.
            Toast.makeText(theme, "Connection to billing Failed.!", Toast.LENGTH_SHORT).show();
            theme.startActivity(new Intent(theme, TinyCompassThemePackage.class));
            theme.overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
            theme.finish();
        }
    }

    @Override
    public void a() {
        // A disconnect also ends the screen, even if a query was already under way.
        Toast.makeText(theme, "Disconnected from billing.!", Toast.LENGTH_SHORT).show();
        theme.startActivity(new Intent(theme, TinyCompassThemePackage.class));
        theme.overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
        theme.finish();
    }
}
