/*
 * Handles a result callback for the Speedo theme. When result.a is 0, it thanks the user, calls
 * markThemePurchased and restarts the Speedo screen. Otherwise it shows an error and opens the
 * theme package screen with a fade.
 */
package app.compass.handlers;

import android.content.Intent;
import android.widget.Toast;

import com.cydelor.tinycompass.R;
import com.cydelor.tinycompass.TinyCompassSpeedoTheme;
import com.cydelor.tinycompass.TinyCompassThemePackage;

public class SpeedoUnlockListener implements d.a.a.a.b_2 {

    public final TinyCompassSpeedoTheme theme;

    public SpeedoUnlockListener(TinyCompassSpeedoTheme theme) {
        this.theme = theme;
    }

    @Override
    public void a(d.a.a.a.h result) {
        if (result.a == 0) {
            Toast.makeText(theme, "Thank You, Unlocked Speedo skin.", Toast.LENGTH_LONG).show();
            theme.markThemePurchased();
            theme.startActivity(new Intent(theme, TinyCompassSpeedoTheme.class));
        } else {
            Toast.makeText(theme, "Acknowledge Error.!", Toast.LENGTH_LONG).show();
            theme.startActivity(new Intent(theme, TinyCompassThemePackage.class));
            theme.overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
        }
        // Called on both branches, so the newly started screen replaces this one.
        theme.finish();
    }
}
