/*
 * On each timer run, posts a SpeedoThemeTickRunnable to the owner theme's UI thread, and that
 * runnable shows the enable-Wi-Fi snackbar.
 */
package app.compass.handlers;

import com.cydelor.tinycompass.TinyCompassSpeedoTheme.SpeedoThemeTimerHolder;

import java.util.TimerTask;

public class SpeedoThemeLoopTask extends TimerTask {
    public final SpeedoThemeTimerHolder owner;

    public SpeedoThemeLoopTask(SpeedoThemeTimerHolder owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.theme.runOnUiThread(new SpeedoThemeTickRunnable(this));
    }
}
