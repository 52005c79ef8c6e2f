/*
 * Handles the result of the billing connection that the Octa theme screen starts. When
 * billingResult.a is 0 and billingClient.b() holds, it requests details for the skins in
 * theme.purchasedSkins and hands the reply to OctaSkuDetailsListener. Every other outcome, and any
 * call to a(), shows a toast, opens TinyCompassThemePackage with a fade and finishes the Octa
 * screen.
 */
package app.compass.handlers;

import android.content.Intent;
import android.widget.Toast;

import com.cydelor.tinycompass.R;
import com.cydelor.tinycompass.TinyCompassOctaTheme;
import com.cydelor.tinycompass.TinyCompassThemePackage;

import java.util.ArrayList;

public class OctaBillingListener implements d.a.a.a.e_2 {

    public final TinyCompassOctaTheme theme;

    public OctaBillingListener(TinyCompassOctaTheme theme) {
        this.theme = theme;
    }

    @Override
    public void b(d.a.a.a.h billingResult) {
        if (billingResult.a == 0) {
            Toast.makeText(this.theme,"Connection to billing SUCCESS",Toast.LENGTH_SHORT).show();
            // This is checked even after a result of 0; a false value leads back to the theme
            // package just like a failed connection.
            if ( theme.billingClient.b() ) {

                // Query the in-app SKU details.
                d.a.a.a.j params = new d.a.a.a.j();
                params.a = "inapp";
                // The skins are copied into a new ArrayList, so later changes to
                // theme.purchasedSkins leave this request unchanged.
                params.b = new ArrayList<>(theme.purchasedSkins);
                theme.billingClient.d(params, new OctaSkuDetailsListener(theme));
            } else {
                Toast.makeText(this.theme,"Billing client not ready!",Toast.LENGTH_SHORT).show();
                Intent i = new Intent(this.theme,TinyCompassThemePackage.class);
                this.theme.startActivity(i);
                // overridePendingTransition follows startActivity directly so the fade applies to
                // this switch.
                this.theme.overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
                this.theme.finish();
            }
        } else {
            Toast.makeText(this.theme,"Connection to billing Failed.!",Toast.LENGTH_SHORT).show();
            Intent i = new Intent(this.theme,TinyCompassThemePackage.class);
            this.theme.startActivity(i);
            this.theme.overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
            this.theme.finish();
        }
    }

    @Override
    public void a() {
        Toast.makeText(this.theme,"Disconnected from billing.!",Toast.LENGTH_SHORT).show();
        Intent i = new Intent(this.theme,TinyCompassThemePackage.class);
        this.theme.startActivity(i);
        this.theme.overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
        this.theme.finish();
    }
}
