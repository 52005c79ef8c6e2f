/*
 * A UI-thread step posted by SunnyRefreshTask; it calls handleTimerTick on the theme of that
 * task's owner.
 */
package app.compass.handlers;

public class SunnyTimerUiRunnable implements Runnable
{

	public final SunnyRefreshTask task;

	public SunnyTimerUiRunnable( SunnyRefreshTask task )
	{
		this.task = task;
	}

    @Override
    public void run() {

        this.task.owner.theme.handleTimerTick();
    }

}
