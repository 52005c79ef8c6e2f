/*
 * Handles the result of the acknowledge step for the Sunny theme purchase. If the result's a field
 * is 0, it marks the theme purchased and starts TinyCompassSunnyTheme again. Any other value shows
 * an error toast and goes back to TinyCompassThemePackage with a fade.
 */
package app.compass.handlers;

import android.content.Intent;
import android.widget.Toast;

import com.cydelor.tinycompass.R;
import com.cydelor.tinycompass.TinyCompassSunnyTheme;
import com.cydelor.tinycompass.TinyCompassThemePackage;

// Callback for handling acknowledgement result of purchase
public class SunnyAcknowledgeListener implements d.a.a.a.b_2 {
    public final TinyCompassSunnyTheme theme;

    @Override
    public void a(d.a.a.a.h billingResult) {
        if (billingResult.a == 0) {
            Toast.makeText(theme, "Thank You, Unlocked Sunny skin.", Toast.LENGTH_LONG).show();
            theme.markSunnyThemePurchased();
            theme.startActivity(new Intent(theme, TinyCompassSunnyTheme.class));
        }
        else {
            Toast.makeText(theme, "Acknowledge Error.!", Toast.LENGTH_LONG).show();
            theme.startActivity(new Intent(theme,TinyCompassThemePackage.class));
            theme.overridePendingTransition(R.anim.fade_in,R.anim.fade_out);
        }
        // Runs on both paths, so the current screen is replaced rather than left under the new
        // one.
        theme.finish();
    }

    public SunnyAcknowledgeListener(TinyCompassSunnyTheme theme) {
        this.theme = theme;
    }
}
