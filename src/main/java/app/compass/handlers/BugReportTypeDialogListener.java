package app.compass.handlers;

import android.content.DialogInterface;

import com.cydelor.tinycompass.BugReportForm.BugReportTypeSelector;

/**
 * Handles all the events for the Dialog buttons located in {@code BugReportTypeSelector}.
 *
 */
public class BugReportTypeDialogListener implements DialogInterface.OnClickListener {

    public final BugReportTypeSelector owner;

    public BugReportTypeDialogListener(BugReportTypeSelector owner)
    {this.owner = owner;}

    @Override
    public void onClick(DialogInterface dialog, int which)
    {
        // Set message to Bug areas according to the selected type
        owner.form.messageField.setText(owner.form.bugAreas[which]);
        // dismiss the dialog
        dialog.dismiss();
    }
}
