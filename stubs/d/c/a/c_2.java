package d.c.a;

import android.app.Activity;

/**
 * Stand-in for the status bar tint manager used below API 21: the framework colours the bar.
 */
public class c_2 {
    public final Activity activity;
    public boolean statusBarTint;

    public c_2(Activity activity) {
        this.activity = activity;
    }

    /** Tints the status bar. */
    public void c(boolean enabled) {
        statusBarTint = enabled;
    }

    /** The tint colour. */
    public void b(int color) {
        if (statusBarTint) {
            activity.getWindow().setStatusBarColor(color);
        }
    }

    /** Tints the navigation bar. */
    public void a(boolean enabled) {
    }
}
