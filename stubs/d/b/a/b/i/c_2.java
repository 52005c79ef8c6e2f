package d.b.a.b.i;

import android.location.Location;

/**
 * Stand-in for the location callback: each location result arrives here.
 */
public class c_2 {
    public void a(Location location) {
    }
}
