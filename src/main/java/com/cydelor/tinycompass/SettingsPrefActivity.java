/*
 * Builds the settings screen from a preference XML chosen by platform level, wires two link
 * preferences to open web pages, shows the installed version and lays a toolbar over the
 * preference list. onCreate runs the setup in order: it loads the preferences first so the
 * findPreference lookups can see them, then sets the status bar color, the version summary, the
 * toolbar and the list padding. The menu handlers cover sharing, feedback, store-page update
 * checks and Up navigation. Back always starts MainActivity instead of popping the stack.
 */
package com.cydelor.tinycompass;

import android.annotation.SuppressLint;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.preference.Preference;
import android.util.TypedValue;
import android.view.Menu;
import android.view.MenuItem;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ListView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.appcompat.widget.Toolbar;
import androidx.core.app.NavUtils;

import app.compass.handlers.DelegatingPreferenceActivity;

public class SettingsPrefActivity extends DelegatingPreferenceActivity {
    static {
        // The static block runs once, when the class loads and before any instance exists, so
        // compat widgets can use vector drawables referenced from resources on older platforms.
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);
    }

    /**
     * Assigned only by setupToolbar during onCreate, so it is null before that point.
     */
    public Toolbar toolbar;

    @SuppressLint("SourceLockedOrientationActivity")
    @Override
    public void onCreate(Bundle savedInstanceState) {

        // Read once and reused by the three platform checks below.
        final int version = Build.VERSION.SDK_INT;
        super.onCreate(savedInstanceState);

        // Preferences must be added before any findPreference call, or those lookups find nothing.
        // Level 21 and up gets settings_preferences, while lower levels get the api19 variant.
        if (version >= 21) {
            addPreferencesFromResource(R.xml.settings_preferences);
        } else {
            addPreferencesFromResource(R.xml.settings_preferences_api19);
        }

        // Click listeners are attached only on level 21 and up, which is the same branch that
        // loads settings_preferences.
        if (version >= 21) {
            // Returning true marks the click as consumed, so no default preference handling
            // follows the browser launch.
            findPreference("privacy_policy").setOnPreferenceClickListener(new Preference.OnPreferenceClickListener() {
                @Override
                public boolean onPreferenceClick(Preference preference) {
                    String moonEmoji = new String(Character.toChars(0x1F30D));
                    Toast.makeText(SettingsPrefActivity.this, moonEmoji + " Opening in Web Browser", Toast.LENGTH_LONG).show();
                    Intent webintent = new Intent(Intent.ACTION_VIEW,
                            Uri.parse("https://appmaker.example/privacy-policy/"));
                    startActivity(webintent);
                    return true;
                }
            });

            findPreference("terms_conditions").setOnPreferenceClickListener(new Preference.OnPreferenceClickListener() {
                @Override
                public boolean onPreferenceClick(Preference preference) {
                    String moonEmoji = new String(Character.toChars(0x1F30D));
                    Toast.makeText(SettingsPrefActivity.this, moonEmoji + " Opening in Web Browser", Toast.LENGTH_LONG).show();
                    Intent webintent = new Intent(Intent.ACTION_VIEW,
                            Uri.parse("https://appmaker.example/terms-conditions/"));
                    startActivity(webintent);
                    return true;
                }
            });
        }

        // setStatusBarColor only takes effect when the window draws system bar backgrounds and the
        // translucent status flag is cleared, hence the flag changes before it.
        if (version >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = this.getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.setStatusBarColor(getResources().getColor(R.color.colorPrimaryBGDark));
        }

        // The summary becomes "v" plus versionName, so versionName 1.4 shows "v1.4". If the
        // package lookup fails, the summary keeps whatever the XML gives it.
        Preference versionPref = (Preference) findPreference("version");

        PackageManager manager = this.getPackageManager();
        PackageInfo info = null;
        try {
            info = manager.getPackageInfo(this.getPackageName(), 0);
            versionPref.setSummary("v" + info.versionName);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        // Set up the toolbar.
        setupToolbar();

        // Converts 2 dp to pixels using display density, so 2 dp at density 3.0 gives 6 px. This
        // value pads the left, right and bottom edges.
        int marginInPixels = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                2, this.getResources().getDisplayMetrics());
        // The top padding is larger than the side padding so the list starts below the overlaid
        // toolbar.
        // getDimension already gives pixels, so only the 18 dp are converted.
        int margintoppx = (int) (TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                18, this.getResources().getDisplayMetrics()) + getResources().getDimension(R.dimen.activity_vertical_margin));
        ListView prefListView = getListView();
        prefListView.setPadding(marginInPixels, margintoppx, marginInPixels, marginInPixels);
    }

    @Override
    public boolean onIsMultiPane() {
        // The mask isolates the size bits of screenLayout, and the size constants rise with screen
        // size, so two panes are used only for the xlarge class.
        return (getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) >= Configuration.SCREENLAYOUT_SIZE_XLARGE;
    }

    @Override
    public boolean onMenuItemSelected(int featureId, MenuItem item) {
        final int itemId = item.getItemId();
        // super is called first so another handler can consume Home. Only if it returns false does
        // this method navigate to the parent declared in the manifest, and a missing parent throws
        // instead of doing nothing. Home is always reported as handled.
        boolean result = super.onMenuItemSelected(featureId, item);
        if (itemId == android.R.id.home) {
            if (!result) {
                Intent upIntent = NavUtils.getParentActivityIntent(this);
                if (upIntent == null) {
                    throw new IllegalArgumentException("Activity "
                            + getClass().getSimpleName()
                            + " does not have a parent activity name specified."
                            + " (Did you forget to add the android.support.PARENT_ACTIVITY <meta-data> "
                            + " element in your manifest?)");
                }
                navigateUpTo(upIntent);
            }
            result = true;
        }
        return result;
    }

    @Override
    public void onBackPressed() {
        // CLEAR_TOP reuses an existing MainActivity in the task and finishes everything above it.
        // finish removes this screen even if MainActivity was newly created.
        Intent backintent = new Intent(this, MainActivity.class).setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(backintent);
        finish();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.options_preferences, menu);
        // The shared menu resource includes app_info, which is hidden on this screen. Returning
        // true lets the menu display.
        MenuItem item_app_info = menu.findItem(R.id.app_info);
        item_app_info.setVisible(false);
        return true;
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle action bar item clicks here. The action bar will
        // automatically handle clicks on the Home/Up button, so long
        // as you specify a parent activity in AndroidManifest.xml.
        int id = item.getItemId();

        //noinspection SimplifiableIfStatement
        if (id == R.id.action_share1) {
            // The chooser lets the user pick a target app. The text embeds getPackageName so the
            // link points to this app's store listing.
            Intent sendIntent = new Intent();
            sendIntent.setAction(Intent.ACTION_SEND);
            sendIntent.setType("text/plain");
            sendIntent.putExtra(Intent.EXTRA_TEXT, "Install TinyCompass app from Google play store. I found it very useful for Compass https://play.google.com/store/apps/details?id=" + getPackageName());
            startActivity(Intent.createChooser(sendIntent, "Share app"));
        } else if (id == R.id.send_feedback) {
            // Combined with finish below, the feedback screen replaces settings instead of
            // stacking above it.
            Intent fintent = new Intent(this, ContactusActivity.class).setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP
                    | Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(fintent);
            this.finish();
            return true;
        } else if (id == R.id.action_check_for_updates) {
            // The market scheme opens a store app. When no app handles it,
            // ActivityNotFoundException triggers the https fallback in a browser.
            try  {
                Uri uri = Uri.parse("market://details?id=" + getPackageName());
                Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
                startActivity(goToMarket);
            }
            catch (ActivityNotFoundException e){
                Uri uri = Uri.parse("https://play.google.com/store/apps/details?id=" + getPackageName());
                Intent gfinent = new Intent(Intent.ACTION_VIEW, uri);
                startActivity(gfinent);

            }
        } else {
            // Items not recognized here go to the superclass and return its result. Handled items
            // fall through to true.
            return super.onOptionsItemSelected(item);
        }

        return true;
    }

    /**
     * Inflates the toolbar layout into the content frame, where it overlays the preference list
     * (hence the larger top padding in onCreate). It then registers the toolbar as the action bar
     * through getDelegate(), and enables the Up arrow, whose Home item onMenuItemSelected handles.
     * Call it after super.onCreate so the content frame exists.
     */
    public final void setupToolbar() {
        getLayoutInflater().inflate(R.layout.toolbar_preferences,
                (ViewGroup) findViewById(android.R.id.content));
        toolbar = findViewById(R.id.toolbarPreferences);
        getDelegate().setSupportActionBar(toolbar);
        ActionBar actionBar = getDelegate().getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
        }
    }

}
