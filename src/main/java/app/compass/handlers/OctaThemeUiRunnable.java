package app.compass.handlers;

// Runnable executed on UI thread to update Speedo theme UI
public class OctaThemeUiRunnable implements Runnable {
    public final SpeedoThemeFeedTask task;

    public OctaThemeUiRunnable(SpeedoThemeFeedTask task) {
        this.task = task;
    }

    @Override
    public void run() {
        // Posted by SpeedoThemeFeedTask, this runs on the owner activity's UI thread.
        task.owner.theme.showEnableWifiSnackbar();
    }
}
