/*
 * Runs the main compass screen and holds static helpers that the theme screens reuse. onCreate
 * wires the views, the drawer, a fused location client and the update manager, then counts
 * launches for the rating dialog. onResume acquires the wake lock, registers the orientation
 * sensor and, if requestingLocationUpdates is set, restarts location updates; onPause undoes all
 * three. Orientation events pass through showHeading to turn the dial. updateLocation fills the
 * coordinate texts and the share button, and a background Geocoder lookup later adds the address.
 * onCompassItemSelected, direction, accuracyIcon, showCoordinates and the snackbar builders are
 * static, so theme activities call them with their own views.
 */
package com.cydelor.tinycompass;

import android.Manifest;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Typeface;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;
import android.os.PowerManager;
import android.provider.Settings;
import android.text.Html;
import android.util.Log;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.drawerlayout.widget.DrawerLayout;

import app.compass.handlers.FeedbackClickListener;
import app.compass.handlers.MainActivityRef;
import app.compass.handlers.MainCallbackRunnable;
import app.compass.handlers.MainLongClickListener;
import app.compass.handlers.MainPermissionListener;
import app.compass.handlers.MainRetryRunnable;
import app.compass.handlers.MainTaskCompleteListener;
import app.compass.handlers.RateAppClickListener;
import app.compass.handlers.ResetLaunchCountClickListener;
import app.compass.handlers.ShareLocationListener;
import app.compass.handlers.UpdateButtonClickListener;
import app.compass.handlers.UpdateDownloadedListener;

import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationServices;
import com.google.android.material.navigation.NavigationView;
import com.google.android.material.snackbar.Snackbar;
import com.google.android.play.core.appupdate.AppUpdateManager;
import com.karumi.dexter.Dexter;

import java.text.DecimalFormat;
import java.util.Locale;
import java.util.Timer;
import java.util.TimerTask;

/**
 * The launcher screen and default theme: compass, coordinates of the current location, the
 * navigation drawer, the rating dialog and the in-app update.
 */
public class MainActivity extends AppCompatActivity implements SensorEventListener {
    public static String homeTag = "";
    public DrawerLayout drawerLayout;
    public Toolbar toolbar;
    public ImageView compassImage, compassArrow, accuracyIcon;
    public TextView headingText, directionText, latitudeText, longitudeText, altitudeText, horizontalAccuracyText, addressText;
    public ProgressBar latitudeProgress, longitudeProgress, locationProgress;
    public CardView locationCard;
    public Button coordinatesButton, shareButton;
    public SensorManager sensorManager;
    /**
     * Current rotation of the dial in degrees, which is the negated last heading, so each new
     * animation starts where the previous one stopped.
     */
    public float lastAzimuth = 0;
    public PowerManager.WakeLock wakeLock;
    /**
     * Whether updates should be running. onPause removes the updates but leaves this set, which is
     * how onResume knows to restart them. It is boxed and gets unboxed in startLocationButtonClick
     * and onResume.
     */
    public Boolean requestingLocationUpdates = Boolean.FALSE;
    public LocationRequest locationRequest;
    public FusedLocationProviderClient fusedLocationClient;
    public MainActivityRef locationCallback;
    public AppUpdateManager appUpdateManager;
    public UpdateDownloadedListener installStateListener;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        new MainActivity_ViewBinding(this, getWindow().getDecorView());

        // The window flag keeps the screen on only when the keepScreenOn check passes; the
        // separate wake lock below is created either way.
        if (d.b.a.c.ThemeHelpers.keepScreenOn(this)) {
            // Keep the screen on
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        }
        getWindow().setStatusBarColor(getResources().getColor(R.color.colorPrimaryDark));

        toolbar = findViewById(R.id.toolbar_primary);
        setSupportActionBar(toolbar);
        drawerLayout = findViewById(R.id.drawer_layout);
        toolbar.setNavigationIcon(R.drawable.compass_nav_icon);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                drawerLayout.openDrawer(Gravity.START);
            }
        });
        NavigationView navigationView = findViewById(R.id.nav_view);
        navigationView.inflateMenu(R.menu.activity_main_drawer);
        navigationView.setNavigationItemSelectedListener(new NavigationListener(this));

        compassImage = findViewById(R.id.imageViewCompass);
        compassArrow = findViewById(R.id.compassArrow);
        headingText = findViewById(R.id.tvHeading);
        directionText = findViewById(R.id.directionText);
        latitudeText = findViewById(R.id.latiValue);
        longitudeText = findViewById(R.id.longiValue);
        altitudeText = findViewById(R.id.altitude);
        horizontalAccuracyText = findViewById(R.id.hori_accuracy);
        accuracyIcon = findViewById(R.id.accuracy_signal_icon);
        addressText = findViewById(R.id.currentLocValue);
        latitudeProgress = findViewById(R.id.progressLati);
        longitudeProgress = findViewById(R.id.progressLong);
        locationProgress = findViewById(R.id.progressLocation);
        locationCard = findViewById(R.id.cardview_location_container);
        coordinatesButton = findViewById(R.id.coordinates_at_position);
        coordinatesButton.setOnLongClickListener(new MainLongClickListener(this));
        shareButton = findViewById(R.id.share_location);

        sensorManager = (SensorManager) getSystemService(Context.SENSOR_SERVICE);
        PowerManager powerManager = (PowerManager) getSystemService(Context.POWER_SERVICE);
        // Created unheld: onResume acquires it, onPause releases it, and the compass light menu
        // item can release it early.
        wakeLock = powerManager.newWakeLock(PowerManager.SCREEN_BRIGHT_WAKE_LOCK, getClass().getName());

        // Location updates come through the fused location client to MainActivityRef
        fusedLocationClient = LocationServices.getFusedLocationProviderClient(this);
        locationCallback = new MainActivityRef(this);
        locationRequest = new LocationRequest();
        // Updates are asked for every 10 s and may arrive as often as every 5 s, at high accuracy.
        locationRequest.setInterval(10000L);
        locationRequest.setFastestInterval(5000L);
        locationRequest.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);
        // Updates begin through the permission check, whose result goes to MainPermissionListener
        // rather than straight to startLocationUpdates.
        requestLocationPermission();

        // The calibration hint appears only on devices that report a magnetic field sensor.
        if (sensorManager.getDefaultSensor(Sensor.TYPE_MAGNETIC_FIELD) != null) {
            Snackbar calibrationSnackbar = makeSnackbar(this, "Rotate device in \u221E direction to calibrate data", Snackbar.LENGTH_INDEFINITE);
            calibrationSnackbar.setAction("OK", new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    calibrationSnackbar.dispatchDismiss(3);
                }
            });
            // The show_first_time flag in MyPrefsFile is shared with TinyCompassDotTheme, so
            // whichever screen runs first takes the first-time branch and clears the flag for
            // both.
            SharedPreferences prefs = getSharedPreferences("MyPrefsFile", MODE_PRIVATE);
            // A non-daemon timer thread runs the task; each TimerTask below hands its snackbar
            // work to runOnUiThread, because the timer thread must not touch views.
            Timer timer = new Timer(false);
            if (prefs.getBoolean("show_first_time", true)) {
                // On the first run the task fires after 1,000,000 ms (about 16.7 minutes); on
                // every later run the other task fires after 1.2 s.
                timer.schedule(new MainCallbackOwner(calibrationSnackbar), 1000000);
                prefs.edit().putBoolean("show_first_time", false).apply();
            } else {
                timer.schedule(new MainRetryOwner(calibrationSnackbar), 1200);
            }
            calibrationSnackbar.setActionTextColor(getResources().getColor(R.color.colorAccent));
            calibrationSnackbar.show();
        }
        LocationManager locationManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
        // GPS and the network are checked independently, so each missing one gets its own ENABLE
        // snackbar pointing at the matching settings page.
        if (!locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
            showSettingsSnackbar(this, "Please enable GPS for location details", Settings.ACTION_LOCATION_SOURCE_SETTINGS);
        }
        if (!d.b.a.c.ThemeHelpers.isNetworkConnected(this)) {
            showSettingsSnackbar(this, "Network not found", Settings.ACTION_WIFI_SETTINGS);
        }

        appUpdateManager = new AppUpdateManager(this);
        installStateListener = new UpdateDownloadedListener(this);
        // The listener is registered for the activity's lifetime and unregistered in onDestroy.
        appUpdateManager.registerListener(installStateListener);

        // Runs on every creation, including recreation after a configuration change such as
        // rotation, so each one counts as a launch.
        countLaunch();
    }

    /**
     * Counts the launches; from the fifth on the rating dialog shows, until the user rates or
     * gives feedback.
     */
    public void countLaunch() {
        // The apprater file holds neverShowDialog, the launch count and the first launch time; the
        // dialog's button listeners get an editor on the same file.
        SharedPreferences prefs = getSharedPreferences("apprater", MODE_PRIVATE);
        if (prefs.getBoolean("neverShowDialog", false)) {
            return;
        }
        // A missing count reads as 0, so the first launch stores 1. When the stored count is 4,
        // this run stores 5 and the dialog shows. It then shows on every later launch until
        // neverShowDialog is true.
        long launchCount = prefs.getLong("appLaunchCount", 0) + 1;
        SharedPreferences.Editor editor = prefs.edit();
        editor.putLong("appLaunchCount", launchCount);
        // The first launch time is written only once, while no nonzero time is stored.
        if (prefs.getLong("appDateFirstLaunch", 0) == 0) {
            editor.putLong("appDateFirstLaunch", System.currentTimeMillis());
        }
        editor.apply();
        if (launchCount >= 5) {
            showRatingDialog();
        }
    }

    public void showRatingDialog() {
        SharedPreferences.Editor editor = getSharedPreferences("apprater", MODE_PRIVATE).edit();
        // The title, message and inflated layout are set on the builder before create. The three
        // buttons are then looked up in that layout, so each listener gets the created dialog and
        // the shared editor.
        View dialogView = getLayoutInflater().inflate(R.layout.rate_app_dialog, null);
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.P.mTitle = "Rate TinyCompass";
        builder.P.mMessage = "If you enjoy TinyCompass, please take a moment to rate it.";
        builder.P.mView = dialogView;
        AlertDialog dialog = builder.create();
        dialogView.findViewById(R.id.rate_app_button).setOnClickListener(new RateAppClickListener(this, editor, dialog));
        dialogView.findViewById(R.id.feedback_button).setOnClickListener(new FeedbackClickListener(this, editor, dialog));
        dialogView.findViewById(R.id.later_button).setOnClickListener(new ResetLaunchCountClickListener(this, editor, dialog));
        dialog.show();
    }

    public void requestLocationPermission() {
        // Dexter checks fine location and asks for it if needed; the outcome goes to
        // MainPermissionListener.
        Dexter.withActivity(this)
                .withPermission(Manifest.permission.ACCESS_FINE_LOCATION)
                .withListener(new MainPermissionListener(this))
                .check();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        Dexter.onRequestPermissionsResult(requestCode, grantResults);
    }

    /**
     * Starts the location updates when a location provider is on; otherwise opens the location
     * settings.
     */
    public void checkLocationSettings() {
        LocationManager locationManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
        // Either GPS or the network provider is enough to start. With both off, a toast shows and
        // the location settings page opens.
        if (locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)
                || locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER)) {
            startLocationUpdates();
        } else {
            Toast.makeText(this, "Please enable location services", Toast.LENGTH_SHORT).show();
            startActivity(new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS));
        }
    }

    public void startLocationUpdates() {
        // Without fine location nothing changes: the flag stays false and the button text is left
        // as it was.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            return;
        }
        requestingLocationUpdates = Boolean.TRUE;
        // Looper.myLooper() delivers callbacks on the calling thread's looper, which is the main
        // thread when this runs from the UI.
        fusedLocationClient.requestLocationUpdates(locationRequest, locationCallback, Looper.myLooper());
        coordinatesButton.setText(R.string.stop_location_updates);
        Log.d("TinyCompass", "Location update started...");
    }

    public void stopLocationUpdates() {
        requestingLocationUpdates = Boolean.FALSE;
        // The button stays disabled while the removal task runs; its completion goes to
        // MainTaskCompleteListener.
        coordinatesButton.setEnabled(false);
        coordinatesButton.setText(R.string.get_coordinates);
        fusedLocationClient.removeLocationUpdates(locationCallback).addOnCompleteListener(this, new MainTaskCompleteListener(this));
    }

    /** The coordinates button: starts the updates, or stops them while they run. */
    public void startLocationButtonClick() {
        // When no updates are running, the click goes through the permission check instead of
        // calling startLocationUpdates directly.
        if (requestingLocationUpdates) {
            stopLocationUpdates();
        } else {
            requestLocationPermission();
        }
    }

    /** Shows a location result: coordinates, altitude, accuracy and address. */
    public void updateLocation(Location location) {
        showCoordinates(this, location, latitudeText, longitudeText, altitudeText, addressText);
        latitudeProgress.setVisibility(View.GONE);
        longitudeProgress.setVisibility(View.GONE);
        locationProgress.setVisibility(View.GONE);
        // Accuracy is rounded to whole metres, so 12.6 shows as 13 M.
        horizontalAccuracyText.setText(Html.fromHtml(String.format(Locale.US, "%.0f", location.getAccuracy()) + " M"));
        accuracyIcon.setImageResource(accuracyIcon(location.getAccuracy()));
        // The share button first gets the coordinates only. showCoordinates' background lookup
        // later replaces its listener with one that also carries the address.
        shareAddress(location, null);
    }

    /** The share button shares the coordinates and, once it is found, the address. */
    public void shareAddress(Location location, Address address) {
        // Every address part is null while no address is known, so the listener receives the
        // coordinates alone.
        shareButton.setOnClickListener(new ShareLocationListener(this, String.valueOf(location.getLatitude()), String.valueOf(location.getLongitude()),
                address == null ? null : address.getFeatureName(), address == null ? null : address.getSubLocality(),
                address == null ? null : address.getAdminArea(), address == null ? null : address.getCountryName(),
                address == null ? null : address.getPostalCode()));
    }

    public void showUpdateDownloadedSnackbar() {
        Snackbar snackbar = makeSnackbar(this, "An update has just been downloaded.", Snackbar.LENGTH_INDEFINITE);
        snackbar.setAction("RESTART", new UpdateButtonClickListener(this));
        snackbar.setActionTextColor(getResources().getColor(R.color.colorAccent));
        snackbar.show();
    }

    /*
     * Called when the orientation sensor reports: turns the dial and shows the heading.
     */
    @Override
    public void onSensorChanged(SensorEvent event) {
        // Stores the returned angle so the next event's animation starts from the dial's current
        // position.
        lastAzimuth = showHeading(event, lastAzimuth, headingText, directionText, compassArrow, compassImage);
    }

    /**
     * Shows an orientation event's heading in degrees and as a compass point, and turns the dial
     * from the last azimuth; returns the new one.
     */
    public static float showHeading(SensorEvent event, float lastAzimuth, TextView headingText, TextView directionText,
                                    ImageView compassArrow, ImageView compassImage) {
        // Headings are rounded to whole degrees, so 87.4 becomes 87 and shows as 87° with
        // direction E.
        float azimuth = Math.round(event.values[0]);
        headingText.setText(new DecimalFormat("##\u00B0").format(azimuth));
        directionText.setText(direction(azimuth));
        // The alternate arrow is used only when the rounded heading is exactly 0 or 360; for
        // example, 359.6 rounds to 360.
        compassArrow.setImageResource(azimuth <= 0.0f || azimuth >= 360.0f ? R.drawable.arrow_icon2 : R.drawable.arrow_icon);
        // The dial turns opposite to the heading, about its centre, from the previous angle to
        // -azimuth. For example, from -90 with a new heading of 100 it animates from -90 to -100
        // over one second, and fillAfter keeps it at the end angle.
        RotateAnimation rotateAnimation = new RotateAnimation(lastAzimuth, -azimuth,
                Animation.RELATIVE_TO_SELF, .5f, Animation.RELATIVE_TO_SELF, .5f);
        rotateAnimation.setDuration(1000);
        rotateAnimation.setFillAfter(true);
        compassImage.startAnimation(rotateAnimation);
        // Returned so the caller passes it back as lastAzimuth on the next event.
        return -azimuth;
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
    }

    @Override
    public void onResume() {
        super.onResume();
        // Acquired on each resume with no timeout and released in onPause, so the bright-screen
        // lock is held only while the screen is in front.
        wakeLock.acquire();
        // Orientation events arrive at game rate while the screen is resumed; onPause unregisters
        // this listener from every sensor.
        sensorManager.registerListener(this, sensorManager.getDefaultSensor(Sensor.TYPE_ORIENTATION), SensorManager.SENSOR_DELAY_GAME);
        if (requestingLocationUpdates) {
            startLocationUpdates();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (wakeLock.isHeld()) {
            wakeLock.release();
        }
        sensorManager.unregisterListener(this);
        // Updates are removed without clearing requestingLocationUpdates, which is what lets
        // onResume start them again.
        fusedLocationClient.removeLocationUpdates(locationCallback);
    }

    @Override
    public void onDestroy() {
        // Undoes the registration made in onCreate.
        appUpdateManager.unregisterListener(installStateListener);
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        // Back first closes an open drawer and only leaves the screen when the drawer is already
        // closed.
        if (drawerLayout.isDrawerOpen(Gravity.START)) {
            drawerLayout.closeDrawers(false);
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.optionsmenu_compass, menu);
        // This screen has no sensor card, so that item is hidden; this is why null can be passed
        // as sensorsCard below.
        menu.findItem(R.id.sensors_container).setVisible(false);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Items the shared handler does not take fall through to the superclass.
        return onCompassItemSelected(this, item, wakeLock, locationCard, null) || super.onOptionsItemSelected(item);
    }

    /**
     * The options menu items of the compass screens: the compass light, the cards, the other
     * screens (this one finishes), share and check for updates. False for any other item.
     */
    public static boolean onCompassItemSelected(Activity activity, MenuItem item, PowerManager.WakeLock wakeLock,
                                                View locationCard, View sensorsCard) {
        Class<?> screen;
        // These are the default flags for the items that switch screens; only settings uses
        // NEW_TASK with CLEAR_TOP instead.
        int flags = Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK;
        switch (item.getItemId()) {
            case R.id.compasslight:
                // Turning the light off only releases the lock; onResume acquires it again the
                // next time the screen resumes.
                if (wakeLock.isHeld()) {
                    wakeLock.release();
                }
                item.setIcon(activity.getResources().getDrawable(R.drawable.compass_light_off));
                Toast toast = Toast.makeText(activity, "Screen will timeout as per display default", Toast.LENGTH_LONG);
                toast.setGravity(Gravity.CENTER_VERTICAL, 0, 0);
                toast.show();
                return true;
            case R.id.location_container:
            case R.id.sensors_container:
                // A checked item means its card is showing. The click hides the card and unchecks
                // the item, or shows it and checks the item.
                View card = item.getItemId() == R.id.location_container ? locationCard : sensorsCard;
                card.setVisibility(item.isChecked() ? View.GONE : View.VISIBLE);
                item.setChecked(!item.isChecked());
                return true;
            case R.id.action_share1:
                Intent shareIntent = new Intent(Intent.ACTION_SEND);
                shareIntent.setType("text/plain");
                shareIntent.putExtra(Intent.EXTRA_TEXT, "Install TinyCompass App from Play Store. I found it best for Compass & Location services " + "https://play.google.com/store/apps/details?id=" + activity.getPackageName());
                activity.startActivity(Intent.createChooser(shareIntent, "Share app"));
                return true;
            case R.id.action_check_for_updates:
                try {
                    // Opens the store app; if no app handles market links, the same page opens in
                    // a browser.
                    activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + activity.getPackageName())));
                } catch (ActivityNotFoundException e) {
                    activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + activity.getPackageName())));
                }
                return true;
            case R.id.help:
                screen = HelpActivity.class;
                break;
            case R.id.themepack:
                screen = TinyCompassThemePackage.class;
                break;
            case R.id.send_feedback:
                screen = ContactusActivity.class;
                break;
            case R.id.bug_found:
                screen = BugReportForm.class;
                break;
            case R.id.action_settings:
                screen = SettingsPrefActivity.class;
                flags = Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP;
                break;
            default:
                return false;
        }
        // Only the five screen items reach this point, and the calling activity is finished once
        // the new screen starts.
        activity.startActivity(new Intent(activity, screen).setFlags(flags));
        activity.finish();
        return true;
    }

    /** The compass point of a heading, as every compass screen shows it. */
    public static String direction(float azimuth) {
        // Cardinal sectors are 60° wide and diagonal ones 30°: 330 to 30 is N, 30 to 60 NE, 60 to
        // 120 E, 120 to 150 SE, 150 to 210 S, 210 to 240 SW, 240 to 300 W, and 300 to 330 NW.
        // Lower bounds are inclusive, so 45 gives NE, 60 gives E and 100 gives E.
        if (azimuth >= 330.0f || azimuth < 30.0f) {
            return "N";
        } else if (azimuth < 60.0f) {
            return "NE";
        } else if (azimuth < 120.0f) {
            return "E";
        } else if (azimuth < 150.0f) {
            return "SE";
        } else if (azimuth < 210.0f) {
            return "S";
        } else if (azimuth < 240.0f) {
            return "SW";
        } else if (azimuth < 300.0f) {
            return "W";
        }
        return "NW";
    }

    /** The signal icon for a horizontal accuracy in metres. */
    public static int accuracyIcon(double accuracy) {
        // Rounds to whole metres through a US-formatted string, which keeps ASCII digits for
        // parseInt. For example, 20.4 gives 20 and the best icon, 20.6 gives 21 and the 75 icon,
        // and anything over 200 gives the empty icon.
        int metres = Integer.parseInt(String.format(Locale.US, "%.0f", accuracy));
        if (metres <= 20) {
            return R.drawable.accuracy_signal_100;
        } else if (metres <= 50) {
            return R.drawable.accuracy_signal_75;
        } else if (metres <= 100) {
            return R.drawable.accuracy_signal_50;
        } else if (metres <= 200) {
            return R.drawable.accuracy_signal_25;
        }
        return R.drawable.accuracy_signal_0;
    }

    /**
     * Shows latitude and longitude in decimal and degrees-minutes-seconds, the altitude and the
     * Geocoder's address, as the theme screens do. The address is looked up off the main thread;
     * MainActivity's share button then gets it too.
     */
    public static void showCoordinates(final Activity activity, final Location location, TextView latitudeText, TextView longitudeText,
                                       TextView altitudeText, final TextView addressText) {
        final double lat = location.getLatitude();
        final double lon = location.getLongitude();
        String locationAlt = String.format(Locale.US, "%.0f", location.getAltitude());
        // Altitude is rounded to whole metres; a rounded 0, including a location with no altitude,
        // shows as a dash.
        altitudeText.setText(Integer.parseInt(locationAlt) == 0 ? "-" : locationAlt + " M");
        // The hemisphere letter comes from the sign, but the decimal keeps the sign too: -33.8688
        // shows as -33.869°S followed by the formatLatitude text.
        latitudeText.setText(String.format(Locale.US, "%.3f", lat) + (lat >= 0.0 ? "\u00B0N" : "\u00B0S")
                + TinyCompassOctaTheme.formatLatitude(lat));
        longitudeText.setText(String.format(Locale.US, "%.3f", lon) + (lon >= 0.0 ? "\u00B0E" : "\u00B0W")
                + TinyCompassOctaTheme.formatLongitude(lon));
        // Geocoder can block on the network, so the lookup runs on a new thread. lat and lon are
        // final locals so the thread can read them.
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    // Asks for one result. An empty list makes get(0) throw, and the catch below
                    // absorbs that, as it does lookup failures, leaving the address text
                    // unchanged.
                    final Address address = new Geocoder(activity, Locale.getDefault()).getFromLocation(lat, lon, 1).get(0);
                    // Views may only be changed on the UI thread, so the result is posted back to
                    // it.
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            addressText.setText(address.getAddressLine(0));
                            // Only MainActivity gets the address added to its share button; other
                            // screens just show the address line.
                            if (activity instanceof MainActivity) {
                                ((MainActivity) activity).shareAddress(location, address);
                            }
                        }
                    });
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }).start();
    }

    /** A snackbar over the screen's content, its text white and plain. */
    public static Snackbar makeSnackbar(AppCompatActivity activity, String text, int duration) {
        Snackbar snackbar = Snackbar.make(activity.findViewById(android.R.id.content), text, duration);
        TextView textView = snackbar.view.findViewById(R.id.snackbar_text);
        textView.setTextColor(activity.getResources().getColor(R.color.white));
        textView.setTypeface(textView.getTypeface(), Typeface.NORMAL);
        snackbar.view.setPadding(0, 0, 0, 0);
        return snackbar;
    }

    /** Shows a snackbar whose ENABLE action opens a settings page. */
    public static void showSettingsSnackbar(AppCompatActivity activity, String text, String settingsAction) {
        Snackbar snackbar = makeSnackbar(activity, text, Snackbar.LENGTH_INDEFINITE);
        snackbar.setAction("ENABLE", new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The action opens the given settings page and then dismisses this snackbar, which
                // its indefinite duration would otherwise keep on screen.
                activity.startActivity(new Intent(settingsAction));
                snackbar.dispatchDismiss(3);
            }
        });
        snackbar.setActionTextColor(activity.getResources().getColor(R.color.colorAccent));
        snackbar.show();
    }

    /** The navigation drawer's item listener; NavigationItemListener acts through its activity. */
    public static class NavigationListener implements NavigationView.OnNavigationItemSelectedListener {
        public final MainActivity activity;

        public NavigationListener(MainActivity activity) {
            this.activity = activity;
        }
    }

    /** Shows the calibration snackbar when its timer fires. */
    public class MainCallbackOwner extends TimerTask {
        public final Snackbar snackbar;

        public MainCallbackOwner(Snackbar snackbar) {
            this.snackbar = snackbar;
        }

        @Override
        public void run() {
            // run executes on the timer thread; MainCallbackRunnable receives this task, and
            // through it the snackbar, and runs on the UI thread.
            runOnUiThread(new MainCallbackRunnable(this));
        }
    }

    /** Dismisses the calibration snackbar when its timer fires. */
    public class MainRetryOwner extends TimerTask {
        public final Snackbar snackbar;

        public MainRetryOwner(Snackbar snackbar) {
            this.snackbar = snackbar;
        }

        @Override
        public void run() {
            // Like MainCallbackOwner, this posts to the UI thread, here through MainRetryRunnable,
            // which receives this task and its snackbar.
            runOnUiThread(new MainRetryRunnable(this));
        }
    }
}
