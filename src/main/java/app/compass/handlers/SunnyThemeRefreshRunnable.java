package app.compass.handlers;

import com.cydelor.tinycompass.TinyCompassSunnyTheme.SunnyThemeHolder;

// Invokes the callback captured by SunnyThemeHolder
public class SunnyThemeRefreshRunnable implements Runnable {
    public final SunnyThemeHolder holder;

    public SunnyThemeRefreshRunnable(SunnyThemeHolder holder) {
        this.holder = holder;
    }

    @Override
    public void run() {
        // holder.snackbar is read when this runs, so whatever snackbar the holder has at that moment
        // is used.
        holder.snackbar.show();
    }
}
