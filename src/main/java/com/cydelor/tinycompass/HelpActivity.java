/*
 * Shows a static help layout under a toolbar with an Up arrow and tints the status bar by API
 * level: through SystemBarTintManager before Lollipop and through the window's status bar colour
 * after. Its options menu reuses the compass menu with the theme, location, sensors and help items
 * hidden. Each remaining item opens the store listing, starts another activity and finishes this
 * one, or offers a share chooser. Back returns to MainActivity and closes this screen.
 */
package com.cydelor.tinycompass;

import android.annotation.SuppressLint;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.Window;
import android.view.WindowManager;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.readystatesoftware.systembartint.SystemBarTintManager;

public class HelpActivity extends AppCompatActivity{

    public Toolbar toolbar;


    @SuppressLint("SourceLockedOrientationActivity")
    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.help_activity);


        // ToolBar Settings
        toolbar = findViewById(R.id.toolbar_secondary);
        // Makes the toolbar the action bar so the menu below fills it; the two display flags show
        // the Up arrow.
        setSupportActionBar(this.toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowHomeEnabled(true);

        }


        int currentApiVersion = Build.VERSION.SDK_INT;
        // Pre-Lollipop windows have no status bar colour API, so SystemBarTintManager draws a tint
        // view in a fixed colour instead.
        if (currentApiVersion < Build.VERSION_CODES.LOLLIPOP) {
            // Status bar tint for pre-Lollipop
            int darkPrimary = Color.parseColor("#393E45");
            SystemBarTintManager tintManager = new SystemBarTintManager(this);
            tintManager.setStatusBarTintEnabled(true);
            tintManager.setStatusBarTintColor(darkPrimary);
            tintManager.setNavigationBarTintEnabled(true);

        }
        if (currentApiVersion >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = this.getWindow();
            // Both flag changes are needed for setStatusBarColor to apply on Lollipop and newer.
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.setStatusBarColor(getResources().getColor(R.color.colorPrimaryBGDark));
        }

    }

    @Override
    public void onBackPressed() {

            // Starts MainActivity with no extra flags and then closes this screen.
            startActivity(new Intent(this, MainActivity.class));
        finish();
        return;

    }



    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.optionsmenu_compass, menu);
        // findItem must find each of these ids in optionsmenu_compass, or setVisible throws
        // NullPointerException.
        MenuItem menuItem_theme = menu.findItem(R.id.compasslight);
        menuItem_theme.setVisible(false);
        MenuItem menuItem_location_container = menu.findItem(R.id.location_container);
        menuItem_location_container.setVisible(false);
        MenuItem menuItem_sensors_container = menu.findItem(R.id.sensors_container);
        menuItem_sensors_container.setVisible(false);

        MenuItem menuItem_help = menu.findItem(R.id.help);
        menuItem_help.setVisible(false);
        return true;

    }

    @Override

    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle item selection
        Intent intent;
        // Each handled case returns; other ids, including the toolbar's Up arrow, go to the
        // superclass.
        switch (item.getItemId()) {

            // action with ID action_check_for_updates was selected
            case R.id.action_check_for_updates:


                // Store app first through the market scheme, then the https listing if no app
                // handles it.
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
                intent = new Intent(this, BugReportForm.class)
                        .setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP
                                | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(intent); finish();
                return true;

            case R.id.themepack:
                // Opens TinyCompassThemePackage and closes this screen, the same way the bug,
                // settings and feedback items do.
                intent = new Intent(this, TinyCompassThemePackage.class)
                        .setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP
                                | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(intent); finish();      return true;

            case R.id.action_settings:
                intent = new Intent(this, SettingsPrefActivity.class)
                        .setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP
                                | Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent); finish();
                return true;

            case R.id.send_feedback:
                intent = new Intent(this, ContactusActivity.class)
                        .setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP
                                | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(intent); finish();      return true;

            case R.id.action_share1:

                    /* share with friends or other email id or social media */
                Intent shareIntent = new Intent(Intent.ACTION_SEND);
                shareIntent.setType("text/plain");


                // Share text with a Play Store link for this package; the chooser leaves this
                // activity open.
                shareIntent.putExtra(Intent.EXTRA_TEXT, "Install TinyCompass App from Play Store. I found it best for Compass & Location servics " +
                        "https://play.google.com/store/apps/details?id="
                        + getPackageName());
                startActivity(Intent.createChooser(shareIntent, "Share app"));

                return true;


        }
        return super.onOptionsItemSelected(item);
    }








}
