/*
 * On each timer run, posts a SpeedoThemeRefreshRunnable to the owner theme's UI thread, and that
 * runnable then shows the owner theme's enable-GPS snackbar.
 */
package app.compass.handlers;

import com.cydelor.tinycompass.TinyCompassSpeedoTheme.SpeedoThemeTimerHolder;

import java.util.TimerTask;

// Alternative holder for Speedo update task
public class SpeedoThemeTimerTaskAlt extends TimerTask{
    public final SpeedoThemeTimerHolder owner;

    public SpeedoThemeTimerTaskAlt(SpeedoThemeTimerHolder owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.theme.runOnUiThread(new SpeedoThemeRefreshRunnable(this));
    }
}
