/*
 * A timer task that, on each run, posts a SunnyThemeTickRunnable built from itself to
 * owner.theme's UI thread, because TimerTask.run executes on the Timer's own thread.
 */
package app.compass.handlers;

import com.cydelor.tinycompass.TinyCompassOctaTheme.OctaRefreshOwner;

import java.util.TimerTask;

public class OctaRefreshTask extends TimerTask {

    public final OctaRefreshOwner owner;

    public OctaRefreshTask(OctaRefreshOwner owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        this.owner.theme.runOnUiThread(new SunnyThemeTickRunnable(this));
    }
}
