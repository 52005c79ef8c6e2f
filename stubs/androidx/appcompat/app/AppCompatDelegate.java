package androidx.appcompat.app;

import android.content.res.Configuration;
import android.os.Bundle;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.appcompat.widget.Toolbar;

/**
 * Stand-in for the AppCompat delegate as the preference screen calls it.
 */
public abstract class AppCompatDelegate {
    /** Whether vector drawables load from resources. */
    public static boolean sCompatVectorFromResourcesEnabled;

    public static void setCompatVectorFromResourcesEnabled(boolean enabled) {
        sCompatVectorFromResourcesEnabled = enabled;
    }

    public abstract void addContentView(View view, ViewGroup.LayoutParams params);
    public abstract MenuInflater getMenuInflater();
    public abstract void installViewFactory();
    public abstract void invalidateOptionsMenu();
    public abstract void onConfigurationChanged(Configuration newConfig);
    public abstract void onCreate(Bundle savedInstanceState);
    public abstract void onDestroy();
    public abstract void onStop();
    public abstract void setContentView(int layoutResID);
    public abstract void setContentView(View view);
    public abstract void setContentView(View view, ViewGroup.LayoutParams params);
    public abstract void setTitle(CharSequence title);
    public abstract void setSupportActionBar(Toolbar toolbar);
    public abstract ActionBar getSupportActionBar();
}
