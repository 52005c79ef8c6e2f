/*
 * On each timer run, posts a SpeedoRefreshRunnable built with this task to the owner theme's UI
 * thread, so its work runs there and not on the timer thread.
 */
package app.compass.handlers;

import com.cydelor.tinycompass.TinyCompassSpeedoTheme.SpeedoThemeTimerHolder;

import java.util.TimerTask;

public class SpeedoThemeTimerTask extends TimerTask{
    public final SpeedoThemeTimerHolder owner;

    public SpeedoThemeTimerTask(SpeedoThemeTimerHolder owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.theme.runOnUiThread(new SpeedoRefreshRunnable(this));
    }
}
