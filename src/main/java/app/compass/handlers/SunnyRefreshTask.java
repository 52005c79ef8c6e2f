/*
 * A timer task that, on each run, posts a SunnyTimerUiRunnable to owner.theme's UI thread, where
 * it calls handleTimerTick.
 */
package app.compass.handlers;

import com.cydelor.tinycompass.TinyCompassSunnyTheme.SunnyPollOwner;

import java.util.TimerTask;

public class SunnyRefreshTask extends TimerTask
{

	public final SunnyPollOwner owner;

	public SunnyRefreshTask( SunnyPollOwner owner )
	{
		this.owner = owner;
	}

    @Override
    public void run() {

		this.owner.theme.runOnUiThread(new SunnyTimerUiRunnable( this ));
	}
}
