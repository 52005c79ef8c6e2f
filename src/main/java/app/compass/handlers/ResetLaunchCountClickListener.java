/*
 * Click handler that overwrites the saved launch count and first-launch date in shared
 * preferences, then dismisses the dialog.
 */
package app.compass.handlers;

import android.content.SharedPreferences;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.cydelor.tinycompass.MainActivity;

public class ResetLaunchCountClickListener implements View.OnClickListener {
    public final SharedPreferences.Editor editor;
    public final AlertDialog dialog;

    public ResetLaunchCountClickListener(MainActivity mainActivity, SharedPreferences.Editor editor, AlertDialog dialog) {
        this.editor = editor;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        // reset AppRate config
        editor.putLong("appLaunchCount", 4L);
        editor.putLong("appDateFirstLaunch", 0);
        editor.apply();
        dialog.dismiss();
    }
}
