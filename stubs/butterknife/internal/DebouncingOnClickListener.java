package butterknife.internal;

import android.view.View;

/**
 * Stand-in for ButterKnife's debouncing click listener: one click is handled until the next
 * frame.
 */
public abstract class DebouncingOnClickListener implements View.OnClickListener {
    public static boolean enabled = true;

    @Override
    public final void onClick(View v) {
        if (enabled) {
            enabled = false;
            v.post(() -> enabled = true);
            doClick(v);
        }
    }

    public abstract void doClick(View v);
}
