package b.b.c;

import android.content.DialogInterface;
import android.view.View;

/**
 * Stand-in for the compat alert dialog's parameters, read by {@link r.a_2#a()}.
 */
public class o {
    /** Title, message and the two buttons. */
    public CharSequence d, f, g, i;
    public DialogInterface.OnClickListener h, j;
    /** Cancelable. */
    public boolean k = true;
    /** List items, their listener, single choice and the checked item. */
    public CharSequence[] m;
    public DialogInterface.OnClickListener o;
    public boolean p;
    public int q = -1;
    /** A custom content view. */
    public View t;
}
