/*
 * Posted by DotThemeLoopTask, it runs on the UI thread and shows the owner theme's Wi-Fi snackbar.
 */
package app.compass.handlers;

public class DotThemeTickRunnable implements Runnable {
    public final DotThemeLoopTask task;

    public DotThemeTickRunnable(DotThemeLoopTask task) {
        this.task = task;
    }

    @Override
    public void run() {
        task.owner.theme.showWifiSnackbar();
    }
}
