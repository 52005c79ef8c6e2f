package app.compass.handlers;

import com.cydelor.tinycompass.TinyCompassSpeedoTheme.SpeedoThemeTimerHolder;

/**
 * Used to define the action on scheduled execution of {@link SpeedoThemeTimerHolder}
 *
 */
public class SpeedoRefreshRunnable implements Runnable
{
    /**
     * The owner class
     */
    public final SpeedoThemeTimerTask owner;

    /**
     * Create a new instance
     * @param owner The owner class
     */
    public SpeedoRefreshRunnable(SpeedoThemeTimerTask owner)
    {this.owner = owner;}

    /**
     * If any link in owner.owner.theme is null, this throws NullPointerException on the thread
     * that runs it.
     */
    @Override
    public void run()
    {this.owner.owner.theme.showEnableGpsSnackbar();}
}
