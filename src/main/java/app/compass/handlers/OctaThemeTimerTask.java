package app.compass.handlers;

import com.cydelor.tinycompass.TinyCompassOctaTheme.OctaRefreshOwner;

import java.util.TimerTask;

// Timer task that forwards update to owner's UI thread
public class OctaThemeTimerTask extends TimerTask{
    public final OctaRefreshOwner owner;

    public OctaThemeTimerTask(OctaRefreshOwner owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        // This is called on the Timer thread; the view work goes through runOnUiThread instead.
        owner.theme.runOnUiThread(new SpeedoThemeUiRunnable(this));
    }
}
