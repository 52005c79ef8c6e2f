package b.b.c;

import android.app.Activity;
import androidx.appcompat.widget.Toolbar;

/**
 * Stand-in for AppCompatActivity: a framework Activity whose toolbar becomes its action bar.
 */
public class s extends Activity {
    /** Sets the toolbar as this screen's action bar. */
    public void x(Toolbar toolbar) {
        setActionBar(toolbar);
    }

    /** The action bar, or null when the screen has none. */
    public a_2 r() {
        return getActionBar() == null ? null : new a_2(getActionBar());
    }
}
