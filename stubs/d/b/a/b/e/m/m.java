package d.b.a.b.e.m;

import android.content.Context;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the location services client: connecting always succeeds, since the location
 * stand-in hands on to the framework's LocationManager.
 */
public class m {
    public final Context a;
    public final List<b_2> callbacks = new ArrayList<>();
    public boolean connected;

    public m(Context context) {
        this.a = context;
    }

    /** Connects and tells the callbacks. */
    public void d() {
        connected = true;
        for (b_2 callback : callbacks) {
            callback.e(null);
        }
    }

    /** Disconnects. */
    public void e() {
        connected = false;
    }

    /** Whether connected. */
    public boolean h() {
        return connected;
    }

    /** Connection callbacks. */
    public interface b_2 {
        void e(Bundle connectionHint);

        void a(int cause);
    }

    /** Connection failure listener. */
    public interface c_2 {
        void b(d.b.a.b.e.b_2 result);
    }

    /** The builder. */
    public static class a_2 {
        public final m client;

        public a_2(Context context) {
            client = new m(context);
        }

        /** Adds an API. */
        public void a(Object api) {
        }

        public void b(b_2 callbacks) {
            client.callbacks.add(callbacks);
        }

        /** Failures never happen with this stand-in. */
        public void c(c_2 listener) {
        }

        public m d() {
            return client;
        }
    }
}
