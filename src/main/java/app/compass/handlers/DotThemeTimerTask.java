package app.compass.handlers;

import com.cydelor.tinycompass.TinyCompassDotTheme.DotRefreshHelper;

import java.util.TimerTask;

// Timer task that posts UI refresh to DotRefreshHelper's external Activity
public class DotThemeTimerTask extends TimerTask{
    public final DotRefreshHelper owner;

    public DotThemeTimerTask(DotRefreshHelper owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        // Timer tasks run on the Timer's own thread, so the view refresh is posted to the UI
        // thread.
        owner.theme.runOnUiThread(new OctaRefreshRunnable(this));
    }
}
