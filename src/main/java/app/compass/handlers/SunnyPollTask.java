/*
 * A timer task that, on each run, posts a SunnyPollRunnable to owner.theme's UI thread, since
 * TimerTask.run executes on the Timer's background thread.
 */
package app.compass.handlers;

import com.cydelor.tinycompass.TinyCompassSunnyTheme.SunnyPollOwner;

import java.util.TimerTask;

public class SunnyPollTask extends TimerTask
{

	public final SunnyPollOwner owner;

	public SunnyPollTask( SunnyPollOwner owner)
	{
		this.owner = owner;
	}

    @Override
    public void run()
	{


		this.owner.theme.runOnUiThread( new SunnyPollRunnable( this ) );

	}
}
