/*
 * On each timer run, posts a DotThemeRefreshRunnable to the owner theme's UI thread, where that
 * runnable shows the Wi-Fi snackbar.
 */
package app.compass.handlers;

import com.cydelor.tinycompass.TinyCompassDotTheme.DotRefreshHelper;

import java.util.TimerTask;

// TimerTask alternative holder class
public class DotThemeTimerTaskAlt extends TimerTask{
    public final DotRefreshHelper owner;

    public DotThemeTimerTaskAlt(DotRefreshHelper owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.theme.runOnUiThread(new DotThemeRefreshRunnable(this));
    }
}
