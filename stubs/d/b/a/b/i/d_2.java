package d.b.a.b.i;

import android.location.Location;

/**
 * Stand-in for the location listener.
 */
public interface d_2 {
    void f(Location location);
}
