package app.compass.handlers;

// Runnable that posts UI updates from the OctaRefreshTask to the hosting theme activity
public class SunnyThemeTickRunnable implements Runnable {
    public final OctaRefreshTask task;

    public SunnyThemeTickRunnable(OctaRefreshTask task) {
        this.task = task;
    }

    @Override
    public void run() {
        // Each run reaches the theme through the task's owner at call time.
        task.owner.theme.showWifiSnackbar();
    }
}
