/*
 * Handles the feedback choice in a dialog. It shows a centered apology toast, opens
 * ContactusActivity, stores neverShowDialog as true through the shared editor, and dismisses the
 * dialog.
 */
package app.compass.handlers;

import android.content.Intent;
import android.content.SharedPreferences;
import android.view.Gravity;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import com.cydelor.tinycompass.ContactusActivity;
import com.cydelor.tinycompass.MainActivity;

public class FeedbackClickListener implements View.OnClickListener {
    public final MainActivity mainActivity;
    public final SharedPreferences.Editor editor;
    public final AlertDialog dialog;

    public FeedbackClickListener(MainActivity mainActivity, SharedPreferences.Editor editor, AlertDialog dialog) {
        this.mainActivity = mainActivity;
        this.editor = editor;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        Toast toast = Toast.makeText(mainActivity,
                "Sorry for disappointing you, Please let me know your feedback to improve app!",
                Toast.LENGTH_LONG
        );
        toast.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL, 0, 0);
        toast.show();

        Intent contactus = new Intent(mainActivity,ContactusActivity.class);
        mainActivity.startActivity(contactus);

        // apply() saves the change in the background without blocking the click.
        // RateAppClickListener writes this same neverShowDialog key, so either choice records the
        // flag.
        editor.putBoolean("neverShowDialog", true);
        editor.apply();
        dialog.dismiss();
    }
}
