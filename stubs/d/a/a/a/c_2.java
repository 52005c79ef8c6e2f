package d.a.a.a;

import android.app.Activity;

/**
 * Stand-in for the billing library's client.
 */
public abstract class c_2 {
    /** Acknowledges a purchase. */
    public abstract void a(a_2 params, b_2 listener);

    /** Whether the client is connected. */
    public abstract boolean b();

    /** Starts the purchase flow. */
    public abstract h c(Activity activity, g_2 params);

    /** Queries the SKU details. */
    public abstract void d(j params, k listener);

    /** Connects. */
    public abstract void e(e_2 listener);
}
