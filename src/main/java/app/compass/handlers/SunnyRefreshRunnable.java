/*
 * When run, it calls onTimerTick on the theme held by the refresher of the SunnyRefreshTimerTask
 * it was built with.
 */
package app.compass.handlers;

public class SunnyRefreshRunnable implements Runnable {

    public final SunnyRefreshTimerTask timerTask;

    public SunnyRefreshRunnable(SunnyRefreshTimerTask timerTask)
    {
        this.timerTask = timerTask;
    }

    @Override
    public void run()
    {
        timerTask.refresher.theme.onTimerTick();
    }
}
