/*
 * Handles a result callback. When result.a is 0, it thanks the user, calls markThemePurchased and
 * reopens the Dot theme screen. Otherwise, it shows an error and opens the theme package screen
 * with a fade.
 */
package app.compass.handlers;

import android.content.Intent;
import android.widget.Toast;

import com.cydelor.tinycompass.R;
import com.cydelor.tinycompass.TinyCompassDotTheme;
import com.cydelor.tinycompass.TinyCompassThemePackage;

public class DotThemeUnlockListener implements d.a.a.a.b_2 {

    public final TinyCompassDotTheme theme;

    public DotThemeUnlockListener(TinyCompassDotTheme theme) {
        this.theme = theme;
    }

    @Override
    public void a(d.a.a.a.h result) {
        if (result.a == 0) {
            Toast.makeText(theme, "Thank You, Unlocked Dot skin.", Toast.LENGTH_LONG).show();
            theme.markThemePurchased();
            theme.startActivity(new Intent(theme, TinyCompassDotTheme.class));
        } else {
            Toast.makeText(theme, "Acknowledge Error.!", Toast.LENGTH_LONG).show();
            theme.startActivity(new Intent(theme, TinyCompassThemePackage.class));
            theme.overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
        }
        // finish runs on both branches, so the screen just started replaces this one instead of
        // stacking on top of it.
        theme.finish();
    }
}
