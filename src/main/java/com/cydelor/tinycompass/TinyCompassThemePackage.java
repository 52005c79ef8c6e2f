/*
 * Lists four theme skins and a complete pack, each with a lock or unlock icon read from its own
 * SharedPreferences file, and opens the matching skin screen when a row is tapped. onCreate builds
 * all icons and click handlers once from the stored flags, so the screen reflects the flags only
 * as they were at creation. k receives purchase results: for an already-owned result it writes the
 * complete-pack flag through markCompletePackPurchased and restarts this activity so onCreate
 * reads the flags again. Back, toolbar-up and the default-skin row all lead to MainActivity and
 * finish this screen.
 */
package com.cydelor.tinycompass;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.appcompat.widget.Toolbar;

import com.android.billingclient.api.Purchase;

import com.readystatesoftware.systembartint.SystemBarTintManager;

import d.a.a.a.a_2;
import d.a.a.a.c_2;
import d.a.a.a.h;
import d.a.a.a.i;
import app.compass.handlers.ThemePackageBillingListener;
import app.compass.handlers.ThemePackageUnlockListener;

import java.util.ArrayList;
import java.util.List;

/**
 * TinyCompassThemePackage Activity is used for Purchase Theme skins and theme pack
 * The Layout is defined in tinycompass_themepackage.xml ,
 * User can choose Individual skins as per your requirement
 *                    (or)
 * User can buy in one shot by theme package skins that includes all skins
 * */

public class TinyCompassThemePackage extends AppCompatActivity implements i {

    public static final int DEFAULT_MODE = 0;

    static {
        // static setup of the compat delegate and its resources flag
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);
    }

    /**
     * Each theme text view shows the skin's lock state as a left compound drawable, which onCreate
     * may set twice: first from the skin's own flag, then again from the complete-pack branch.
     */
    public TextView defaultThemeText, speedoThemeText, octaThemeText, dotThemeText, sunnyThemeText, completeThemePackText;
    public TextView speedoPriceText, octaPriceText, dotPriceText, sunnyPriceText, completePriceText;

    public LinearLayout defaultThemeLayout, speedoThemeLayout, octaThemeLayout, dotThemeLayout, sunnyThemeLayout, completeThemePackLayout;
    /**
     * Assigned near the end of onCreate and used by k to send an acknowledgement, so it must be
     * set before k handles a purchase that needs one.
     */
    public c_2 billingClient;
    /**
     * Filled in onCreate with the five product ids; each activity instance starts with a new empty
     * list, so a restarted screen does not collect duplicates.
     */
    public List<String> skuList = new ArrayList<>();
    public Toolbar toolbar;

    /**
     * Preferences file that holds the complete-pack flag under the string-resource key; onCreate
     * and markCompletePackPurchased both reopen it by completePackPrefsName, so the read and the
     * write use the same file.
     */
    public SharedPreferences completePackPrefs;
    public String completePackPrefsName = "tinycompass_complete_theme_pack";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Must run before every findViewById below; otherwise those lookups return null and the
        // later setCompoundDrawables and setOnClickListener calls would throw.
        setContentView(R.layout.tinycompass_themepackage);
        toolbar = findViewById(R.id.toolbar_secondary);
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowHomeEnabled(true);
            getSupportActionBar().setHomeButtonEnabled(true);
        }
        // Routing the toolbar arrow through onBackPressed makes up and back behave the same: both
        // open MainActivity and finish this screen.
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }

        });

        defaultThemeText = findViewById(R.id.default_theme_text);
        speedoThemeText = findViewById(R.id.speedo_theme_text);
        octaThemeText = findViewById(R.id.octa_theme_text);
        dotThemeText = findViewById(R.id.dot_theme_text);
        sunnyThemeText = findViewById(R.id.sunny_theme_text);
        completeThemePackText = findViewById(R.id.complete_theme_pack_text);

        speedoPriceText = findViewById(R.id.speedotheme_pricetext);
        octaPriceText = findViewById(R.id.octatheme_pricetext);
        dotPriceText = findViewById(R.id.dottheme_pricetext);
        sunnyPriceText = findViewById(R.id.sunnytheme_pricetext);
        completePriceText = findViewById(R.id.completetheme_pricetext);

        //LinearLayout
        defaultThemeLayout = findViewById(R.id.ll_defaulttheme);
        speedoThemeLayout = findViewById(R.id.ll_speedotheme);
        octaThemeLayout = findViewById(R.id.ll_octatheme);
        dotThemeLayout = findViewById(R.id.ll_dottheme);
        sunnyThemeLayout = findViewById(R.id.ll_sunnytheme);
        completeThemePackLayout = findViewById(R.id.ll_completethemepack);


        // The default skin needs no purchase, so its row always gets the unlock icon.
        Drawable defaultThemeDraw = getResources().getDrawable(R.drawable.theme_unlock_icon);
        defaultThemeText.setCompoundDrawablesWithIntrinsicBounds(defaultThemeDraw, null, null, null);

        // The default row returns to MainActivity; finish removes this screen so back from there
        // does not return here.
        defaultThemeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent defaultIntent = new Intent(TinyCompassThemePackage.this, MainActivity.class);
                startActivity(defaultIntent);
                finish();
            }
        });

        // SKU ids of the in-app products
        skuList.add("tinycompass_speedotheme");
        skuList.add("tinycompass_octatheme");
        skuList.add("tinycompass_dottheme");
        skuList.add("tinycompass_sunnytheme");
        skuList.add("tinycompass_completethemepack");

        // Each skin keeps its flag in a separate preferences file, under a key taken from string
        // resources; a missing key reads as false, which means locked. The flag is final so the
        // anonymous click listener below can capture it.
        final SharedPreferences speedoPrefs = getSharedPreferences("tinycompass_speedo_theme", MODE_PRIVATE);
        final boolean speedoUnlocked = speedoPrefs.getBoolean(getResources().getString(R.string.tinycompass_speedotheme_key), false);


        //Lock or unlock icon for Speedo theme
        Drawable speedoThemeDraw;
        if (speedoUnlocked) {
            speedoThemeDraw = getResources().getDrawable(R.drawable.theme_unlock_icon);
        } else {
            speedoThemeDraw = getResources().getDrawable(R.drawable.theme_lock_icon);
        }

        speedoThemeText.setCompoundDrawablesWithIntrinsicBounds(speedoThemeDraw, null, null, null);
        // Both branches open the speedo skin screen; a locked skin only adds a fade transition.
        // finish takes this screen off the back stack in either case.
        speedoThemeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                if (speedoUnlocked) {
                    Intent intent = new Intent(TinyCompassThemePackage.this, TinyCompassSpeedoTheme.class);
                    startActivity(intent);

                } else {
                    Intent intent = new Intent(TinyCompassThemePackage.this, TinyCompassSpeedoTheme.class);
                    startActivity(intent);
                    // overridePendingTransition has to follow startActivity to apply to that
                    // transition.
                    overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
                }
                finish();
            }
        });

        // Same pattern as speedo: own preferences file, resource key, default false.
        final SharedPreferences octaPrefs = getSharedPreferences("tinycompass_octa_theme", MODE_PRIVATE);
        final boolean octaUnlocked = octaPrefs.getBoolean(getResources().getString(R.string.tinycompass_octatheme_key), false);


        //Lock or unlock icon for Octa theme
        Drawable octaThemeDraw;
        if (octaUnlocked) {
            octaThemeDraw = getResources().getDrawable(R.drawable.theme_unlock_icon);
        } else {
            octaThemeDraw = getResources().getDrawable(R.drawable.theme_lock_icon);
        }

        octaThemeText.setCompoundDrawablesWithIntrinsicBounds(octaThemeDraw, null, null, null);
        // Opens the octa skin screen, fading when locked, then closes this one.
        octaThemeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                if (octaUnlocked) {
                    Intent intent = new Intent(TinyCompassThemePackage.this, TinyCompassOctaTheme.class);
                    startActivity(intent);
                } else {
                    Intent intent = new Intent(TinyCompassThemePackage.this, TinyCompassOctaTheme.class);
                    startActivity(intent);
                    overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
                }
                finish();
            }
        });

        // Dot skin flag, read the same way as the others.
        final SharedPreferences dotPrefs = getSharedPreferences("tinycompass_dot_theme", MODE_PRIVATE);
        final boolean dotUnlocked = dotPrefs.getBoolean(getResources().getString(R.string.tinycompass_dottheme_key), false);

        //Lock or unlock icon for Dot theme
        Drawable dotThemeDraw;
        if (dotUnlocked) {
            dotThemeDraw = getResources().getDrawable(R.drawable.theme_unlock_icon);
        } else {
            dotThemeDraw = getResources().getDrawable(R.drawable.theme_lock_icon);
        }

        dotThemeText.setCompoundDrawablesWithIntrinsicBounds(dotThemeDraw, null, null, null);
        // Opens the dot skin screen, fading when locked, then closes this one.
        dotThemeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                if (dotUnlocked) {
                    Intent intent = new Intent(TinyCompassThemePackage.this, TinyCompassDotTheme.class);
                    startActivity(intent);

                } else {
                    Intent intent = new Intent(TinyCompassThemePackage.this, TinyCompassDotTheme.class);
                    startActivity(intent);
                    overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
                }
                finish();
            }
        });

        // Sunny skin flag, read the same way as the others.
        final SharedPreferences sunnyPrefs = getSharedPreferences("tinycompass_sunny_theme", MODE_PRIVATE);
        final boolean sunnyUnlocked = sunnyPrefs.getBoolean(getResources().getString(R.string.tinycompass_sunnytheme_key), false);

        //Lock or unlock icon for Sunny theme
        Drawable sunnyThemeDraw;
        if (sunnyUnlocked) {
            sunnyThemeDraw = getResources().getDrawable(R.drawable.theme_unlock_icon);
        } else {
            sunnyThemeDraw = getResources().getDrawable(R.drawable.theme_lock_icon);
        }

        sunnyThemeText.setCompoundDrawablesWithIntrinsicBounds(sunnyThemeDraw, null, null, null);
        // Opens the sunny skin screen, fading when locked, then closes this one.
        sunnyThemeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                if (sunnyUnlocked) {
                    Intent intent = new Intent(TinyCompassThemePackage.this, TinyCompassSunnyTheme.class);
                    startActivity(intent);

                } else {
                    Intent intent = new Intent(TinyCompassThemePackage.this, TinyCompassSunnyTheme.class);
                    startActivity(intent);
                    overridePendingTransition(R.anim.fade_in, R.anim.fade_out);

                }
                finish();
            }
        });

        // hide the complete pack when at least three skins are already unlocked
        if (speedoUnlocked && octaUnlocked && dotUnlocked ||
                speedoUnlocked && octaUnlocked && sunnyUnlocked ||
                octaUnlocked && dotUnlocked && sunnyUnlocked ||
                speedoUnlocked && dotUnlocked && sunnyUnlocked ) {

            // Reached when any three of the four flags are true. For example, speedo, octa and dot
            // unlocked with sunny locked matches the first clause. With only two unlocked, no
            // clause matches and the row stays. INVISIBLE hides the row but keeps its space in the
            // layout.
            completeThemePackLayout.setVisibility(View.INVISIBLE);
        }

        completePackPrefs = getSharedPreferences(completePackPrefsName, MODE_PRIVATE);
        // Read once here with default false; after a purchase the screen shows the new state only
        // when onCreate runs again, which is what k triggers for the already-owned result.
        final boolean completePackUnlocked = completePackPrefs.getBoolean(getResources().getString(R.string.tinycompass_completethemepack_key), false);

        // With the complete pack owned, every skin icon and the pack icon turn to unlocked and the
        // pack row is hidden, whatever the individual skin flags say.
        if (completePackUnlocked) {

            Drawable speedoThemeDraw2 = getResources().getDrawable(R.drawable.theme_unlock_icon);
            speedoThemeText.setCompoundDrawablesWithIntrinsicBounds(speedoThemeDraw2, null, null, null);
            Drawable octaThemeDraw2 = getResources().getDrawable(R.drawable.theme_unlock_icon);
            octaThemeText.setCompoundDrawablesWithIntrinsicBounds(octaThemeDraw2, null, null, null);
            Drawable dotThemeDraw2 = getResources().getDrawable(R.drawable.theme_unlock_icon);
            dotThemeText.setCompoundDrawablesWithIntrinsicBounds(dotThemeDraw2, null, null, null);
            Drawable sunnyThemeDraw2 = getResources().getDrawable(R.drawable.theme_unlock_icon);
            sunnyThemeText.setCompoundDrawablesWithIntrinsicBounds(sunnyThemeDraw2, null, null, null);
            Drawable completePackThemeDraw2 = getResources().getDrawable(R.drawable.theme_unlock_icon);
            completeThemePackText.setCompoundDrawablesWithIntrinsicBounds(completePackThemeDraw2, null, null, null);

            completeThemePackLayout.setVisibility(View.INVISIBLE);

            // setOnClickListener replaces the listener set earlier, so with the pack owned each
            // skin row opens its screen without the fade transition.
            speedoThemeLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    Intent intent = new Intent(TinyCompassThemePackage.this, TinyCompassSpeedoTheme.class);
                    startActivity(intent);
                    finish();
                }
            });

            octaThemeLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    Intent intent = new Intent(TinyCompassThemePackage.this, TinyCompassOctaTheme.class);
                    startActivity(intent);
                    finish();
                }
            });

            dotThemeLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    Intent intent = new Intent(TinyCompassThemePackage.this, TinyCompassDotTheme.class);
                    startActivity(intent);
                    finish();
                }
            });

            sunnyThemeLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    Intent intent = new Intent(TinyCompassThemePackage.this, TinyCompassSunnyTheme.class);
                    startActivity(intent);
                    finish();
                }
            });
        } else {

            if (speedoUnlocked) {
                Drawable speedoThemeDraw2 = getResources().getDrawable(R.drawable.theme_unlock_icon);
                speedoThemeText.setCompoundDrawablesWithIntrinsicBounds(speedoThemeDraw2, null, null, null);
            } else if (octaUnlocked) {

                Drawable octaThemeDraw2 = getResources().getDrawable(R.drawable.theme_unlock_icon);
                octaThemeText.setCompoundDrawablesWithIntrinsicBounds(octaThemeDraw2, null, null, null);
            } else if (dotUnlocked) {

                Drawable dotThemeDraw2 = getResources().getDrawable(R.drawable.theme_unlock_icon);
                dotThemeText.setCompoundDrawablesWithIntrinsicBounds(dotThemeDraw2, null, null, null);
            } else if (sunnyUnlocked) {

                Drawable sunnyThemeDraw2 = getResources().getDrawable(R.drawable.theme_unlock_icon);
                sunnyThemeText.setCompoundDrawablesWithIntrinsicBounds(sunnyThemeDraw2, null, null, null);
            }

            if (!speedoUnlocked) {

                Drawable speedoThemeDraw2 = getResources().getDrawable(R.drawable.theme_lock_icon);
                speedoThemeText.setCompoundDrawablesWithIntrinsicBounds(speedoThemeDraw2, null, null, null);

            } else if (!octaUnlocked) {
                Drawable octaThemeDraw2 = getResources().getDrawable(R.drawable.theme_lock_icon);
                octaThemeText.setCompoundDrawablesWithIntrinsicBounds(octaThemeDraw2, null, null, null);

            } else if (!dotUnlocked) {
                Drawable dotThemeDraw2 = getResources().getDrawable(R.drawable.theme_lock_icon);
                dotThemeText.setCompoundDrawablesWithIntrinsicBounds(dotThemeDraw2, null, null, null);

            } else if (!sunnyUnlocked) {
                Drawable sunnyThemeDraw2 = getResources().getDrawable(R.drawable.theme_lock_icon);
                sunnyThemeText.setCompoundDrawablesWithIntrinsicBounds(sunnyThemeDraw2, null, null, null);
            }

            // Whenever the complete-pack flag is false, the pack row gets the lock icon, even if
            // the three-skin rule above has already hidden it.
            Drawable completeThemePackDraw2 = getResources().getDrawable(R.drawable.theme_lock_icon);
            completeThemePackText.setCompoundDrawablesWithIntrinsicBounds(completeThemePackDraw2, null, null, null);
        }


        // billing client with this activity as context and purchases listener
        billingClient = new d.a.a.a.d_2(null, this, this);
        // start the connection to the billing service
        billingClient.e(new ThemePackageBillingListener(this));


        //check phone models which OS version would be below api 21 for status bar
        if (android.os.Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            // create our manager instance after the content view is set
            SystemBarTintManager tintManager = new SystemBarTintManager(this);
            // Below API 21 the window has no status bar color setter, so the tint library colors
            // the status bar with a fixed color instead.
            tintManager.setStatusBarTintEnabled(true);
            // set a custom tint color
            tintManager.setStatusBarTintColor((Color.parseColor("#393E45")));
            // No navigation bar color is set here; only the tinting is switched on.
            tintManager.setNavigationBarTintEnabled(true);
        }
        // For devices that run 21 and higher
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {

            // On API 21 and up, setStatusBarColor takes effect only when the window draws the
            // system bar backgrounds and the translucent status flag is cleared, hence the two
            // flag calls before it.
            Window window = getWindow();
            // draw the system bar backgrounds:
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);

            // clearing the FLAG_TRANSLUCENT_STATUS flag:
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);

            // finally change the color
            window.setStatusBarColor(getResources().getColor(R.color.colorPrimaryBGVeryDark));
        }

    }

    /**
     * Branches on responseCode.a. For 0 with a non-null list it walks the purchases. An entry
     * counts only when purchase.c() equals the complete-pack id and purchase.a() is 1. If
     * purchase.d() is also false, the entry's purchase.b() token goes into an a_2 that is handed
     * to billingClient.a with a ThemePackageUnlockListener. Code 7 writes the pack flag and
     * restarts the screen. Codes 1 and -3, and every other code, only log or toast.
     */
    @Override
    public void k(h responseCode, List<Purchase> purchases) {

        // response codes: 0 ok, 1 user canceled, 7 item already owned, -3 service timeout
        if (responseCode.a == 0 && purchases != null) {
            // Entries are handled one by one, so a list holding both the pack and another product
            // shows the error toast for the other product while still processing the pack.
            for (Purchase purchase : purchases) {
                // purchase state 1 is purchased
                if (purchase.c().equals("tinycompass_completethemepack") && purchase.a() == 1) {
                    // When purchase.d() is true the matching entry is skipped without any toast or
                    // preference write.
                    if (!purchase.d()) {
                        // acknowledge the purchase
                        String purchaseToken = purchase.b();
                        // A null token throws IllegalArgumentException out of k, so any entries
                        // after it in the list are not processed.
                        if (purchaseToken == null) {
                            throw new IllegalArgumentException("Purchase token must be set");
                        }
                        // The token is set directly on field a of a new a_2; this branch writes no
                        // preference itself and passes this activity to the listener.
                        a_2 acknowledgeParams = new a_2();
                        acknowledgeParams.a = purchaseToken;

                        billingClient.a(acknowledgeParams, new ThemePackageUnlockListener(this));
                    }
                } else {
                    // Any entry that fails the product-id or a()==1 check lands here, once per
                    // such entry.
                    Toast.makeText(this, "Unable to handle billing process.!", Toast.LENGTH_SHORT).show();
                }
            }
        } else if (responseCode.a == 1) {
            // Logged with the code, then a short toast; nothing is written.
            Log.d("tiny_compass", "User Canceled " + responseCode.a);
            Toast.makeText(this, "Billing canceled.!", Toast.LENGTH_SHORT).show();
        } else if (responseCode.a == -3) {
            Toast.makeText(this, "Billing service Timeout.!", Toast.LENGTH_SHORT).show();
        } else if (responseCode.a == 7) {

            // For code 7 the pack flag is written, then a new instance of this activity is started
            // and the current one finished. The new onCreate reads the flag as true and shows
            // every skin unlocked.
            Toast.makeText(this, "All skins already purchased.", Toast.LENGTH_SHORT).show();
            // apply updates the in-memory preferences at once, so the restarted onCreate sees true
            // even before the disk write finishes.
            markCompletePackPurchased();
            Intent completePageintent = new Intent(TinyCompassThemePackage.this, TinyCompassThemePackage.class);
            startActivity(completePageintent);
            finish();


        } else {
            // Every unmatched code ends here, including 0 with a null purchase list, since the
            // first branch needs both conditions.
            Log.d("tiny_compass", "Unable to process billing.!" + responseCode.a);
            Toast.makeText(this, "Unable to process billing.!", Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Does not call super: back always opens MainActivity and finishes this screen, whatever was
     * below it in the task.
     */
    @Override
    public void onBackPressed() {
        startActivity(new Intent(TinyCompassThemePackage.this, MainActivity.class));
        finish();
    }
    // Marks the complete theme pack as purchased
    public final void markCompletePackPurchased() {
        // Fetches the preferences again rather than relying on the field, so this works no matter
        // whether onCreate has assigned completePackPrefs yet.
        completePackPrefs = getSharedPreferences(completePackPrefsName, MODE_PRIVATE);
        SharedPreferences.Editor prefsEditor = completePackPrefs.edit();
        prefsEditor.putBoolean(getResources().getString(R.string.tinycompass_completethemepack_key), true);
        // apply writes asynchronously and returns at once; the in-memory value is already true
        // when this method returns.
        prefsEditor.apply();
    }

    /**
     * Reuses the shared options menu and hides the items that do not belong on this screen,
     * including the theme-pack entry that leads here. findItem returns null for an id missing from
     * the menu, so all six ids must exist in optionsmenu_compass or the setter calls throw.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu)
    {
        MenuInflater inflater = getMenuInflater();
        inflater.inflate(R.menu.optionsmenu_compass, menu);
        //hide for themepack
        MenuItem theme = menu.findItem(R.id.themepack);
        theme.setVisible(false);
        //hide for send feedback
        MenuItem play_store = menu.findItem(R.id.send_feedback);
        play_store.setVisible(false);
        //hide for sensor list
        MenuItem sensor_list = menu.findItem(R.id.sensors_container);
        sensor_list.setVisible(false);
        //hide for location
        MenuItem location= menu.findItem(R.id.location_container);
        location.setVisible(false);
        //hide for compas light thingy
        MenuItem light = menu.findItem(R.id.compasslight);
        light.setVisible(false);
        //always show share as action
        MenuItem share = menu.findItem(R.id.action_share1);
        // Forces share into the toolbar, even when space would otherwise push it into the
        // overflow.
        share.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
        return true;
    }

    /**
     * Each handled item returns true to consume the selection. Settings, bug report, help and
     * feedback finish this screen after starting theirs. Share and check-for-updates keep it, so
     * returning from them comes back here.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item)
    {
        // Handle item selection
        switch (item.getItemId())
        {

            case R.id.action_settings:
            {
                // Settings is the only destination started with FLAG_ACTIVITY_NEW_TASK; the others
                // combine CLEAR_TOP with CLEAR_TASK.
                Intent intent = new Intent(this, SettingsPrefActivity.class).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
                finish();
                return true;
            }
            case R.id.bug_found:
            {
                Intent intent = new Intent(this, BugReportForm.class).setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(intent);
                finish();
                return true;
            }
            case R.id.action_share1:
            {
                Intent sendIntent = new Intent();
                sendIntent.setAction(Intent.ACTION_SEND);
                sendIntent.setType("text/plain");
                // The package name is appended so the shared store link points at whichever
                // package this build is installed as.
                sendIntent.putExtra(Intent.EXTRA_TEXT,"Install TinyCompass App from Play Store. I found it best for Compass & Location services https://play.google.com/store/apps/details?id="+ this.getPackageName());
                // createChooser makes the system show the app picker every time instead of using a
                // saved default.
                startActivity(Intent.createChooser(sendIntent, "Share app"));

                return true;
            }


            case R.id.action_check_for_updates:
            {
                try {
                    // The market scheme is tried first; if no installed app handles it,
                    // startActivity throws ActivityNotFoundException and the catch opens the same
                    // listing over https in a browser.
                    Uri uri = Uri.parse("market://details?id=" + getPackageName());
                    Intent myAppLinkToMarket = new Intent(Intent.ACTION_VIEW, uri);
                    startActivity(myAppLinkToMarket);
                    return true;
                } catch (ActivityNotFoundException e) {
                    Uri uri = Uri.parse("https://play.google.com/store/apps/details?id=" + getPackageName());
                    Intent myAppLinkToMarket = new Intent(Intent.ACTION_VIEW, uri);
                    startActivity(myAppLinkToMarket);
                    return true;
                }
            }

            case R.id.help:
            {
                Intent intent = new Intent(this, HelpActivity.class).setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(intent);
                finish();
                return true;
            }

            // The menu entry is hidden in onCreateOptionsMenu, but the case remains so the id is
            // still handled if the item is shown.
            case R.id.send_feedback:
            {
                Intent intent = new Intent(this, ContactusActivity.class).setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(intent);
                finish();
                return true;
            }

            default:

                // Unhandled ids, including the home item, go to the AppCompat default handling.
                return super.onOptionsItemSelected(item);
        }
    }
}
