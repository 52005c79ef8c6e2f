package app.compass.handlers;

// Posts UI updates onto the Octa theme activity UI thread
public class SunnyThemeUiRunnable implements Runnable {
    public final OctaThemeLoopTask task;

    public SunnyThemeUiRunnable(OctaThemeLoopTask task) {
        this.task = task;
    }

    @Override
    public void run() {
        // Posted by OctaThemeLoopTask, this runs on the owner activity's UI thread.
        task.owner.theme.showWifiSnackbar();
    }
}
