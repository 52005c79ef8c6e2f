/*
 * Runs a contact screen where a user fills in name, email, subject and message fields, which are
 * checked and, when a network is active, passed with a device report to ContactEmailSendTask.
 * onCreate wires up the toolbar, the status bar colour, the field icons and the link buttons. It
 * also refills the fields from a draft kept in the 'mypreferences' SharedPreferences file, which
 * save and retrieve reach through the shared sharedpreferences field. The social and store buttons
 * try a dedicated app first and fall back to a web URL on ActivityNotFoundException. Back and
 * several menu items start another activity and finish this one.
 */
package com.cydelor.tinycompass;

import android.annotation.SuppressLint;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.Html;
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

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.snackbar.Snackbar;

import com.readystatesoftware.systembartint.SystemBarTintManager;

import app.compass.handlers.ContactEmailSendTask;

import java.util.regex.Pattern;

/**
 * Implements View.OnClickListener so the send button can register the activity itself; onClick
 * below validates the form and sends it.
 */
public class ContactusActivity extends AppCompatActivity implements View.OnClickListener{

    /**
     * The four form fields, bound once in onCreate and read by onClick, clear, save and retrieve.
     */
    public EditText editTextName;
    public EditText editTextEmail;
    public EditText editTextSubject;
    public EditText editTextMessage;
    /**
     * Points at the 'mypreferences' file once onCreate has finished; save writes drafts through it
     * and retrieve reopens the same file.
     */
    public SharedPreferences sharedpreferences;
    public Toolbar toolbar;
    /**
     * Anchor view for the no-network Snackbar shown in onClick.
     */
    public CoordinatorLayout coordinatorLayout;

    static {
    // Runs once when the class loads, before any onCreate, and lets AppCompat inflate vector
    // drawables from resources on older API levels.
    AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);
    }

    @SuppressLint({"ClickableViewAccessibility", "SourceLockedOrientationActivity"})
    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_contactus);
        sharedpreferences= getSharedPreferences(getPackageName()+"_preferences", Context.MODE_PRIVATE);

        // Keeps the keyboard hidden when the screen opens, even though the form has focusable text
        // fields.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);

        int currentApiVersion = Build.VERSION.SDK_INT;
        // Below Lollipop the window has no status bar colour API, so the SystemBarTintManager
        // library draws a tinted view behind the status and navigation bars.
        if (currentApiVersion < Build.VERSION_CODES.LOLLIPOP) {
            // Status bar tint for pre-Lollipop
            int darkPrimary = Color.parseColor("#15294C");
            SystemBarTintManager tintManager = new SystemBarTintManager(this);
            tintManager.setStatusBarTintEnabled(true);
            tintManager.setStatusBarTintColor(darkPrimary);
            tintManager.setNavigationBarTintEnabled(true);

    }
        if (currentApiVersion >= Build.VERSION_CODES.LOLLIPOP) {
        Window window = this.getWindow();
        // setStatusBarColor only takes effect when the window draws the system bar backgrounds and
        // the translucent status flag is off, so both flags are set first.
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.setStatusBarColor(getResources().getColor(R.color.colorPrimaryBGDark));
    }

        Button button = findViewById(R.id.buttonSend);
        coordinatorLayout = findViewById(R.id.coordinatorLayout);


        // ToolBar Settings
        toolbar = findViewById(R.id.toolbar_secondary);
        // The toolbar becomes the action bar, so onCreateOptionsMenu fills it and its Up arrow
        // arrives in onOptionsItemSelected as android.R.id.home.
        setSupportActionBar(this.toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        }






        editTextName= this.findViewById(R.id.your_name);
        editTextEmail= this.findViewById(R.id.your_email);
        editTextSubject= this.findViewById(R.id.your_subject);
        editTextMessage= this.findViewById(R.id.your_message);

        Drawable drawable_name;
        Drawable drawable_email;
        Drawable drawable_subject;
        Drawable drawable_message;


        // Puts an icon at the right end of each field: Lollipop and newer use the regular
        // drawables, older versions the _api19 variants.
        if (currentApiVersion >= Build.VERSION_CODES.LOLLIPOP) {

       drawable_name = getResources().getDrawable(R.drawable.contactus_nameicon);

        editTextName.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable_name, null);


        drawable_email = getResources().getDrawable(R.drawable.contactus_emailicon);

        editTextEmail.setCompoundDrawablesWithIntrinsicBounds( null, null, drawable_email, null);

        drawable_subject = getResources().getDrawable(R.drawable.contactus_subicon);

        editTextSubject.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable_subject, null);

         drawable_message = getResources().getDrawable(R.drawable.contactus_messageicon);

        editTextMessage.setCompoundDrawablesWithIntrinsicBounds( null, null, drawable_message, null);
    }

    else {
            drawable_name = getResources().getDrawable(R.drawable.contactus_nameicon_api19);

            editTextName.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable_name, null);


            drawable_email = getResources().getDrawable(R.drawable.contactus_emailicon_api19);

            editTextEmail.setCompoundDrawablesWithIntrinsicBounds( null, null, drawable_email, null);

            drawable_subject = getResources().getDrawable(R.drawable.contactus_subicon_api19);

            editTextSubject.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable_subject, null);

            drawable_message = getResources().getDrawable(R.drawable.contactus_messageicon_api19);

            editTextMessage.setCompoundDrawablesWithIntrinsicBounds( null, null, drawable_message, null);
        }

        Button clearButton = findViewById(R.id.buttonClear);

        Button retButton = findViewById(R.id.buttonRetrieve);

        Button saveButton = findViewById(R.id.buttonSave);

        // Replaces the preference file opened at the top of onCreate; the draft keys read below,
        // and those written by save, live in 'mypreferences'.
        sharedpreferences = getSharedPreferences("mypreferences",               Context.MODE_PRIVATE);

        // Each field is refilled only if its key exists, so a first visit keeps the layout's own
        // text, while a saved empty string still overwrites it.
        if (sharedpreferences.contains("nameKey"))
        {
            editTextName.setText(sharedpreferences.getString("nameKey", ""));

        }

        if (sharedpreferences.contains("emailKey"))
        {
            editTextEmail.setText(sharedpreferences.getString("emailKey", ""));

        }

        if (sharedpreferences.contains("subjectKey"))
        {
            editTextSubject.setText(sharedpreferences.getString("subjectKey", ""));

        }

        if (sharedpreferences.contains("messageKey"))
        {
            editTextMessage.setText(sharedpreferences.getString("messageKey", ""));

        }
        // Routes the send button to this activity's onClick, which validates the form before
        // anything is sent.
        button.setOnClickListener(this); //important send buttons onclick

        Button cs5Button = findViewById(R.id.buttonCs);

        // Renders a small grey caption above the white feedback address, as two lines on the mail
        // button.
        cs5Button.setText(Html.fromHtml(
                "<small><small>" +
                        "<font face=arial color=#CCCCCC>" +
                        "Mail for query/suggestions.?" +
                        "</font>" +
                        "</small></small>" +
                        "<br /><html><body>"+
                        "<small><small><font size=5 face=arial color=#FFFFFF> " +
                        "feedback@app.example" +
                        " </font>"+
                        "</small></small>"+
                        "</body></html>"+
                        "<br />"

        ));

        String mailtoaddress="feedback@app.example";
        String mailtotc="Reg. Query/Suggestion";

        String mailtomsg="Dear Developer, "
                + "\n";

        // Fixed local values, so the device block always reports version code 1 and an empty
        // version name.
        final String APP_VERSION = "";
        final int APP_VERSION_CODE = 1;


        // Built once here and captured by the mail button's listener, so every mail draft gets the
        // same snapshot of the Build fields.
        String deviceInformation= "\n\n---------Please don't remove this Information---------"
                + "\nDEVICE OS: Android "
                + "\nDEVICE OS VERSION: "+ Build.VERSION.RELEASE
                + "\nVERSION SDK NUMBER : " + Build.VERSION.SDK_INT
                + "\nAPP VERSION CODE: "+APP_VERSION_CODE
                + "\nAPP VERSION NAME: "+APP_VERSION
                + "\nDEVICE MODEL: "+Build.MODEL
                + "\nDEVICE BRAND and MANUFACTURER: "+Build.BRAND
                + "\n";

        cs5Button.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // ACTION_SENDTO with a mailto URI limits the chooser to apps that handle mailto
                // links.
                Intent sendIntent = new Intent(Intent.ACTION_SENDTO);

                String to = mailtoaddress;
                String subject = mailtotc;

                // only the greeting is encoded, the device information is appended as is
                String body = Uri.encode(mailtomsg) +
                        deviceInformation;


                // Each part is percent-encoded before it joins the query string; for example, the
                // subject 'Reg. Query/Suggestion' becomes 'Reg.%20Query%2FSuggestion'.
                sendIntent.setData(Uri.parse("mailto:" + Uri.encode(to) + "?subject=" + Uri.encode(subject) + "&body=" + body));

                // createChooser shows the app list every time, under the title 'Send Mail..'.
                startActivity(Intent.createChooser(sendIntent, "Send Mail.."));

            }
        });

        // facebook page button
        Button FBButton = findViewById(R.id.buttonFacebook);
        FBButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {

                // setPackage pins the intent to the Facebook app; if that app is missing,
                // startActivity throws ActivityNotFoundException and the catch opens the web page
                // in whatever handles https.
                try {
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    intent.setPackage("com.facebook.katana");
                    intent.setData(Uri.parse("fb://profile/100000000000000"));

                    startActivity(intent);
                } catch (ActivityNotFoundException e) {
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    intent.setData(Uri.parse("https://www.facebook.com/ExampleDeveloper"));
                    startActivity(intent);
                }

            }

        });

        // twitter page button
        Button TWButton = findViewById(R.id.buttonTwitter);
        TWButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {

                // Same app-then-web pattern as the Facebook button, using the Twitter app's user
                // URI.
                try {
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    intent.setPackage("com.twitter.android");
                    intent.setData(Uri.parse("twitter://user?screen_name=ExampleDeveloper"));

                    startActivity(intent);
                } catch (ActivityNotFoundException e) {
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    intent.setData(Uri.parse("https://twitter.com/ExampleDeveloper"));
                    startActivity(intent);
                }

            }

        });

        // youtube channel button
        Button YTButton = findViewById(R.id.buttonYouTube);
        YTButton.setOnClickListener(new View.OnClickListener() {
           public void onClick(View v) {

               // The YouTube app is asked for the channel's https URL; without the app, the same
               // URL goes to any handler for it.
               try {
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    intent.setPackage("com.google.android.youtube");
                    intent.setData(Uri.parse("https://www.youtube.com/channel/UC0000000000000000000000"));

                    startActivity(intent);
                } catch (ActivityNotFoundException e) {
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    intent.setData(Uri.parse("https://www.youtube.com/channel/UC0000000000000000000000"));
                    startActivity(intent);
                }
            }

        });

        Button rateButton = findViewById(R.id.rateApp);

        // Same two-line styling as the mail button, with the rating prompt shown over the button
        // title.
        rateButton.setText(Html.fromHtml(
                "<small><small>" +
                        "<font face=arial color=#CCCCCC>" +
                        "Please provide best rating." +
                        "</font>" +
                        "</small></small>" +
                        "<br /><html><body>"+
                        "<small><font size=5 face=arial color=#FFFFFF> " +
                        "Rate TinyCompass" +
                        " </font>"+
                        "</small>"+
                        "</body></html>"+
                        "<br />"

        ));

        rateButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                final int unicodestar = 0x2B07;

                String stars = new String(Character.toChars(unicodestar));

                // The market scheme opens the Play Store app's listing for this package; devices
                // with no handler for it get the https listing instead.
                try {
                    Uri uri = Uri.parse("market://details?id=" + getPackageName());
                    Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                    startActivity(intent);
                } catch (ActivityNotFoundException e) {
                    Uri uri = Uri.parse("https://play.google.com/store/apps/details?id=" + getPackageName());
                    Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                    startActivity(intent);
                }
            }
        });










    }

    /**
     * Checks name, email, subject and message in that order and stops at the first failure with a
     * centred toast; only a fully valid form reaches the network check and the send task.
     */
    @Override
    public void onClick(View v) {



        String name = editTextName.getText().toString().trim();
        String email = editTextEmail.getText().toString();
        String subject = editTextSubject.getText().toString().trim();
        String message = editTextMessage.getText().toString();
        // Declared final and assigned once in each failing branch; the passing branch returns
        // before the toast lines, so the toast is always set where it is shown.
        final Toast toast;

        if(TextUtils.isEmpty(name)){

            toast=Toast.makeText(this,"Name cannot be empty",Toast.LENGTH_SHORT);
        }else if(!Pattern.compile("^[_A-Za-z0-9-\\+]+(\\.[_A-Za-z0-9-]+)*@[A-Za-z0-9-]+(\\.[A-Za-z0-9]+)*(\\.[A-Za-z]{2,})$").matcher(email).matches()){

            toast=Toast.makeText(this,"Email cannot be empty, enter your correct email address",Toast.LENGTH_LONG);
        }else if(TextUtils.isEmpty(subject) || subject.length()<6){
            // Name and subject are checked trimmed, as they are sent, so six spaces do not pass.
            toast=Toast.makeText(this,"Subject cannot be empty and must be 6 characters min.",Toast.LENGTH_LONG);
        }

        else if(TextUtils.isEmpty(message) || message.length()<6){

            // The message is checked untrimmed, so leading or trailing spaces count toward the six
            // characters.
            toast=Toast.makeText(this,"Message cannot be empty and must be 6 characters min.",Toast.LENGTH_LONG);
        }
        else {

            // check internet connection
            ConnectivityManager cm =
                    (ConnectivityManager) this.getSystemService(Context.CONNECTIVITY_SERVICE);

            // getActiveNetworkInfo returns null when no network is active, and the next line
            // treats that as offline.
            NetworkInfo activeNetwork = cm.getActiveNetworkInfo();

            boolean isConnected = activeNetwork != null && activeNetwork.isConnected();

            if (isConnected) {

                // The fields are re-read and trimmed here, as the name and subject were checked.
                String userName = editTextName.getText().toString().trim();
                String userCustomerEmail = editTextEmail.getText().toString().trim();
                String userCustomerSubject = editTextSubject.getText().toString().trim();
                final String APP_VERSION = "";
                final int APP_VERSION_CODE = 1;
                // The body carries the name, the email, the untrimmed message text and a device
                // block with more Build fields than the mail button's version.
                String msg = "User Name: " +userName+"\nUser Email: "
                        +userCustomerEmail+"\n\nUser Message: "+editTextMessage.getText()
                        +"\n\n---------" +
                        "\nUser Mobile Device Information" +
                        "\n---------"
                        + "\nDEVICE OS: Android "
                        + "\nDEVICE OS VERSION: "+ Build.VERSION.RELEASE
                        + "\nVERSION SDK NUMBER : " + Build.VERSION.SDK_INT
                        + "\nAPP VERSION CODE: "+APP_VERSION_CODE
                        + "\nAPP VERSION NAME: "+APP_VERSION
                        + "\nDEVICE BRAND: "+Build.BRAND
                        + "\nDEVICE MODEL: "+Build.MODEL
                        + "\nDEVICE MANUFACTURER: "+Build.MANUFACTURER
                        + "\nVERSION INCREMENTAL : " + Build.VERSION.INCREMENTAL
                ;

                // Hands ContactEmailSendTask this activity, the trimmed name, email and subject,
                // and the assembled body, then starts it with execute().
                ContactEmailSendTask contactEmailSendTask = new ContactEmailSendTask(ContactusActivity.this,userName,userCustomerEmail,userCustomerSubject,msg);
            contactEmailSendTask.execute();

            } else if (!isConnected ) {
                Snackbar snackbar= Snackbar
                        .make(coordinatorLayout, "NO NETWORK | check your WiFi or Mobile data", Snackbar.LENGTH_SHORT);
                // Reaches the Material text view inside the snackbar so its all-caps styling can
                // be turned off.
                View view = snackbar.view;
                TextView textView = view.findViewById(R.id.snackbar_text);
                textView.setAllCaps(false); //show lowercase
                snackbar.show();
            }


            // Leaves before the toast code, since this branch has either started the send or shown
            // the snackbar.
            return;
        }
        toast.setGravity(Gravity.CENTER,0,0);
        toast.show();
    }

    @Override
    public void onBackPressed() {
        // CLEAR_TOP reuses an existing MainActivity in this task and removes the activities above
        // it; finish also closes this screen.
        Intent intent = new Intent(this, MainActivity.class)
                .setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
        finish();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.optionsmenu2, menu);
        // Hides the send_feedback item on this screen; findItem must find it in optionsmenu2, or
        // setVisible throws NullPointerException.
        MenuItem menuItem_feedback = menu.findItem(R.id.send_feedback);
        menuItem_feedback.setVisible(false);
        return true;
    }

    @Override

    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle item selection
        Intent intent;

        // Every handled case returns, so none falls through; ids that match no case go to the
        // superclass.
        switch (item.getItemId()) {

            // action with ID action_check_for_updates was selected
            case R.id.action_check_for_updates:


                // Tries the Play Store app through the market scheme and falls back to the https
                // listing when no app handles it.
                try {
                    Uri uri = Uri.parse("market://details?id=" + getPackageName());
                    Intent intent1 = new Intent(Intent.ACTION_VIEW, uri);
                    startActivity(intent1);
                    return true;
                } catch (ActivityNotFoundException e) {
                    Uri uri = Uri.parse("https://play.google.com/store/apps/details?id=" + getPackageName());
                    Intent intent1 = new Intent(Intent.ACTION_VIEW, uri);
                    startActivity(intent1);
                    return true;
                }

            case R.id.bug_found:
        // Opens BugReportForm and closes this screen.
        intent = new Intent(this, BugReportForm.class)
                .setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP
                        | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent); finish();
        return true;

            case R.id.action_settings:
                intent = new Intent(this, SettingsPrefActivity.class)
                        .setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP
                                | Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent); finish();  return true;

            case R.id.action_share1:

                    /* share with friends or other email id or social media */
                Intent shareIntent = new Intent(Intent.ACTION_SEND);
                // Shares a plain-text line holding a store link built from this package name
                // through a chooser; this activity stays open.
                shareIntent.setType("text/plain");

                shareIntent.putExtra(Intent.EXTRA_TEXT, "Install TinyCompass app from Google play store. I found it very useful for Compass " +
                        "https://play.google.com/store/apps/details?id="
                        + getPackageName());
                startActivity(Intent.createChooser(shareIntent, "Share app"));

                return true;


            // Sent by the toolbar's Up arrow enabled in onCreate; returns to MainActivity and
            // finishes this screen.
            case android.R.id.home:
                // Respond to the action bar's Up/Home button
                intent = new Intent(this, MainActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP
                        | Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);finish();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }






    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    /**
     * Fields are tested trimmed and joined with the non-short-circuit |, so all four are read, and
     * if any holds visible text all four are emptied. For example, a name of three spaces with
     * nothing else counts as empty and gives 'No Data to Clear!'.
     */
    public void clear(View view) {

        String msg;
        if(!(editTextName.getText().toString().trim().equals(""))|!(editTextEmail.getText().toString().trim().equals(""))|!(editTextSubject.getText().toString().trim().equals(""))|!(editTextMessage.getText().toString().trim().equals("")))
        {
            editTextName.setText("");
            editTextEmail.setText("");
            editTextSubject.setText("");
            editTextMessage.setText("");
            msg="Data Cleared.";

        }
        else
        {
            msg="No Data to Clear!";

        }
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
    }


    /**
     * Saves only when at least one field is non-empty, tested untrimmed, so a field of spaces
     * counts as data here, unlike in clear. All four keys are then written, empty ones included,
     * so a later retrieve restores blanks too. apply() updates memory at once and writes to disk
     * in the background.
     */
    public void save(View view) {
        String  n  = editTextName.getText().toString();
        String  e  = editTextEmail.getText().toString();
        String  s  = editTextSubject.getText().toString();
        String  m  = editTextMessage.getText().toString();

        String msg;
        if(n.isEmpty()&&e.isEmpty()&&s.isEmpty()&&m.isEmpty())
        {
            msg="No Data to Save!";
        }
        else
        {
            SharedPreferences.Editor myedit
                    = sharedpreferences.edit();
            myedit.putString("nameKey", n);
            myedit.putString("emailKey", e);
            myedit.putString("subjectKey", s);
            myedit.putString("messageKey", m);
            myedit.apply();
            msg="Data Saved.";

        }
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();


    }


    /**
     * The condition is true if any key exists, that is, once a draft was saved. All four fields are
     * then overwritten, with "" for missing keys; without a draft the typed text stays.
     */
    public void retrieve(View view) {
        // Reopens 'mypreferences', the file that onCreate and save use through the same field.
        sharedpreferences = getSharedPreferences("mypreferences",               Context.MODE_PRIVATE);

        String msg;
        if(sharedpreferences.contains("nameKey")|sharedpreferences.contains("emailKey")|sharedpreferences.contains("subjectKey")|sharedpreferences.contains("messageKey"))
        {

            editTextName.setText(sharedpreferences.getString("nameKey", ""));
            editTextEmail.setText(sharedpreferences.getString("emailKey", ""));
            editTextSubject.setText(sharedpreferences.getString("subjectKey", ""));
            editTextMessage.setText(sharedpreferences.getString("messageKey", ""));
            msg="Data Retrieved.";
        }
        else
        {
            msg="No Data to Retrieve!";
        }
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();


    }
}
