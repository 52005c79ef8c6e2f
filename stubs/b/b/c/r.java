package b.b.c;

import android.app.AlertDialog;
import android.content.Context;

/**
 * Stand-in for the compat AlertDialog: builds and shows the framework's AlertDialog.
 */
public class r {
    public final AlertDialog c;

    public r(AlertDialog dialog) {
        this.c = dialog;
    }

    public void show() {
        c.show();
    }

    public void dismiss() {
        c.dismiss();
    }

    /** The builder. */
    public static class a_2 {
        public final o a = new o();
        public final Context b;
        public final int theme;

        public a_2(Context context) {
            this(context, 0);
        }

        public a_2(Context context, int theme) {
            this.b = context;
            this.theme = theme;
        }

        /** Creates the dialog from the parameters. */
        public r a() {
            AlertDialog.Builder builder = new AlertDialog.Builder(b, theme)
                    .setTitle(a.d).setMessage(a.f).setCancelable(a.k).setView(a.t);
            if (a.g != null) {
                builder.setPositiveButton(a.g, a.h);
            }
            if (a.i != null) {
                builder.setNegativeButton(a.i, a.j);
            }
            if (a.m != null && a.p) {
                builder.setSingleChoiceItems(a.m, a.q, a.o);
            } else if (a.m != null) {
                builder.setItems(a.m, a.o);
            }
            return new r(builder.create());
        }
    }
}
