/*
 * On a long press, asks MainActivity to check the location settings.
 */
package app.compass.handlers;

import android.view.View;

import com.cydelor.tinycompass.MainActivity;

public class MainLongClickListener2 implements View.OnLongClickListener {

    public final MainActivity activity;

    public MainLongClickListener2(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onLongClick(final View view) {
        activity.checkLocationSettings();
		// Returning false marks the long press as not consumed, so the view keeps its default
		// handling.
		return false;
    }
}
