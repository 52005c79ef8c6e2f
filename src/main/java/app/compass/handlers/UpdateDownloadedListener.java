package app.compass.handlers;

import com.cydelor.tinycompass.MainActivity;

/**
 * Reacts only to install state 11 and ignores every other state.
 */
public final class UpdateDownloadedListener implements d.b.a.d.a.h.b_2 {

    public final MainActivity activity;

    public UpdateDownloadedListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void c(Object state) {
        MainActivity mainActivity = this.activity;
        // This cast throws ClassCastException if a state of any other type is passed in.
        d.b.a.d.a.a.r installState = (d.b.a.d.a.a.r) state;
        // 11: the update has been downloaded
        if (installState.d == 11) {
            mainActivity.showUpdateDownloadedSnackbar();
        }
    }
}
