/*
 * A timer task that, on each run, posts an OctaTimerUiRunnable to owner.theme's UI thread, which
 * ends in handleTimerTick just as SunnyRefreshTask does.
 */
package app.compass.handlers;

import com.cydelor.tinycompass.TinyCompassSunnyTheme.SunnyPollOwner;

import java.util.TimerTask;

public class SunnyTimerTask extends TimerTask
{
	
	public final SunnyPollOwner owner;

	public SunnyTimerTask( SunnyPollOwner owner )
	{
		this.owner = owner;
	}

    @Override
    public void run()
	{
		this.owner.theme.runOnUiThread(new OctaTimerUiRunnable( this ));
	}
}
