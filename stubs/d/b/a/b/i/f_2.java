package d.b.a.b.i;

import android.content.Context;

/**
 * Stand-in for the location services entry point.
 */
public class f_2 {
    /** The API token. */
    public static final Object c = "LocationServices.API";
    /** The fused location API. */
    public static final a_2 d = new a_2();

    /** The fused location client. */
    public static b_2 a(Context context) {
        return new b_2(context);
    }
}
