package com.google.android.play.core.install;

/**
 * Stand-in for the install state listener.
 */
public interface InstallStateUpdatedListener {
    void onStateUpdate(Object state);
}
