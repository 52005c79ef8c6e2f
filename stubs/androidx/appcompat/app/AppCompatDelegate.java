package androidx.appcompat.app;

import androidx.appcompat.widget.Toolbar;

/**
 * Stand-in for the AppCompat delegate: the members the screens call under their real names.
 */
public abstract class AppCompatDelegate {
    public static void setCompatVectorFromResourcesEnabled(boolean enabled) {
        b.b.i.u2.b_4 = enabled;
    }

    public abstract void setSupportActionBar(Toolbar toolbar);

    public abstract ActionBar getSupportActionBar();
}
