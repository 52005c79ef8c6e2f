package androidx.appcompat.app;

/**
 * Stand-in for the AppCompat ActionBar: hands each call on to the framework's ActionBar.
 */
public class ActionBar {
    public final android.app.ActionBar bar;

    public ActionBar(android.app.ActionBar bar) {
        this.bar = bar;
    }

    public void setDisplayHomeAsUpEnabled(boolean enabled) {
        bar.setDisplayHomeAsUpEnabled(enabled);
    }

    /** Shows the home icon or logo. */
    public void setDisplayShowHomeEnabled(boolean enabled) {
        bar.setDisplayShowHomeEnabled(enabled);
    }

    /** Makes the home button clickable. */
    public void setHomeButtonEnabled(boolean enabled) {
        bar.setHomeButtonEnabled(enabled);
    }

    /** Show and hide animations: the framework's toolbar bar has none to switch. */
    public void setShowHideAnimationEnabled(boolean enabled) {
    }

    public void setTitle(CharSequence title) {
        bar.setTitle(title);
    }
}
