package androidx.appcompat.app;

import android.app.Activity;
import androidx.appcompat.widget.Toolbar;

/**
 * Stand-in for AppCompatActivity: a framework Activity whose toolbar becomes its action bar.
 */
public class AppCompatActivity extends Activity {
    public void setSupportActionBar(Toolbar toolbar) {
        setActionBar(toolbar);
    }

    /** The action bar, or null when the screen has none. */
    public ActionBar getSupportActionBar() {
        return getActionBar() == null ? null : new ActionBar(getActionBar());
    }
}
