/*
 * On a long press, asks MainActivity to check location settings, then returns false so the long
 * press is not reported as handled.
 */
package app.compass.handlers;

import android.view.View;

import com.cydelor.tinycompass.MainActivity;

public class MainLongClickListener implements View.OnLongClickListener {
    public final MainActivity mainActivity;

    @Override
    public boolean onLongClick(View v) {
        mainActivity.checkLocationSettings();
        return false; // Don't consume the event
    }

    public MainLongClickListener(MainActivity mainActivity) {
        this.mainActivity = mainActivity;
    }
}
