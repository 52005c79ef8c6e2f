/*
 * Posted by OctaThemeTimerTaskAlt, it runs on the UI thread and shows the owner theme's GPS
 * snackbar.
 */
package app.compass.handlers;

public class OctaThemeUiTask implements Runnable {
    public final OctaThemeTimerTaskAlt task;

    public OctaThemeUiTask(OctaThemeTimerTaskAlt task) {
        this.task = task;
    }

    @Override
    public void run() {
        task.owner.theme.showGpsSnackbar();
    }
}
