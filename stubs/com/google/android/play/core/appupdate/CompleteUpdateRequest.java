package com.google.android.play.core.appupdate;

import com.google.android.play.core.install.InstallState;
import com.google.android.play.core.tasks.TaskCompletionSource;

/**
 * Stand-in for the complete-update request: the update installs, the listeners hear state 4
 * (installed) and the task completes.
 */
public class CompleteUpdateRequest implements Runnable {
    public final AppUpdateService service;
    public final TaskCompletionSource<Void> task;
    public final String packageName;

    public CompleteUpdateRequest(AppUpdateService service, TaskCompletionSource<Void> task, TaskCompletionSource<Void> sameTask, String packageName) {
        this.service = service;
        this.task = task;
        this.packageName = packageName;
    }

    @Override
    public void run() {
        service.notifyListeners(new InstallState(4, packageName));
        task.setResult(null);
    }
}
