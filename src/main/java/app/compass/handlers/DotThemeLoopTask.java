/*
 * On each timer tick, posts a DotThemeTickRunnable to the owner theme's UI thread, so the snackbar
 * is shown off the timer thread.
 */
package app.compass.handlers;

import com.cydelor.tinycompass.TinyCompassDotTheme.DotRefreshHelper;

import java.util.TimerTask;

public class DotThemeLoopTask extends TimerTask {
    public final DotRefreshHelper owner;

    public DotThemeLoopTask(DotRefreshHelper owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.theme.runOnUiThread(new DotThemeTickRunnable(this));
    }
}
