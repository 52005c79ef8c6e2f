package com.readystatesoftware.systembartint;

import android.app.Activity;

/**
 * Stand-in for the status bar tint manager used below API 21: the framework colours the bar.
 */
public class SystemBarTintManager {
    public final Activity activity;
    public boolean statusBarTint;

    public SystemBarTintManager(Activity activity) {
        this.activity = activity;
    }

    /** Tints the status bar. */
    public void setStatusBarTintEnabled(boolean enabled) {
        statusBarTint = enabled;
    }

    /** The tint colour. */
    public void setStatusBarTintColor(int color) {
        if (statusBarTint) {
            activity.getWindow().setStatusBarColor(color);
        }
    }

    /** Tints the navigation bar. */
    public void setNavigationBarTintEnabled(boolean enabled) {
    }
}
