package b.g.c;

import android.content.Context;

/**
 * Stand-in for ContextCompat: the framework's permission check.
 */
public class a_2 {
    public static int a(Context context, String permission) {
        return context.checkSelfPermission(permission);
    }
}
