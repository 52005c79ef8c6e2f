package app.compass.handlers;

import com.cydelor.tinycompass.TinyCompassDotTheme.DotRetryTask;

/**
 * Used to define the action run for {@code DotRetryTask}
 *
 */
public class DotRetryRunnable implements Runnable
{
    public final DotRetryTask owner;

    @Override
    public void run()
    {
        // Calls snackbar.dispatchDismiss with the fixed argument 3 on every run.
        this.owner.snackbar.dispatchDismiss(3);
    }

    public DotRetryRunnable(DotRetryTask owner)
    {this.owner = owner;}
}
