/*
 * A UI-thread step posted by SunnyPollTask; it calls handlePollTick on the theme held by that
 * task's owner.
 */
package app.compass.handlers;

public class SunnyPollRunnable implements Runnable
{
	
	public final SunnyPollTask owner;
	
	public SunnyPollRunnable(SunnyPollTask task)
	{
		this.owner = task;
	}
	
	@Override
	public void run() {
		
		
		this.owner.owner.theme.handlePollTick();
				
	}
}
