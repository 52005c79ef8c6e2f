package app.compass.handlers;

// Runnable executed on UI thread to update Speedo theme UI
public class SpeedoThemeTickRunnable implements Runnable {
    public final SpeedoThemeLoopTask task;

    public SpeedoThemeTickRunnable(SpeedoThemeLoopTask task) {
        this.task = task;
    }

    @Override
    public void run() {
        // Posted by SpeedoThemeLoopTask, this executes on the owner activity's UI thread.
        task.owner.theme.showEnableWifiSnackbar();
    }
}
