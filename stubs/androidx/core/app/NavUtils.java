package androidx.core.app;

import android.app.Activity;
import android.content.Intent;

/**
 * Stand-in for NavUtils: the framework reads the parent activity from the manifest.
 */
public final class NavUtils {
    public static Intent getParentActivityIntent(Activity activity) {
        return activity.getParentActivityIntent();
    }
}
