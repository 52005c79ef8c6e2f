package com.google.android.play.core.appupdate;

import android.util.Log;

import java.util.ArrayList;
import java.util.List;

import com.google.android.play.core.install.InstallState;
import com.google.android.play.core.install.InstallStateUpdatedListener;
import com.google.android.play.core.tasks.TaskCompletionSource;

/**
 * Stand-in for the in-app update service: its connection runs each request.
 */
public class AppUpdateService {
    public static final Logger logger = new Logger();
    /** The connection; null when the service is missing. */
    public AppUpdateServiceConnection connection = new AppUpdateServiceConnection();
    public final List<InstallStateUpdatedListener> listeners = new ArrayList<>();

    /** Reports an install state to the listeners. */
    public void notifyListeners(InstallState state) {
        for (InstallStateUpdatedListener listener : new ArrayList<>(listeners)) {
            listener.onStateUpdate(state);
        }
    }

    /** The answer when the service is missing. */
    public static TaskCompletionSource<Void> unavailable() {
        TaskCompletionSource<Void> task = new TaskCompletionSource<>();
        task.setException(new IllegalStateException("The update service is not available."));
        return task;
    }

    /** The service's log. */
    public static class Logger {
        public void log(int priority, String format, Object[] args) {
            Log.println(priority, "AppUpdateService", String.format(format, args));
        }
    }
}
