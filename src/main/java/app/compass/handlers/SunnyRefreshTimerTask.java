/*
 * On each Timer firing, posts a SunnyRefreshRunnable to refresher.theme's UI thread, so
 * onTimerTick runs there and not on the Timer's thread.
 */
package app.compass.handlers;

import com.cydelor.tinycompass.TinyCompassSunnyTheme.SunnyPollOwner;

import java.util.TimerTask;

public class SunnyRefreshTimerTask extends TimerTask {

    public final SunnyPollOwner refresher;

    public SunnyRefreshTimerTask(SunnyPollOwner refresher) {
        this.refresher = refresher;
    }

    @Override
    public void run()
    {
        refresher.theme.runOnUiThread(
                new SunnyRefreshRunnable(
                        SunnyRefreshTimerTask.this));
    }
}
