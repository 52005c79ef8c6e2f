package app.compass.handlers;

import com.cydelor.tinycompass.TinyCompassSpeedoTheme.SpeedoReloadTask;

/**
 * Used to define the action run for {@link SpeedoReloadTask}
 *
 */
public class SpeedoDelayedRunnable implements Runnable
{
    public final SpeedoReloadTask owner;

    /**
     * Create a new instance
     * @param owner The owner class
     */
    public SpeedoDelayedRunnable(SpeedoReloadTask owner)
    {this.owner = owner;}

    /**
     * Calls owner.snackbar.show() once per run. The runnable keeps no other state.
     */
    @Override
    public void run()
    {this.owner.snackbar.show();}
}
