package androidx.appcompat.app;

import android.content.DialogInterface;
import android.view.View;

/**
 * Stand-in for the compat alert controller: its parameters, read by
 * {@link AlertDialog.Builder#create()}.
 */
public class AlertController {
    public static class AlertParams {
        /** Title, message and the two buttons. */
        public CharSequence mTitle, mMessage, mPositiveButtonText, mNegativeButtonText;
        public DialogInterface.OnClickListener mPositiveButtonListener, mNegativeButtonListener;
        public boolean mCancelable = true;
        /** List items, their listener, single choice and the checked item. */
        public CharSequence[] mItems;
        public DialogInterface.OnClickListener mOnClickListener;
        public boolean mIsSingleChoice;
        public int mCheckedItem = -1;
        /** A custom content view. */
        public View mView;
    }
}
