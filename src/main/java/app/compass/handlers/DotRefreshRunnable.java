package app.compass.handlers;

/**
 * Used to define the action on scheduled execution of {@link DotRefreshTimerTask}
 *
 */
public class DotRefreshRunnable implements Runnable
{
    public final DotRefreshTimerTask owner;

    /**
     * Create a new instance
     * @param owner The owner class
     */
    public DotRefreshRunnable(DotRefreshTimerTask owner)
    {this.owner = owner;}

    /**
     * This touches views, so it depends on DotRefreshTimerTask posting it to the UI thread.
     */
    @Override
    public void run()
    {this.owner.owner.theme.showGpsSnackbar();}
}
