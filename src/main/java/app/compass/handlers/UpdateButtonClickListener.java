/*
 * Click handler that asks the Play Core update service to finish an update that has already been
 * downloaded. If the activity has no AppUpdateManager, nothing happens. Without a service
 * connection it calls AppUpdateService.unavailable. Otherwise it logs and posts a
 * CompleteUpdateRequest with a new completion source and the app's own package name.
 */
package app.compass.handlers;

import android.view.View;

import com.cydelor.tinycompass.MainActivity;
import com.google.android.play.core.appupdate.AppUpdateManager;
import com.google.android.play.core.appupdate.AppUpdateService;
import com.google.android.play.core.appupdate.CompleteUpdateRequest;
import com.google.android.play.core.tasks.TaskCompletionSource;

public final class UpdateButtonClickListener implements View.OnClickListener {

    public final MainActivity activity;

    public UpdateButtonClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        AppUpdateManager appUpdateManager = this.activity.appUpdateManager;
        if (appUpdateManager != null) {
            AppUpdateService manager = appUpdateManager.service;
            // The package name is taken from the manager's context and goes into both the log
            // entry and the request.
            String completeUpdate = appUpdateManager.context.getPackageName();
            // When manager.connection is null, the request is not queued and
            // AppUpdateService.unavailable() is called instead.
            if (manager.connection == null) {
                AppUpdateService.unavailable();
            } else {
                AppUpdateService.logger.log(4, "completeUpdate(%s)", new Object[]{completeUpdate});
                // The same source is passed as both completion arguments of the request.
                TaskCompletionSource<Void> completionSource = new TaskCompletionSource<>();
                manager.connection.post(new CompleteUpdateRequest(manager, completionSource, completionSource, completeUpdate));
            }
        }
    }
}
