package androidx.appcompat.view.menu;

import android.view.Menu;
import android.view.MenuItem;

/**
 * Stand-in for the compat menu builder: a framework Menu and the callback its items go to.
 */
public class MenuBuilder {
    public final Menu frameworkMenu;

    public MenuBuilder(Menu menu) {
        this.frameworkMenu = menu;
    }

    /** Receives the chosen item. */
    public interface Callback {
        boolean onMenuItemSelected(MenuBuilder menu, MenuItem item);

        void onMenuModeChange(MenuBuilder menu);
    }
}
