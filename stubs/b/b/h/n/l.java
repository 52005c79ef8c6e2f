package b.b.h.n;

import android.view.Menu;
import android.view.MenuItem;

/**
 * Stand-in for the compat menu builder: a framework Menu and the callback its items go to.
 */
public class l {
    public final Menu a;

    public l(Menu menu) {
        this.a = menu;
    }

    /** Receives the chosen item. */
    public interface a_2 {
        boolean b(l menu, MenuItem item);

        void a(l menu);
    }
}
