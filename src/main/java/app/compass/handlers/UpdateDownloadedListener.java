/*
 * Watches install-state updates and, when installStatus equals 11, asks MainActivity to show its
 * update-downloaded snackbar; other statuses are ignored.
 */
package app.compass.handlers;

import com.cydelor.tinycompass.MainActivity;
import com.google.android.play.core.install.InstallState;
import com.google.android.play.core.install.InstallStateUpdatedListener;

public final class UpdateDownloadedListener implements InstallStateUpdatedListener {

    public final MainActivity activity;

    public UpdateDownloadedListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onStateUpdate(Object state) {
        MainActivity mainActivity = this.activity;
        // The state arrives as Object; the cast throws ClassCastException if anything other than
        // an InstallState is passed.
        InstallState installState = (InstallState) state;
        // 11: the update has been downloaded
        if (installState.installStatus == 11) {
            mainActivity.showUpdateDownloadedSnackbar();
        }
    }
}
