/*
 * Closes the dialog whichever button is pressed. The owner passed to the constructor is not kept.
 */
package app.compass.handlers;

import android.content.DialogInterface;

import com.cydelor.tinycompass.BugReportForm.BugReportTypeSelector;

public class DialogDismissListener implements DialogInterface.OnClickListener {

    public DialogDismissListener(BugReportTypeSelector owner) { }

    @Override
    public void onClick(DialogInterface dialog, int which)
    {
        dialog.dismiss();
    }
}
