package b.b.c;

import androidx.appcompat.app.ActionBar;

/**
 * Stand-in for the compat ActionBar as the screens call it: hands on to the framework's
 * ActionBar.
 */
public class a_2 extends ActionBar {
    public a_2(android.app.ActionBar bar) {
        super(bar);
    }

    /** Shows the Up arrow. */
    public void m(boolean enabled) {
        setDisplayHomeAsUpEnabled(enabled);
    }

    /** Shows the home icon or logo. */
    public void n(boolean enabled) {
        bar.setDisplayShowHomeEnabled(enabled);
    }

    /** Makes the home button clickable. */
    public void q(boolean enabled) {
        bar.setHomeButtonEnabled(enabled);
    }

    /** Show and hide animations: the framework's toolbar bar has none to switch. */
    public void r(boolean enabled) {
    }

    /** Sets the title. */
    public void s(CharSequence title) {
        bar.setTitle(title);
    }
}
