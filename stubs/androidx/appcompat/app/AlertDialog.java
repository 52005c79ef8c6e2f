package androidx.appcompat.app;

import android.content.Context;

/**
 * Stand-in for the compat AlertDialog: builds and shows the framework's AlertDialog.
 */
public class AlertDialog {
    public final android.app.AlertDialog dialog;

    public AlertDialog(android.app.AlertDialog dialog) {
        this.dialog = dialog;
    }

    public void show() {
        dialog.show();
    }

    public void dismiss() {
        dialog.dismiss();
    }

    public static class Builder {
        public final AlertController.AlertParams P = new AlertController.AlertParams();
        public final Context context;
        public final int theme;

        public Builder(Context context) {
            this(context, 0);
        }

        public Builder(Context context, int theme) {
            this.context = context;
            this.theme = theme;
        }

        /** Creates the dialog from the parameters. */
        public AlertDialog create() {
            android.app.AlertDialog.Builder builder = new android.app.AlertDialog.Builder(context, theme)
                    .setTitle(P.mTitle).setMessage(P.mMessage).setCancelable(P.mCancelable).setView(P.mView);
            if (P.mPositiveButtonText != null) {
                builder.setPositiveButton(P.mPositiveButtonText, P.mPositiveButtonListener);
            }
            if (P.mNegativeButtonText != null) {
                builder.setNegativeButton(P.mNegativeButtonText, P.mNegativeButtonListener);
            }
            if (P.mItems != null && P.mIsSingleChoice) {
                builder.setSingleChoiceItems(P.mItems, P.mCheckedItem, P.mOnClickListener);
            } else if (P.mItems != null) {
                builder.setItems(P.mItems, P.mOnClickListener);
            }
            return new AlertDialog(builder.create());
        }
    }
}
