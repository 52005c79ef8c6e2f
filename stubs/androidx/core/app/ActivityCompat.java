package androidx.core.app;

import android.app.Activity;

/**
 * Stand-in for ActivityCompat: asks the framework for the permissions.
 */
public class ActivityCompat {
    public static void requestPermissions(Activity activity, String[] permissions, int requestCode) {
        activity.requestPermissions(permissions, requestCode);
    }
}
