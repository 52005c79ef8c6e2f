package b.g.b;

import android.app.Activity;

/**
 * Stand-in for ActivityCompat: asks the framework for the permissions.
 */
public class b_2 {
    public static void d(Activity activity, String[] permissions, int requestCode) {
        activity.requestPermissions(permissions, requestCode);
    }
}
