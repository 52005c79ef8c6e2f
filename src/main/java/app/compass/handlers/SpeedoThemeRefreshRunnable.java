package app.compass.handlers;

// Runnable executed on UI thread to update Speedo theme UI
public class SpeedoThemeRefreshRunnable implements Runnable {
    public final SpeedoThemeTimerTaskAlt task;

    public SpeedoThemeRefreshRunnable(SpeedoThemeTimerTaskAlt task) {
        this.task = task;
    }

    @Override
    public void run() {
        // Posted by SpeedoThemeTimerTaskAlt, this runs on the owner activity's UI thread.
        task.owner.theme.showEnableGpsSnackbar();
    }
}
