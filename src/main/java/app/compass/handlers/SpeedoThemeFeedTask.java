/*
 * On each timer run, posts an OctaThemeUiRunnable to the owner theme's UI thread, and that
 * runnable shows the enable-Wi-Fi snackbar.
 */
package app.compass.handlers;

import com.cydelor.tinycompass.TinyCompassSpeedoTheme.SpeedoThemeTimerHolder;

import java.util.TimerTask;

public class SpeedoThemeFeedTask extends TimerTask  {
    public final SpeedoThemeTimerHolder owner;

    public SpeedoThemeFeedTask(SpeedoThemeTimerHolder owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.theme.runOnUiThread(new OctaThemeUiRunnable(this));
    }
}
