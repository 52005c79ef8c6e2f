/*
 * Handles a result callback for the complete pack. When result.a is 0, it calls
 * markCompletePackPurchased and restarts the theme package screen. Otherwise it only shows an
 * error toast, and the current screen stays open.
 */
package app.compass.handlers;

import android.content.Intent;
import android.widget.Toast;

import com.cydelor.tinycompass.TinyCompassThemePackage;

public class ThemePackageUnlockListener implements d.a.a.a.b_2 {

    public final TinyCompassThemePackage activity;

    public ThemePackageUnlockListener(TinyCompassThemePackage activity) {
        this.activity = activity;
    }

    @Override
    public void a(d.a.a.a.h result) {
        if (result.a == 0) {
            Toast.makeText(activity, "Thank You, All skins are unlocked.", Toast.LENGTH_LONG).show();
            activity.markCompletePackPurchased();
            activity.startActivity(new Intent(activity, TinyCompassThemePackage.class));
            activity.finish();
        } else {
            Toast.makeText(activity, "Acknowledge Error.!", Toast.LENGTH_LONG).show();

        }
    }
}
