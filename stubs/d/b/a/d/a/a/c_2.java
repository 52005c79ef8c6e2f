package d.b.a.d.a.a;

import android.content.Context;

import d.b.a.d.a.h.b_2;

/**
 * Stand-in for the in-app update manager. An update can't be downloaded here: the install
 * states come from {@link #f}, which only a test calls; completing an update reports it
 * installed.
 */
public class c_2 {
    public final n a = new n();
    public final Context c;

    public c_2(Context context) {
        this.c = context;
    }

    /** Registers an install state listener. */
    public void d(b_2 listener) {
        a.b.add(listener);
    }

    /** Unregisters it. */
    public void e(b_2 listener) {
        a.b.remove(listener);
    }

    /** Reports an install state to the listeners. */
    public void f(r state) {
        a.c(state);
    }
}
