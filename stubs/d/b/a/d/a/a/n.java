package d.b.a.d.a.a;

import android.util.Log;

import java.util.ArrayList;
import java.util.List;

import d.b.a.d.a.h.b_2;
import d.b.a.d.a.h.k;

/**
 * Stand-in for the in-app update service: its connection runs each request.
 */
public class n {
    public static final g_2 e = new g_2();
    /** The connection; null when the service is missing. */
    public p a = new p();
    public final List<b_2> b = new ArrayList<>();

    /** Reports an install state to the listeners. */
    public void c(r state) {
        for (b_2 listener : new ArrayList<>(b)) {
            listener.c(state);
        }
    }

    /** The answer when the service is missing. */
    public static k<Void> b() {
        k<Void> task = new k<>();
        task.c(new IllegalStateException("The update service is not available."));
        return task;
    }

    /** The service's log. */
    public static class g_2 {
        public void b(int priority, String format, Object[] args) {
            Log.println(priority, "AppUpdateService", String.format(format, args));
        }
    }
}
