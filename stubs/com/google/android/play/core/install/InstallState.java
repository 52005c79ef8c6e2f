package com.google.android.play.core.install;

/**
 * Stand-in for an install state: its status (11 downloaded, 4 installed) and package.
 */
public class InstallState {
    public final int installStatus;
    public final String packageName;

    public InstallState(int status, String packageName) {
        this.installStatus = status;
        this.packageName = packageName;
    }
}
