/*
 * Handles the rate choice in a dialog. It thanks the user and opens the app's store listing. It
 * then stores neverShowDialog as true through the shared editor and dismisses the dialog.
 */
package app.compass.handlers;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import com.cydelor.tinycompass.MainActivity;

public class RateAppClickListener implements View.OnClickListener {
    public final MainActivity mainActivity;
    public final SharedPreferences.Editor editor;
    public final AlertDialog dialog;

    public RateAppClickListener(MainActivity mainActivity, SharedPreferences.Editor editor, AlertDialog dialog) {
        this.mainActivity = mainActivity;
        this.editor = editor;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        try {
            Toast toast = Toast.makeText(mainActivity,
                    "Thank you for your support.",
                    Toast.LENGTH_SHORT
            );
            toast.show();
            // The market: link needs an installed store app. If no activity handles it,
            // startActivity throws ActivityNotFoundException, and the catch opens the same listing
            // as a web URL.
            Uri uri = Uri.parse("market://details?id=" + mainActivity.getPackageName());
            Intent Improveintent = new Intent(Intent.ACTION_VIEW, uri);
            mainActivity.startActivity(Improveintent);
        }
        catch (ActivityNotFoundException e) {
            Uri uri = Uri.parse("https://play.google.com/store/apps/details?id=" + mainActivity.getPackageName());
            Intent Improveintent = new Intent(Intent.ACTION_VIEW, uri);
            mainActivity.startActivity(Improveintent);
        }
        // Runs after either branch, so the flag is saved and the dialog closed whichever link
        // opened.
        editor.putBoolean("neverShowDialog", true);
        editor.apply();
        dialog.dismiss();
    }
}
