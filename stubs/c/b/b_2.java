package c.b;

import android.view.View;

/**
 * Stand-in for ButterKnife's debouncing click listener: one click is handled until the next
 * frame.
 */
public abstract class b_2 implements View.OnClickListener {
    public static boolean enabled = true;

    @Override
    public final void onClick(View v) {
        if (enabled) {
            enabled = false;
            v.post(() -> enabled = true);
            a(v);
        }
    }

    public abstract void a(View v);
}
