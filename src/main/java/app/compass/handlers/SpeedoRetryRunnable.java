package app.compass.handlers;

import com.cydelor.tinycompass.TinyCompassSpeedoTheme.SpeedoRetryTask;

/**
 * Used to define the action run for {@code SpeedoRetryTask}
 *
 */
public class SpeedoRetryRunnable implements Runnable
{
    public final SpeedoRetryTask owner;

    /**
     * Create a new instance
     * @param owner The owner class
     */
    public SpeedoRetryRunnable(SpeedoRetryTask owner)
    {this.owner = owner;}

    /**
     * Every run repeats snackbar.dispatchDismiss(3) on the owner's snackbar.
     */
    @Override
    public void run()
    {this.owner.snackbar.dispatchDismiss(3);}
}
