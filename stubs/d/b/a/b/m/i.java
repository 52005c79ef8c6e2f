package d.b.a.b.m;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

/**
 * Stand-in for a task: the stand-ins' tasks are complete when returned, so a listener hears of
 * it on the activity's next turn.
 */
public class i<T> {
    public i<T> a(Activity activity, d_2<T> listener) {
        new Handler(Looper.getMainLooper()).post(() -> listener.a(this));
        return this;
    }
}
