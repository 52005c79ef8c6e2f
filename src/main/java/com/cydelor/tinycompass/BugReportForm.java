/*
 * Collects a bug report made of a name, an email address and a message, checks those inputs, and
 * passes the assembled report to EmailSendTask, but only while a network connection is active.
 * onCreate colours the status bar according to the API level, binds the views into public fields,
 * and attaches BugReportTypeSelector to the options button and an inline validator to the send
 * button. The mail subject is read from the "nameKey" entry of the "MyPrefs" preferences when Send
 * is pressed, with a fixed line used if that entry is absent. The back button and the Up arrow
 * both return to MainActivity and finish this activity.
 */
package com.cydelor.tinycompass;

import android.annotation.SuppressLint;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertController;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.snackbar.Snackbar;

import app.compass.handlers.BugReportTypeDialogListener;
import app.compass.handlers.DialogDismissListener;
import app.compass.handlers.EmailSendTask;

import com.readystatesoftware.systembartint.SystemBarTintManager;

import java.util.regex.Pattern;

public class BugReportForm extends AppCompatActivity {
    public CoordinatorLayout coordinatorLayout;
    public EditText nameField, emailField, messageField;
    public Button optionsButton, sendButton;
    public Toolbar toolBar;
    /**
     * Preferences handle that is assigned only when a report is actually sent, so it stays null
     * until then.
     */
    public SharedPreferences nameKey;
    /**
     * Holds the area names for the picker; it stays null until the options button is clicked for
     * the first time.
     */
    public String[] bugAreas;
    @SuppressLint("SourceLockedOrientationActivity")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.bugreport_form);
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN); // to keep the soft keyboard hidden when activity started..

        // Below API 21 the window has no setStatusBarColor, so the SystemBarTintManager library
        // draws a tinted view behind the status bar instead.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            int KitKatColorStatusBar = Color.parseColor("#15294C");// to set color to status bar for API 19 & 20..
            SystemBarTintManager mTint = new SystemBarTintManager(this);
            mTint.setStatusBarTintEnabled(true);
            mTint.setStatusBarTintColor(KitKatColorStatusBar);
            mTint.setNavigationBarTintEnabled(true);
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow(); // to set color in status bar for API 21 & above..
            // setStatusBarColor takes effect only while FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS is set
            // and FLAG_TRANSLUCENT_STATUS is cleared, so both flag changes must run before the
            // colour is applied.
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.setStatusBarColor(getResources().getColor(R.color.colorPrimaryBGDark));
        }

        coordinatorLayout = findViewById(R.id.coordinatorLayoutBugReport);
        toolBar = findViewById(R.id.toolbar_secondary);
        setSupportActionBar(toolBar);
        // getSupportActionBar is non-null here only because setSupportActionBar ran on the line
        // before.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle(" Bug Report");

        nameField = findViewById(R.id.bug_your_name);
        emailField = findViewById(R.id.bug_your_email);
        messageField = findViewById(R.id.bug_your_message);
        optionsButton = findViewById(R.id.etv_button);
        sendButton = findViewById(R.id.bug_sendbutton);

        // Set the icons of the input fields and the options button
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Drawable nameIcon = getResources().getDrawable(R.drawable.contactus_nameicon);
            nameField.setCompoundDrawablesWithIntrinsicBounds(nameIcon, null, null, null);
            Drawable emailIcon = getResources().getDrawable(R.drawable.contactus_emailicon);
            emailField.setCompoundDrawablesWithIntrinsicBounds(emailIcon, null, null, null);
            Drawable messageIcon = getResources().getDrawable(R.drawable.contactus_messageicon);
            messageField.setCompoundDrawablesWithIntrinsicBounds(messageIcon, null, null, null);
            Drawable etvIconArrow = getResources().getDrawable(R.drawable.etv_bugreport_options);
            optionsButton.setCompoundDrawablesWithIntrinsicBounds(null, null, etvIconArrow, null);
        }else{
            // This branch matches the one above except that it loads the _api19 drawable variants,
            // which are the ones used below API 21.
            Drawable nameIcon = getResources().getDrawable(R.drawable.contactus_nameicon_api19);
            nameField.setCompoundDrawablesWithIntrinsicBounds(nameIcon, null, null, null);
            Drawable emailIcon = getResources().getDrawable(R.drawable.contactus_emailicon_api19);
            emailField.setCompoundDrawablesWithIntrinsicBounds(emailIcon, null, null, null);
            Drawable messageIcon = getResources().getDrawable(R.drawable.contactus_messageicon_api19);
            messageField.setCompoundDrawablesWithIntrinsicBounds(messageIcon, null, null, null);
            Drawable etvIconArrow = getResources().getDrawable(R.drawable.etv_bugreport_options_api19);
            optionsButton.setCompoundDrawablesWithIntrinsicBounds(null, null, etvIconArrow, null);
        }

        // Create the options choice alertDialog box
        optionsButton.setOnClickListener(new BugReportTypeSelector());

        // Create the send action button
        sendButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The toast is created only when validation fails; the sending path and the
                // no-network path both return before the toast is used.
                Toast toast = null;
                String nameFieldString = nameField.getText().toString();
                String emailString = emailField.getText().toString();
                String messageField1String = messageField.getText().toString();
                String emailPattern = "^[_A-Za-z0-9-\\+]+(\\.[_A-Za-z0-9-]+)*@[A-Za-z0-9-]+(\\.[A-Za-z0-9]+)*(\\.[A-Za-z]{2,})$";
                // The checks run in order and only the first failure is reported, so a form with
                // an empty name and a bad email only shows the name message.
                if (TextUtils.isEmpty(nameFieldString)) {
                    toast = Toast.makeText(BugReportForm.this, "Name cannot be empty", Toast.LENGTH_SHORT);
                }else if (!Pattern.compile(emailPattern).matcher(emailString).matches()){
                    toast = Toast.makeText(BugReportForm.this, "Email cannot be empty, enter your correct email address", Toast.LENGTH_LONG);
                }else if(TextUtils.isEmpty(messageField1String) || messageField1String.length() < 6){
                    toast = Toast.makeText(BugReportForm.this, "Message cannot be empty and must be 6 characters min.", Toast.LENGTH_LONG);
                }else {
                    ConnectivityManager connMgr = (ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE);
                    // getActiveNetworkInfo returns null when no network is active, so the null
                    // check must come before isConnected.
                    NetworkInfo networkInfo = connMgr.getActiveNetworkInfo();
                    boolean isConnected = networkInfo != null && networkInfo.isConnected();
                    if (isConnected) {
                        String wholeBugReport;
                        // These values are read again from the fields, so they are the same
                        // strings that just passed validation.
                        String userName = nameField.getText().toString();
                        String userEmail = emailField.getText().toString();
                        nameKey = getSharedPreferences("MyPrefs", MODE_PRIVATE);
                        // The value stored under "nameKey" becomes the mail subject, and the
                        // string given here is used when no value is stored.
                        String nameSubjectKey = nameKey.getString("nameKey", "Bug found in TinyCompass app");

                        String Vname = Build.VERSION.RELEASE;
                        int Vnumber = Build.VERSION.SDK_INT;
                        String phoneBrand = Build.BRAND;
                        String phoneModel = Build.MODEL;
                        String phoneManufacturer = Build.MANUFACTURER;
                        String incremental = Build.VERSION.INCREMENTAL;
                        // The app version values are fixed literals and are not read from the
                        // installed package, so the report shows them whatever build is running.
                        int versionCode = 13;
                        String versionName = "1.2";

                        // The device block is placed after the user's text, so the mail body opens
                        // with the name, the email and the message.
                        String mobileInfo = "\n\n---------\n" + "User Mobile Device Information" + "\n---------\n" +
                                "DEVICE OS: Android " + "\n" + "DEVICE OS VERSION: " + Vname + "\n" + "VERSION SDK NUMBER : " + Vnumber + "\nAPP VERSION CODE: " + versionCode + "\nAPP VERSION NAME: " + versionName +
                                "\nDEVICE BRAND: " + phoneBrand + "\nDEVICE MODEL: " + phoneModel + "\nDEVICE MANUFACTURER: " + phoneManufacturer +
                                "\nVERSION INCREMENTAL : " + incremental;

                        // messageField.getText() is a CharSequence; string concatenation turns it
                        // into its text.
                        String userBugInfo = "User Name: " + userName + "\nUser Email: " + userEmail +
                                "\n\n" + "Bug found at: " + messageField.getText();

                        wholeBugReport = userBugInfo + mobileInfo;

                        // Sending is handed off entirely to EmailSendTask, which receives the
                        // name, the email, the subject and the full body; this handler does
                        // nothing more afterwards.
                        new EmailSendTask(BugReportForm.this, userName, userEmail, nameSubjectKey, wholeBugReport).execute();

                    } else {
                        Snackbar snackbar = Snackbar.make(coordinatorLayout, "NO NETWORK | check your WiFi or Mobile data", Snackbar.LENGTH_LONG);
                        // The Snackbar's text view is looked up by the material library's
                        // snackbar_text id so that all-caps can be turned off and the text
                        // coloured white before the Snackbar is shown.
                        View sbView = snackbar.view;
                        TextView textView = sbView.findViewById(R.id.snackbar_text);
                        textView.setAllCaps(false);
                        textView.setTextColor(getResources().getColor(R.color.white));
                        snackbar.show();
                    }
                    // Leaves the handler so that the toast code below, which needs a toast that
                    // has been set, runs only after a validation failure.
                    return;
                }
                // Centres the validation message on the screen in place of the default bottom
                // position.
                toast.setGravity(Gravity.CENTER, 0, 0);
                toast.show();
            }
        });
    }

    /**
     * These lifecycle overrides only call through to super.
     */
    @Override
    public void onStart()
    {
        super.onStart();
    }

    @Override
    public void onResume()
    {
        super.onResume();
    }

    @Override
    public void onStop()
    {
        super.onStop();
    }
    @Override
    public void onBackPressed() {
        // CLEAR_TOP removes any activities that sit above an existing MainActivity in the task,
        // and finish() makes sure this form is closed in any case.
        Intent intent = new Intent(BugReportForm.this, MainActivity.class)
                .setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
        finish();
        return;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.optionsmenu, menu);
        // The menu resource is shared with other screens; here the bug-report and screenshot items
        // are hidden, and share is forced to always appear on the toolbar.
        MenuItem item = menu.findItem(R.id.bug_found);
        item.setVisible(false);
        MenuItem item2 = menu.findItem(R.id.screenshot);
        item2.setVisible(false);
        MenuItem share_button = menu.findItem(R.id.action_share1);
        share_button.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        Intent intent;
        switch (id) {
            case R.id.action_check_for_updates:
                Uri uri;
                try {
                    // The market: URI opens the store app; if no activity can handle it,
                    // startActivity throws ActivityNotFoundException and the web page for the same
                    // package id is opened instead.
                    uri = Uri.parse("market://details?id=" + getPackageName());
                    intent = new Intent(Intent.ACTION_VIEW, uri);
                    startActivity(intent);
                    return true;
                } catch (ActivityNotFoundException e) {
                    uri = Uri.parse("https://play.google.com/store/apps/details?id=" + getPackageName());
                    intent = new Intent(Intent.ACTION_VIEW, uri);
                    startActivity(intent);
                    return true;
                }
            case R.id.send_feedback:
                // Opening the contact screen or the settings screen finishes this form, so any
                // text that was typed is lost.
                intent = new Intent(this, ContactusActivity.class)
                        .setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP|Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
                finish();
                return true;
            case R.id.action_share1: // the share option
                // Any app that accepts text/plain can receive the promotional text, and the
                // chooser lets the user pick one of them.
                Intent sendIntent = new Intent(Intent.ACTION_SEND);
                sendIntent.setType("text/plain");
                sendIntent.putExtra(Intent.EXTRA_TEXT,
                        "Install TinyCompass app from Google play store. I found it very useful for Compass " +
                                "https://play.google.com/store/apps/details?id=" + getPackageName());
                startActivity(Intent.createChooser(sendIntent, "Share app.."));
                return true;
            case R.id.action_settings:
                intent = new Intent(BugReportForm.this, SettingsPrefActivity.class)
                    .setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP|Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
                finish();
                return true;

            // The Up arrow behaves like the back button and returns to MainActivity with
            // CLEAR_TOP.
            case android.R.id.home:
                intent = new Intent(this, MainActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
                finish();
                return true;
            default:
                break;
        }
        // Ids not handled above fall through to the default handling.
        return super.onOptionsItemSelected(item);
    }

    /** The options button's listener, which shows the bug area picker for this form. */
    public class BugReportTypeSelector implements View.OnClickListener {
        /**
         * The dialog listeners are given this selector, not the activity, and this field is how
         * the enclosing form can be reached from the selector.
         */
        public final BugReportForm form = BugReportForm.this;

        @Override
        public void onClick(View view) {
            // The twelve area names (indices 0 to 11) are rebuilt on every click and stored in the
            // outer bugAreas field, so they remain available after the dialog closes.
            bugAreas = new String[]{"Home Page", "Compass Models", "AlertDialog Box",
                    "Navigation Drawer", "Contact Page", "Settings Page", "ToolBar",
                    "ToolBar Options Menu", "Toast Message", "SnackBar", "Share Button", "Floating Action"};
            AlertDialog.Builder mBuilder = new AlertDialog.Builder(BugReportForm.this, R.style.AlertDialogCustomTheme);
            // The builder's public AlertParams are filled in directly, which produces the same
            // dialog as calling the builder's setters.
            AlertController.AlertParams params = mBuilder.P;
            params.mTitle = "Bug found in";
            // single choice list with nothing checked
            params.mItems = bugAreas;
            params.mOnClickListener = new BugReportTypeDialogListener(this);
            // A checked item of -1 means no radio button is selected when the list opens.
            params.mCheckedItem = -1;
            params.mIsSingleChoice = true;
            params.mNegativeButtonText = "CANCEL";
            params.mNegativeButtonListener = new DialogDismissListener(this);
            AlertDialog mDialog = mBuilder.create();
            mDialog.show();
        }
    }
}
