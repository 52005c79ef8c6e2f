/*
 * Runs on the UI thread for SunnyTimerTask and calls handleTimerTick on the theme of that task's
 * owner.
 */
package app.compass.handlers;

public class OctaTimerUiRunnable implements Runnable
{

	public final SunnyTimerTask owner;

	public OctaTimerUiRunnable( SunnyTimerTask owner )
	{
		this.owner = owner;
	}

    @Override
    public void run() {
		
		this.owner.owner.theme.handleTimerTick();
	}

}
