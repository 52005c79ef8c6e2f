package app.compass.handlers;

// Runnable executed on UI thread to refresh Dot theme views
public class DotThemeRefreshRunnable implements Runnable {
    public final DotThemeTimerTaskAlt task;

    public DotThemeRefreshRunnable(DotThemeTimerTaskAlt task) {
        this.task = task;
    }

    @Override
    public void run() {
        // Posted by DotThemeTimerTaskAlt, this runs on the owner activity's UI thread.
        task.owner.theme.showWifiSnackbar();
    }
}
