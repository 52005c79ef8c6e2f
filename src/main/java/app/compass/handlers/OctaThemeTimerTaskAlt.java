/*
 * On each timer run, posts an OctaThemeUiTask to the owner theme's UI thread, and that task then
 * shows the owner theme's GPS snackbar.
 */
package app.compass.handlers;

import com.cydelor.tinycompass.TinyCompassOctaTheme.OctaRefreshOwner;

import java.util.TimerTask;

// TimerTask alternative class
public class OctaThemeTimerTaskAlt extends TimerTask {
    public final OctaRefreshOwner owner;

    public OctaThemeTimerTaskAlt(OctaRefreshOwner owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.theme.runOnUiThread(new OctaThemeUiTask(this));
    }
}
