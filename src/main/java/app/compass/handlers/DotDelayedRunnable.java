package app.compass.handlers;

import com.cydelor.tinycompass.TinyCompassDotTheme.DotReloadTask;

/**
 * Used to define the action run for {@link DotReloadTask}
 *
 */
public class DotDelayedRunnable implements Runnable
{
    public final DotReloadTask owner;

    /**
     * Create a new instance
     * @param owner The owner class
     */
    public DotDelayedRunnable(DotReloadTask owner)
    {this.owner = owner;}

    /**
     * Each run calls owner.snackbar.show() again. Posting this twice means two calls.
     */
    @Override
    public void run()
    {this.owner.snackbar.show();}
}
