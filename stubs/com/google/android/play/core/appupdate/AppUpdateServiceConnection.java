package com.google.android.play.core.appupdate;

/**
 * Stand-in for the in-app update service connection: runs each request.
 */
public class AppUpdateServiceConnection {
    public void post(Runnable request) {
        request.run();
    }
}
