/*
 * On each timer run, posts a SunnyThemeUiRunnable to the owner theme's UI thread, and that
 * runnable shows the owner theme's Wi-Fi snackbar.
 */
package app.compass.handlers;

import com.cydelor.tinycompass.TinyCompassOctaTheme.OctaRefreshOwner;

import java.util.TimerTask;

// TimerTask alternative class
public class OctaThemeLoopTask extends TimerTask {
    public final OctaRefreshOwner owner;

    public OctaThemeLoopTask(OctaRefreshOwner owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.theme.runOnUiThread(new SunnyThemeUiRunnable(this));
    }
}
