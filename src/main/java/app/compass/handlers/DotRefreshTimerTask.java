/*
 * Timer callback that runs on the Timer's background thread and posts a DotRefreshRunnable to
 * owner.theme's UI thread, where showGpsSnackbar is called.
 */
package app.compass.handlers;

import com.cydelor.tinycompass.TinyCompassDotTheme.DotRefreshHelper;

import java.util.TimerTask;

/**
 * TimerTask that runs {@link DotRefreshRunnable} on the UI thread.
 *
 */
public class DotRefreshTimerTask extends TimerTask
{
    public final DotRefreshHelper owner;

    public DotRefreshTimerTask(DotRefreshHelper owner) {this.owner = owner;}

    @Override
    public void run()
    {
        this.owner.theme.runOnUiThread(new DotRefreshRunnable(DotRefreshTimerTask.this));
    }
}
