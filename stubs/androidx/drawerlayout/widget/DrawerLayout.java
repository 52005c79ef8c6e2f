package androidx.drawerlayout.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

/**
 * Stand-in for DrawerLayout: a framework FrameLayout whose second child is the drawer, shown
 * over the content while open.
 */
public class DrawerLayout extends FrameLayout {
    public DrawerLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
        getChildAt(1).setVisibility(View.GONE);
    }

    /** Opens the drawer. */
    public void openDrawer(int gravity) {
        getChildAt(1).setVisibility(View.VISIBLE);
    }

    public boolean isDrawerOpen(int gravity) {
        return getChildAt(1).getVisibility() == View.VISIBLE;
    }

    /** Closes the drawer. */
    public void closeDrawers(boolean peekingOnly) {
        getChildAt(1).setVisibility(View.GONE);
    }
}
