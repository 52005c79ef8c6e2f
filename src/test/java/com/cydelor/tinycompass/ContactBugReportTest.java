/*
 * Robolectric tests for the contact and bug report screens, run against the local servers that
 * setUp starts with an empty mailbox. Each test fills the form fields and clicks the buttons, then
 * checks the toast, the snackbar or the started intent. The sending tests wait on two things: the
 * local mail server receiving the message, and the send task's toast appearing on the main looper.
 * received() and toast() hold that waiting logic so other test classes can call them.
 */
package com.cydelor.tinycompass;

import static com.cydelor.tinycompass.MainActivityTest.findSnackbar;
import static com.cydelor.tinycompass.PurchaseTest.lastStarted;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Build;
import android.widget.ListView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import javax.mail.Message;
import javax.mail.internet.MimeMessage;

@RunWith(RobolectricTestRunner.class)
public class ContactBugReportTest {
    @Before
    public void setUp() throws Exception {
        // Every test starts from an empty mailbox, so a check such as getReceivedMessages()[0] or
        // a length of 0 counts only this test's mail.
        LocalServers.start();
        LocalServers.mail.purgeEmailFromAllMailboxes();
    }

    /**
     * Creates, starts and resumes a fresh contact screen, so any draft stored by an earlier screen
     * is already restored into its fields.
     */
    public static ContactusActivity contact() {
        return Robolectric.buildActivity(ContactusActivity.class).setup().get();
    }

    /** Waits for the send task and its toast. */
    public static MimeMessage received() throws Exception {
        // Fails the test if one message has not arrived within 10000 ms. The toast is awaited
        // after that so the caller can also check the result toast.
        assertTrue(LocalServers.mail.waitForIncomingEmail(10000, 1));
        toast();
        return LocalServers.mail.getReceivedMessages()[0];
    }

    /** Waits for the send task's toast and gives its text. */
    public static String toast() throws Exception {
        // Polls at most 200 times with 50 ms sleeps, about 10 seconds in all. Each pass idles the
        // main looper so a toast posted from the background send runs. The method returns null if
        // no toast came, so callers clear old toasts with ShadowToast.reset() first.
        for (int wait = 0; wait < 200 && ShadowToast.getTextOfLatestToast() == null; wait++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper();
        }
        return ShadowToast.getTextOfLatestToast();
    }

    @Test
    public void contactChecksRunInOrderEachWithItsToast() {
        ContactusActivity activity = contact();
        // Each row passes the checks before its own and fails exactly one. Row 1 fails on "ann@b"
        // as an email. Row 2 fails on the 5-character subject "Hello". Row 3 passes with the
        // 6-character "Hello!" but fails on the 5-character message "Short", which shows the
        // minimum is 6 and inclusive.
        String[][] inputs = {{"", "", "", ""}, {"Ann", "ann@b", "", ""}, {"Ann", "ann@mail.org", "Hello", ""}, {"Ann", "ann@mail.org", "Hello!", "Short"}};
        String[] toasts = {"Name cannot be empty", "Email cannot be empty, enter your correct email address",
                "Subject cannot be empty and must be 6 characters min.", "Message cannot be empty and must be 6 characters min."};
        // The toast is read straight after the click, so each validation failure is reported
        // synchronously without touching the looper.
        for (int index = 0; index < inputs.length; index++) {
            activity.editTextName.setText(inputs[index][0]);
            activity.editTextEmail.setText(inputs[index][1]);
            activity.editTextSubject.setText(inputs[index][2]);
            activity.editTextMessage.setText(inputs[index][3]);
            activity.findViewById(R.id.buttonSend).performClick();
            assertEquals(toasts[index], ShadowToast.getTextOfLatestToast());
        }
    }

    @Test
    public void contactMessageArrivesBySmtpWithReplyToAndDeviceDetails() throws Exception {
        ContactusActivity activity = contact();
        activity.editTextName.setText("Ann Lee");
        activity.editTextEmail.setText("ann@mail.org");
        activity.editTextSubject.setText("Compass drifts");
        activity.editTextMessage.setText("The needle drifts near my desk.");
        activity.findViewById(R.id.buttonSend).performClick();
        MimeMessage message = received();
        assertEquals("Compass drifts", message.getSubject());
        assertEquals("ann@mail.org", message.getHeader("Reply-To")[0]);
        assertEquals("feedback@mail.example", message.getRecipients(Message.RecipientType.TO)[0].toString());
        assertEquals("copy@mail.example", message.getRecipients(Message.RecipientType.CC)[0].toString());
        // SMTP delivers CRLF line endings, so these are turned into "\n" before the body prefix is
        // compared.
        String body = ((String) message.getContent()).replace("\r\n", "\n");
        assertTrue(body, body.startsWith("User Name: Ann Lee\nUser Email: ann@mail.org\n\nUser Message: The needle drifts near my desk."));
        // The body also carries device details, checked here through the running SDK level.
        assertTrue(body, body.contains("VERSION SDK NUMBER : " + Build.VERSION.SDK_INT));
        assertEquals("Message Sent Successfully.", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aRefusedLoginIsToldAsAFailedSendOnBothForms() throws Exception {
        // The password is read from a system property, so a wrong value makes the local server
        // refuse the login. The finally block restores it so later tests can still send.
        System.setProperty("tinycompass.smtp.password", "wrong password");
        try {
            ContactusActivity activity = contact();
            activity.editTextName.setText("Ann");
            activity.editTextEmail.setText("ann@mail.org");
            activity.editTextSubject.setText("Subject");
            activity.editTextMessage.setText("Message text");
            activity.findViewById(R.id.buttonSend).performClick();
            // toast() is needed because the failure is reported only after the background send
            // ends.
            assertEquals("Sending failed, please try again.", toast());
            BugReportForm form = Robolectric.buildActivity(BugReportForm.class).setup().get();
            form.nameField.setText("Ann");
            form.emailField.setText("ann@mail.org");
            form.messageField.setText("Compass freezes");
            // Clears the contact form's failure toast, so toast() waits for the bug form's own
            // toast instead of returning the stale one.
            ShadowToast.reset();
            form.sendButton.performClick();
            assertEquals("Sending failed, please try again.", toast());
            // Neither form delivered mail after the refused login.
            assertEquals(0, LocalServers.mail.getReceivedMessages().length);
        } finally {
            System.setProperty("tinycompass.smtp.password", LocalServers.PASSWORD);
        }
    }

    @Test
    public void withoutNetworkTheContactAndBugFormsShowTheSnackbar() {
        // A null active network makes the connectivity check see no network. Both forms then show
        // the snackbar instead of sending.
        shadowOf(RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
        ContactusActivity activity = contact();
        activity.editTextName.setText("Ann");
        activity.editTextEmail.setText("ann@mail.org");
        activity.editTextSubject.setText("Subject");
        activity.editTextMessage.setText("Message text");
        activity.findViewById(R.id.buttonSend).performClick();
        assertNotNull(findSnackbar(activity, "NO NETWORK | check your WiFi or Mobile data"));

        BugReportForm form = Robolectric.buildActivity(BugReportForm.class).setup().get();
        form.nameField.setText("Ann");
        form.emailField.setText("ann@mail.org");
        form.messageField.setText("Snackbar stays");
        form.sendButton.performClick();
        assertNotNull(findSnackbar(form, "NO NETWORK | check your WiFi or Mobile data"));
        assertEquals(0, LocalServers.mail.getReceivedMessages().length);
    }

    @Test
    public void draftsAreSavedRetrievedClearedAndRestoredByANewScreen() {
        ContactusActivity activity = contact();
        // A null view is passed because these handlers are called directly. On empty fields each
        // of the three reports that there is nothing to act on.
        activity.save(null);
        assertEquals("No Data to Save!", ShadowToast.getTextOfLatestToast());
        activity.retrieve(null);
        assertEquals("No Data to Retrieve!", ShadowToast.getTextOfLatestToast());
        activity.clear(null);
        assertEquals("No Data to Clear!", ShadowToast.getTextOfLatestToast());

        activity.editTextName.setText("Ann");
        activity.editTextSubject.setText("Draft subject");
        activity.findViewById(R.id.buttonSave).performClick();
        assertEquals("Data Saved.", ShadowToast.getTextOfLatestToast());
        // Clearing empties the fields but keeps the saved draft, which the retrieve below reads
        // back.
        activity.findViewById(R.id.buttonClear).performClick();
        assertEquals("Data Cleared.", ShadowToast.getTextOfLatestToast());
        assertEquals("", activity.editTextName.getText().toString());
        activity.findViewById(R.id.buttonRetrieve).performClick();
        assertEquals("Data Retrieved.", ShadowToast.getTextOfLatestToast());
        assertEquals("Ann", activity.editTextName.getText().toString());
        assertEquals("Draft subject", activity.editTextSubject.getText().toString());

        // A new screen shows the draft without any retrieve click, so the draft outlives the
        // screen that saved it.
        ContactusActivity next = contact();
        assertEquals("Ann", next.editTextName.getText().toString());
        assertEquals("Draft subject", next.editTextSubject.getText().toString());
    }

    @Test
    public void bugReportPicksAnAreaChecksAndArrivesBySmtp() throws Exception {
        BugReportForm form = Robolectric.buildActivity(BugReportForm.class).setup().get();
        form.optionsButton.performClick();
        AlertDialog picker = ShadowAlertDialog.getLatestAlertDialog();
        ListView areas = picker.getListView();
        // The area picker lists 12 entries. Position 9 is the "SnackBar" area, and picking it
        // writes the area's name into the message field once the looper runs the click.
        assertEquals(12, areas.getAdapter().getCount());
        areas.performItemClick(null, 9, 9);
        ShadowLooper.idleMainLooper();
        assertEquals("SnackBar", form.messageField.getText().toString());

        form.sendButton.performClick();
        assertEquals("Name cannot be empty", ShadowToast.getTextOfLatestToast());
        form.nameField.setText("Ann");
        // An address without "@" is rejected with the same toast as an empty one.
        form.emailField.setText("not-an-email");
        form.sendButton.performClick();
        assertEquals("Email cannot be empty, enter your correct email address", ShadowToast.getTextOfLatestToast());
        form.emailField.setText("ann@mail.org");
        // "Bar" has 3 characters, below the 6-character minimum.
        form.messageField.setText("Bar");
        form.sendButton.performClick();
        assertEquals("Message cannot be empty and must be 6 characters min.", ShadowToast.getTextOfLatestToast());

        form.messageField.setText("SnackBar hides the send button");
        // Clears the validation toasts so that received(), through toast(), waits for the send
        // result.
        ShadowToast.reset();
        form.sendButton.performClick();
        MimeMessage message = received();
        assertEquals("Bug found in TinyCompass app", message.getSubject());
        assertEquals("ann@mail.org", message.getHeader("Reply-To")[0]);
        assertEquals("feedback@app-mail.example", message.getRecipients(Message.RecipientType.TO)[0].toString());
        String body = ((String) message.getContent()).replace("\r\n", "\n");
        assertTrue(body, body.startsWith("User Name: Ann\nUser Email: ann@mail.org\n\nBug found at: SnackBar hides the send button"));
        assertTrue(body, body.contains("APP VERSION NAME: 1.2"));
        assertEquals("Received successfully, Thank you.", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void linkButtonsTryTheAppThenTheWebAndMenusAndBackWork() {
        ContactusActivity activity = contact();
        activity.findViewById(R.id.buttonCs).performClick();
        // The mail button starts a chooser. The wrapped mailto intent has a percent-encoded
        // address and subject.
        Intent mail = shadowOf(activity).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(mail.getDataString().startsWith("mailto:feedback%40app.example?subject=Reg.%20Query%2FSuggestion&body="));

        // With activity checks on, only intents that resolve can start. Registering a browser for
        // the page lets the web fallback start after the app-scheme link fails.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        Intent web = new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.facebook.com/ExampleDeveloper"));
        ResolveInfo browser = new ResolveInfo();
        browser.activityInfo = new android.content.pm.ActivityInfo();
        browser.activityInfo.packageName = "com.example.browser";
        browser.activityInfo.name = "Browser";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addResolveInfoForIntent(web, browser);
        activity.findViewById(R.id.buttonFacebook).performClick();
        assertEquals("https://www.facebook.com/ExampleDeveloper", shadowOf(activity).getNextStartedActivity().getDataString());
        // With checks off again, the app-scheme link and the store link start as they are.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(false);

        activity.findViewById(R.id.buttonTwitter).performClick();
        assertEquals("twitter://user?screen_name=ExampleDeveloper", shadowOf(activity).getNextStartedActivity().getDataString());
        activity.findViewById(R.id.rateApp).performClick();
        assertEquals("market://details?id=com.cydelor.tinycompass", shadowOf(activity).getNextStartedActivity().getDataString());

        activity.onOptionsItemSelected(new RoboMenuItem(R.id.bug_found));
        assertEquals(BugReportForm.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        // A fresh screen is used because the menu selection above may have finished the first one.
        ContactusActivity again = contact();
        again.onBackPressed();
        assertEquals(MainActivity.class.getName(), lastStarted(again).getComponent().getClassName());

        BugReportForm form = Robolectric.buildActivity(BugReportForm.class).setup().get();
        form.onOptionsItemSelected(new RoboMenuItem(R.id.send_feedback));
        assertEquals(ContactusActivity.class.getName(), shadowOf(form).getNextStartedActivity().getComponent().getClassName());
        // Leaving the bug form for the contact screen also finishes the bug form.
        assertTrue(form.isFinishing());
    }
}
