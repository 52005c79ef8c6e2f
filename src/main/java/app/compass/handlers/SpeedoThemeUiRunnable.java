package app.compass.handlers;

// Runnable posted to UI thread to update Octa theme UI
public class SpeedoThemeUiRunnable implements Runnable {
    public final OctaThemeTimerTask task;

    public SpeedoThemeUiRunnable(OctaThemeTimerTask task) {
        this.task = task;
    }

    @Override
    public void run() {
        // Posted by OctaThemeTimerTask, this runs on the owner activity's UI thread.
        task.owner.theme.showGpsSnackbar();
    }
}
