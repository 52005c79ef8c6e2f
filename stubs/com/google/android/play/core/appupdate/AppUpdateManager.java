package com.google.android.play.core.appupdate;

import android.content.Context;

import com.google.android.play.core.install.InstallState;
import com.google.android.play.core.install.InstallStateUpdatedListener;

/**
 * Stand-in for the in-app update manager. An update can't be downloaded here: the install
 * states come from {@link #reportInstallState}, which only a test calls; completing an update reports it
 * installed.
 */
public class AppUpdateManager {
    public final AppUpdateService service = new AppUpdateService();
    public final Context context;

    public AppUpdateManager(Context context) {
        this.context = context;
    }

    /** Registers an install state listener. */
    public void registerListener(InstallStateUpdatedListener listener) {
        service.listeners.add(listener);
    }

    /** Unregisters it. */
    public void unregisterListener(InstallStateUpdatedListener listener) {
        service.listeners.remove(listener);
    }

    /** Reports an install state to the listeners. */
    public void reportInstallState(InstallState state) {
        service.notifyListeners(state);
    }
}
