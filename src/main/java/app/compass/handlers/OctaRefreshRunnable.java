/*
 * When run, it calls showGpsSnackbar on owner.owner.theme, reached through its DotThemeTimerTask.
 */
package app.compass.handlers;

public class OctaRefreshRunnable implements Runnable {

    public final DotThemeTimerTask owner;

    public OctaRefreshRunnable(DotThemeTimerTask owner)
    {this.owner = owner;}

    @Override
    public void run()
    {this.owner.owner.theme.showGpsSnackbar();}
}
