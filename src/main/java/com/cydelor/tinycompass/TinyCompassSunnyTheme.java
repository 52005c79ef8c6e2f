/*
 * Runs the Sunny compass screen. onCreate checks two preference flags for a bought skin or theme
 * pack and either shows the layout or hides it and starts billing. It then binds the views, shows
 * the last known location, fetches sun times when online, builds a location client and checks
 * which sensors exist. Sensor readings arrive in onSensorChanged, which sends each type to its
 * text view or to the dial; location updates arrive in onLocationChanged and share showLocation
 * with the startup path. Lifecycle order matters: onStart connects the client, onConnected or
 * onResume starts updates, onResume acquires the wake lock and registers sensors, and onPause and
 * onStop undo these. The billing callback k decides whether to mark the skin bought and which
 * screen opens next.
 */
package com.cydelor.tinycompass;

import android.Manifest;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Typeface;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.location.Location;
import android.location.LocationManager;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.PowerManager;
import android.provider.Settings;
import android.text.Html;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import app.compass.handlers.SunTimesCallback;
import app.compass.handlers.SunTimesFetchTask;
import app.compass.handlers.SunnyAcknowledgeListener;
import app.compass.handlers.SunnyBillingListener;
import app.compass.handlers.SunnyCallbackRunnable;
import app.compass.handlers.SunnyPollTask;
import app.compass.handlers.SunnyRefreshTask;
import app.compass.handlers.SunnyRefreshTimerTask;
import app.compass.handlers.SunnyThemeRefreshRunnable;
import app.compass.handlers.SunnyTimerTask;

import com.android.billingclient.api.Purchase;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GooglePlayServicesUtil;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.location.LocationListener;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationServices;
import com.google.android.material.snackbar.Snackbar;

import d.a.a.a.a_2;
import d.a.a.a.c_2;
import d.a.a.a.h;
import d.a.a.a.i;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONObject;

/**
 * The Sunny skin: the compass with location and sensor cards, shown once the skin or the complete
 * theme pack is bought; otherwise the purchase flow starts.
 */
public class TinyCompassSunnyTheme extends AppCompatActivity implements i, SensorEventListener, LocationListener, GoogleApiClient.ConnectionCallbacks, GoogleApiClient.OnConnectionFailedListener {
    public List<String> purchasedThemes = new ArrayList<String>();
    public PowerManager.WakeLock wakeLock;
    public SensorManager sensorManager;
    public ImageView compassImage, compassArrow, accuracyIcon, accuracySignal;
    public TextView headingText, directionText, latitudeText, longitudeText, altitudeText, horizontalAccuracyText, addressText,
            magneticFieldText, lightText, pressureText, tempText, humidityText;
    public ProgressBar latitudeProgress, longitudeProgress, locationProgress, sunriseProgress, sunsetProgress;
    public CardView locationCard, sensorsCard;
    /**
     * Previous heading, passed into MainActivity.showHeading on each event that reaches the
     * default branch and replaced by its return value; it is 0 before the first reading.
     */
    public float lastAzimuth = 0;
    /**
     * Both stay null when there is no last known location, and are passed that way to the
     * sun-times task.
     */
    public String latitudeString, longitudeString;
    public GoogleApiClient locationClient;
    public LocationRequest locationRequest;
    /**
     * Name of the preferences file that holds this skin's purchased flag; onCreate reads it and
     * markSunnyThemePurchased writes it.
     */
    public String themePrefsName = "tinycompass_sunny_theme";
    /**
     * Assigned only when neither purchase flag is set, so the acknowledge call in k depends on
     * onCreate having taken the billing branch.
     */
    public c_2 billingClient;
    public SharedPreferences preferences;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.tinycompass_sunnytheme);
        purchasedThemes.add("tinycompass_sunnytheme");

        // The skin shows if it or the complete theme pack was bought; otherwise billing starts
        preferences = getSharedPreferences(themePrefsName, MODE_PRIVATE);
        // Both flags default to false when the key is missing, so a fresh install takes the
        // billing branch.
        boolean isSunnyThemePurchased = preferences.getBoolean(getResources().getString(R.string.tinycompass_sunnytheme_key), false);
        boolean isCompleteThemePackPurchased = getSharedPreferences("tinycompass_complete_theme_pack", MODE_PRIVATE)
                .getBoolean(getResources().getString(R.string.tinycompass_completethemepack_key), false);
        View coordinatorLayout = findViewById(R.id.compass_sunnytheme_coordlayout);
        // Hiding the layout does not end onCreate: views are still bound, and sensors and location
        // are still set up behind the hidden content.
        if (isSunnyThemePurchased || isCompleteThemePackPurchased) {
            coordinatorLayout.setVisibility(View.VISIBLE);
        } else {
            coordinatorLayout.setVisibility(View.GONE);
            // Passes this activity, which implements k through i, into the client; the listener
            // given to e also receives this activity.
            billingClient = new d.a.a.a.d_2(null, this, this);
            billingClient.e(new SunnyBillingListener(this));
        }

        // Keep-screen-on and full-screen are both read through ThemeHelpers before any view is
        // bound.
        if (d.b.a.c.ThemeHelpers.keepScreenOn(this)) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        }
        if (d.b.a.c.ThemeHelpers.fullScreen(this)) {
            // Full screen(immersive mode) settings
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                    | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                    | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                    | View.SYSTEM_UI_FLAG_FULLSCREEN);
            // FLAG_LAYOUT_NO_LIMITS lets the window also draw past the screen decorations,
            // together with the immersive flags above.
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS, WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
        }

        Animation rotate = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.rotate);
        findViewById(R.id.sunrise_icon).startAnimation(rotate);
        // Each sun icon loads its own Animation object instead of sharing the one held in rotate.
        findViewById(R.id.sun_set_sun_icon).startAnimation(AnimationUtils.loadAnimation(getApplicationContext(), R.anim.rotate));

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
        sunriseProgress = findViewById(R.id.progress_sunrise);
        sunsetProgress = findViewById(R.id.progress_sunset);
        magneticFieldText = findViewById(R.id.mag_field);
        accuracySignal = findViewById(R.id.accuracy_signal);
        lightText = findViewById(R.id.light);
        pressureText = findViewById(R.id.pressure);
        tempText = findViewById(R.id.temp);
        humidityText = findViewById(R.id.humidity);
        locationCard = findViewById(R.id.cardview_location_container);
        // The sensor card is bound from the dummy_view id; both cards are later handed to
        // MainActivity.onCompassItemSelected.
        sensorsCard = findViewById(R.id.dummy_view);

        // The last known location, and the sun times for it
        LocationManager locationManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
        Location lastLocation = null;
        // Without location permission, getLastKnownLocation throws SecurityException; it is
        // logged, lastLocation stays null and the coordinate progress bars keep showing.
        try {
            lastLocation = locationManager.getLastKnownLocation(LocationManager.PASSIVE_PROVIDER);
        } catch (SecurityException e) {
            e.printStackTrace();
        }
        // The coordinate strings are filled only here; when this is skipped they stay null for the
        // sun-times request below.
        if (lastLocation != null) {
            latitudeString = String.valueOf(lastLocation.getLatitude());
            longitudeString = String.valueOf(lastLocation.getLongitude());
            showLocation(lastLocation);
        }
        // When offline, no request is made and the sunrise and sunset progress bars are made
        // visible instead.
        if (d.b.a.c.ThemeHelpers.isNetworkConnected(getApplicationContext())) {
            AsyncTask<String, Void, JSONObject> sunTimesFetchTask = new SunTimesFetchTask(new SunTimesCallback(this));
            // Arguments go in this order: latitude, longitude, then today's date as day, month and
            // four-digit year joined by dots, formatted in the default locale.
            sunTimesFetchTask.execute(latitudeString, longitudeString, new SimpleDateFormat("dd.MM.yyyy").format(new Date()));
        } else {
            sunriseProgress.setVisibility(View.VISIBLE);
            sunsetProgress.setVisibility(View.VISIBLE);
        }

        // Updates are asked for every 60000 ms (one minute) but accepted as often as every 3000 ms
        // at high-accuracy priority; the request is used only once the client connects.
        locationRequest = new LocationRequest();
        locationRequest.setInterval(60000L);
        locationRequest.setFastestInterval(3000L);
        locationRequest.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);
        GoogleApiClient.Builder builder = new GoogleApiClient.Builder(this);
        builder.addApi(LocationServices.API);
        builder.addConnectionCallbacks(this);
        builder.addOnConnectionFailedListener(this);
        // Built here but connected only in onStart, so no location update arrives during onCreate.
        locationClient = builder.build();

        sensorManager = (SensorManager) getSystemService(SENSOR_SERVICE);
        // Runs after sensorManager is set and the text views are bound, because it reads both.
        showMissingSensors();
        // The calibration snackbar needs both a magnetometer and the accelerometer feature;
        // lacking either, the not-found dialog opens instead.
        if (sensorManager.getDefaultSensor(Sensor.TYPE_MAGNETIC_FIELD) != null
                && getPackageManager().hasSystemFeature(PackageManager.FEATURE_SENSOR_ACCELEROMETER)) {
            Snackbar snackbar = MainActivity.makeSnackbar(this, "Rotate device in \u221E direction to calibrate data", Snackbar.LENGTH_INDEFINITE);
            SharedPreferences prefs = getSharedPreferences("MyPrefsFile", MODE_PRIVATE);
            Timer timer = new Timer(false);
            // The first run schedules SunnyThemeHolder after 1000000 ms and clears the flag; later
            // runs schedule SunnyCallbackOwner after 1200 ms. In both cases the snackbar is shown
            // right away below.
            if (prefs.getBoolean("show_first_time", true)) {
                timer.schedule(new SunnyThemeHolder(snackbar), 1000000);
                prefs.edit().putBoolean("show_first_time", false).apply();
            } else {
                timer.schedule(new SunnyCallbackOwner(snackbar), 1200);
            }
            // snackbar is read inside the anonymous listener, so it must stay effectively final.
            snackbar.setAction("OK", new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    snackbar.dispatchDismiss(3);
                }
            });
            snackbar.setActionTextColor(getResources().getColor(R.color.colorAccent));
            snackbar.show();
        } else {
            AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);
            // The dialog is set up by writing the builder's P fields directly; with mCancelable
            // false, the user must pick Proceed or Close.
            alertDialogBuilder.P.mTitle = "Magnetic Sensor Not Found!";
            alertDialogBuilder.P.mMessage = "This device doesn't have magnetic (accelerometer) sensor. Though, you can proceed for further information.";
            alertDialogBuilder.P.mCancelable = false;
            alertDialogBuilder.P.mPositiveButtonText = "Proceed";
            alertDialogBuilder.P.mPositiveButtonListener = new SunnyPollOwner();
            alertDialogBuilder.P.mNegativeButtonText = "Close";
            alertDialogBuilder.P.mNegativeButtonListener = new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int id) {
                    // Close opens MainActivity without finishing this screen.
                    startActivity(new Intent(TinyCompassSunnyTheme.this, MainActivity.class));
                }
            };
            alertDialogBuilder.create().show();
        }
        // This network warning appears only on devices with a magnetometer; after Proceed,
        // SunnyPollOwner runs its own network check.
        if (sensorManager.getDefaultSensor(Sensor.TYPE_MAGNETIC_FIELD) != null && !TinyCompassOctaTheme.isNetworkAvailable(this)) {
            MainActivity.showSettingsSnackbar(this, "Network not found", Settings.ACTION_WIFI_SETTINGS);
        }

        // The prompt appears only when both fine and coarse are denied, so holding either one
        // skips it; onRequestPermissionsResult reacts to any request code, not just 101.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED
                && ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION}, 101);
        }

        getWindow().setStatusBarColor(getResources().getColor(R.color.colorPrimaryDark));
        Toolbar toolbar = findViewById(R.id.toolbar_primary);
        toolbar.setLogo(getResources().getDrawable(R.drawable.premium_member));
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowHomeEnabled(true);
            getSupportActionBar().setHomeButtonEnabled(true);
        }
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        // Created last in onCreate and first acquired in onResume, which runs after onCreate, so
        // the field is set before use.
        wakeLock = ((PowerManager) getSystemService(Context.POWER_SERVICE)).newWakeLock(PowerManager.SCREEN_BRIGHT_WAKE_LOCK, getClass().getName());
    }

    /** Shows the last known or an updated location. */
    public void showLocation(Location location) {
        // Shared by the startup path and onLocationChanged. The location bar becomes INVISIBLE and
        // keeps its layout space, while the two coordinate bars become GONE.
        MainActivity.showCoordinates(this, location, latitudeText, longitudeText, altitudeText, addressText);
        latitudeProgress.setVisibility(View.GONE);
        longitudeProgress.setVisibility(View.GONE);
        locationProgress.setVisibility(View.INVISIBLE);
    }

    /** The "not found" texts of the sensors this device lacks. */
    public void showMissingSensors() {
        // A missing magnetometer shows a dash and the high field icon.
        if (sensorManager.getDefaultSensor(Sensor.TYPE_MAGNETIC_FIELD) == null) {
            magneticFieldText.setText(Html.fromHtml("-"));
            accuracySignal.setImageResource(R.drawable.magnetic_field_high);
        }
        if (sensorManager.getDefaultSensor(Sensor.TYPE_LIGHT) == null) {
            lightText.setText(Html.fromHtml("-"));
        }
        // The three arrays line up by index: texts[i] is the view for sensor types[i] with label
        // names[i]. For example, index 1 with no temperature sensor shows "Temp sensor not found"
        // in small grey, normal-weight text.
        TextView[] texts = {pressureText, tempText, humidityText};
        int[] types = {Sensor.TYPE_PRESSURE, Sensor.TYPE_AMBIENT_TEMPERATURE, Sensor.TYPE_RELATIVE_HUMIDITY};
        String[] names = {"Pressure", "Temp", "Humidity"};
        for (int index = 0; index < types.length; index++) {
            if (sensorManager.getDefaultSensor(types[index]) == null) {
                texts[index].setText(Html.fromHtml(names[index] + " sensor not found"));
                texts[index].setTextSize(10);
                texts[index].setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                texts[index].setTextColor(getResources().getColor(R.color.lightGrey));
                texts[index].setAllCaps(false);
            }
        }
    }

    /*
     * The orientation sensor turns the dial; the other sensors fill the sensor card.
     */
    @Override
    public void onSensorChanged(SensorEvent event) {
        // Computed for every event before the switch; it rounds the first value and drops the
        // fraction, so 1013.6 hPa gives "1014".
        String value = String.format("%.0f", (float) Math.round(event.values[0]));
        switch (event.sensor.getType()) {
            case Sensor.TYPE_MAGNETIC_FIELD:
                // Each axis is rounded before squaring. With x=30, y=40 and z=0 the magnitude is
                // sqrt(2500)=50, formatted as "50".
                float x = Math.round(event.values[0]);
                float y = Math.round(event.values[1]);
                float z = Math.round(event.values[2]);
                String field = String.format("%.0f", Math.sqrt(x * x + y * y + z * z));
                magneticFieldText.setText(Html.fromHtml(field + " \u00b5T"));
                // The formatted string is parsed back to pick the icon: above 200 gives high,
                // above 100 medium, anything else low. So 50 shows low and 150 shows medium.
                int strength = Integer.parseInt(field);
                accuracySignal.setImageResource(strength > 200 ? R.drawable.magnetic_field_high
                        : strength > 100 ? R.drawable.magnetic_field_medium : R.drawable.magnetic_field_low);
                return;
            case Sensor.TYPE_LIGHT:
                lightText.setText(Html.fromHtml(value + " lux"));
                return;
            case Sensor.TYPE_PRESSURE:
                pressureText.setText(Html.fromHtml("<small><font face=arial color=#AAAAAA>PRESSURE : </font></small>" + value + " hPa"));
                return;
            case Sensor.TYPE_AMBIENT_TEMPERATURE:
                tempText.setText(Html.fromHtml("<small><font face=arial color=#AAAAAA>TEMP : </font></small>" + value + "\u00b0C"));
                return;
            case Sensor.TYPE_RELATIVE_HUMIDITY:
                humidityText.setText(Html.fromHtml("<small><font face=arial color=#AAAAAA>HUMIDITY : </font></small>" + value + "%"));
                return;
            // Every other registered type lands here; of the types onResume registers, that is
            // only the orientation sensor.
            default:
                // The returned heading is stored so the next event starts from it.
                lastAzimuth = MainActivity.showHeading(event, lastAzimuth, headingText, directionText, compassArrow, compassImage);
        }
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
    }

    @Override
    public void onBackPressed() {
        // Back always opens MainActivity and finishes this screen, rather than returning to
        // whatever lay underneath.
        startActivity(new Intent(this, MainActivity.class));
        finish();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.optionsmenu_compass, menu);
        // The feedback item of the shared compass menu is hidden on this screen.
        menu.findItem(R.id.send_feedback).setVisible(false);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // When the MainActivity helper handles the item, the short-circuit || skips the super
        // call.
        return MainActivity.onCompassItemSelected(this, item, wakeLock, locationCard, sensorsCard) || super.onOptionsItemSelected(item);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only the fine permission decides the result, whatever the request code. Once it is
        // granted, the activity finishes and starts itself again, so onCreate rereads the last
        // known location with the new permission.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            Toast.makeText(this, "Required location permission", Toast.LENGTH_SHORT).show();
        } else {
            finish();
            startActivity(new Intent(this, TinyCompassSunnyTheme.class));
            overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
        }
    }

    /*
     * Location Services connected: start the updates.
     */
    @Override
    public void onConnected(Bundle connectionHint) {
        // Checks the connection again before asking for updates.
        if (locationClient.isConnected()) {
            startLocationUpdates();
        }
    }

    @Override
    public void onConnectionFailed(ConnectionResult connectionResult) {
        Log.d("TinyCompass", "Connection failed: " + connectionResult.toString());
    }

    @Override
    public void onConnectionSuspended(int cause) {
    }

    @Override
    public void k(h billingResult, List<Purchase> purchases) {
        // billingResult.a is used as the response code: 0 with a purchase list goes through the
        // loop, 1 is shown as canceled, 7 as already purchased, -3 as a timeout, and anything else
        // as a failure.
        int responseCode = billingResult.a;
        // This is the destination for every branch except code 7, which reopens this activity
        // instead.
        Intent intent = new Intent(this, TinyCompassThemePackage.class);
        // Code 0 with a null list falls through to the final else, which shows the failure toast
        // and opens the theme package screen.
        if (responseCode == 0 && purchases != null) {
            for (Purchase purchase : purchases) {
                // A matching purchase needs c() equal to the sunny id and a() equal to 1. Any
                // other entry in the list shows the error toast, opens the theme package screen
                // and finishes.
                if (purchase.c().equals("tinycompass_sunnytheme") && purchase.a() == 1) {
                    // The purchase was successful, but it must be acknowledged
                    if (!purchase.d()) {
                        a_2 acknowledgeParams = new a_2();
                        acknowledgeParams.a = purchase.b();
                        billingClient.a(acknowledgeParams, new SunnyAcknowledgeListener(this));
                    }
                } else {
                    Toast.makeText(this, "Unable to handle billing process.!", Toast.LENGTH_SHORT).show();
                    startActivity(intent);
                    overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
                    finish();
                }
            }
            // Returning here skips the shared navigation below, so a list of only matching
            // purchases leaves this screen open.
            return;
        } else if (responseCode == 1) {
            Log.d("TinyCompass", "User Canceled " + responseCode);
            Toast.makeText(this, "Billing canceled.!", Toast.LENGTH_SHORT).show();
        } else if (responseCode == 7) {
            Toast.makeText(this, "Sunny skin already purchased.", Toast.LENGTH_SHORT).show();
            // The flag is written before the restart, so the new instance's onCreate sees it and
            // shows the layout; apply updates the in-memory preferences at once, even though the
            // disk write happens later.
            markSunnyThemePurchased();
            intent = new Intent(this, TinyCompassSunnyTheme.class);
        } else if (responseCode == -3) {
            Toast.makeText(this, "Billing service Timeout.!", Toast.LENGTH_SHORT).show();
        } else {
            Log.d("TinyCompass", "Unable to process billing.!" + responseCode);
            Toast.makeText(this, "Unable to process billing.!", Toast.LENGTH_SHORT).show();
        }
        // Every branch except the early return ends here: start the chosen intent, fade, then
        // finish.
        startActivity(intent);
        overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
        finish();
    }

    public final void markSunnyThemePurchased() {
        // Opens the same file that onCreate reads and writes under the same string-resource key.
        preferences = getSharedPreferences(themePrefsName, MODE_PRIVATE);
        preferences.edit().putBoolean(getResources().getString(R.string.tinycompass_sunnytheme_key), true).apply();
    }

    /*
     * A location update: its accuracy, coordinates and address.
     */
    @Override
    public void onLocationChanged(Location location) {
        // Locale.US fixes the digit format, so an accuracy of 12.6 becomes "13 M".
        horizontalAccuracyText.setText(Html.fromHtml(String.format(Locale.US, "%.0f", location.getAccuracy()) + " M"));
        // MainActivity.accuracyIcon maps the same accuracy value to a signal icon resource.
        accuracyIcon.setImageResource(MainActivity.accuracyIcon(location.getAccuracy()));
        showLocation(location);
    }

    @Override
    public void onStart() {
        super.onStart();
        // connect leads to the asynchronous onConnected, which starts updates; the disconnect in
        // onStop pairs with this.
        locationClient.connect();
    }

    @Override
    public void onStop() {
        super.onStop();
        locationClient.disconnect();
    }

    public void startLocationUpdates() {
        // Either permission is enough. When neither is granted the call is skipped, and no updates
        // arrive until a later onConnected or onResume with permission.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED
                || ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
            LocationServices.FusedLocationApi.requestLocationUpdates(locationClient, locationRequest, this);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Acquired on each resume and released in onPause only if held, so each pause and resume
        // cycle takes and drops one hold.
        wakeLock.acquire();
        // Orientation drives the dial through the default branch of onSensorChanged, and the other
        // types fill their card views. A missing sensor is skipped rather than registered.
        for (int type : new int[]{Sensor.TYPE_ORIENTATION, Sensor.TYPE_MAGNETIC_FIELD, Sensor.TYPE_LIGHT, Sensor.TYPE_PRESSURE,
                Sensor.TYPE_AMBIENT_TEMPERATURE, Sensor.TYPE_RELATIVE_HUMIDITY}) {
            Sensor sensor = sensorManager.getDefaultSensor(type);
            if (sensor != null) {
                // SENSOR_DELAY_GAME delivers events faster than the normal and UI delays.
                sensorManager.registerListener(this, sensor, SensorManager.SENSOR_DELAY_GAME);
            }
        }
        // Covers resuming while the client is still connected, when onConnected does not fire
        // again.
        if (locationClient.isConnected()) {
            startLocationUpdates();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (wakeLock.isHeld()) {
            wakeLock.release();
        }
        // One call removes this listener from every sensor registered in onResume.
        sensorManager.unregisterListener(this);
        if (locationClient.isConnected()) {
            // Updates are removed only while connected; onStop then disconnects the client.
            LocationServices.FusedLocationApi.removeLocationUpdates(locationClient, this);
        }
    }

    /** The GPS snackbar. */
    public void handlePollTick() {
        MainActivity.showSettingsSnackbar(this, "Please enable GPS for location details", Settings.ACTION_LOCATION_SOURCE_SETTINGS);
    }

    /** The GPS snackbar, when asked again. */
    public void onTimerTick() {
        handlePollTick();
    }

    /** The network snackbar. */
    public void handleTimerTick() {
        MainActivity.showSettingsSnackbar(this, "Please enable WiFi or Mobile data", Settings.ACTION_WIFI_SETTINGS);
    }

    /** The Proceed button's listener, which schedules the GPS and network snackbars. */
    public class SunnyPollOwner implements DialogInterface.OnClickListener {
        /**
         * The outer activity, used wherever a Context is passed; the unqualified
         * getSharedPreferences and getSystemService calls below also go to the outer activity.
         */
        public final TinyCompassSunnyTheme theme = TinyCompassSunnyTheme.this;

        @Override
        public void onClick(DialogInterface dialog, int id) {
            // The dialog is closed first; the checks below run after that.
            dialog.cancel();
            // hasPassiveProvider is called twice: once for this toast and once to gate the GPS
            // timer.
            if (!TinyCompassSpeedoTheme.hasPassiveProvider(null, theme)) {
                Toast.makeText(theme, "GPS unsupportable device", Toast.LENGTH_SHORT).show();
            }
            SharedPreferences prefs = getSharedPreferences("MyPrefsFile", MODE_PRIVATE);
            // Read before the write at the end, so both timers in this click see the same
            // first-time value.
            boolean firstTime = prefs.getBoolean("show_first_time", true);
            LocationManager locationManager = (LocationManager) getSystemService(LOCATION_SERVICE);
            // The GPS timer is set only when GPS is off but a passive provider exists. The first
            // time it runs SunnyPollTask after 10000000 ms, otherwise SunnyRefreshTimerTask after
            // 10000 ms (ten seconds); both tasks receive this listener.
            if (!locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER) && TinyCompassSpeedoTheme.hasPassiveProvider(null, theme)) {
                new Timer(false).schedule(firstTime ? new SunnyPollTask(this) : new SunnyRefreshTimerTask(this), firstTime ? 10000000 : 10000);
            }
            if (!TinyCompassOctaTheme.isNetworkAvailable(getApplicationContext())) {
                // The network timer uses the same delays, with SunnyTimerTask the first time and
                // SunnyRefreshTask afterwards.
                new Timer(false).schedule(firstTime ? new SunnyTimerTask(this) : new SunnyRefreshTask(this), firstTime ? 10000000 : 10000);
            }
            // Cleared after scheduling, so later Proceed clicks use the 10000 ms delays.
            prefs.edit().putBoolean("show_first_time", false).apply();
        }
    }

    /** Shows the calibration snackbar when its timer fires. */
    public class SunnyThemeHolder extends TimerTask {
        public final Snackbar snackbar;

        public SunnyThemeHolder(Snackbar snackbar) {
            this.snackbar = snackbar;
        }

        @Override
        public void run() {
            // Timer runs its tasks on its own background thread, so the snackbar work is posted to
            // the UI thread.
            runOnUiThread(new SunnyThemeRefreshRunnable(this));
        }
    }

    /** Dismisses the calibration snackbar when its timer fires. */
    public class SunnyCallbackOwner extends TimerTask {
        public final Snackbar snackbar;

        public SunnyCallbackOwner(Snackbar snackbar) {
            this.snackbar = snackbar;
        }

        @Override
        public void run() {
            // Posted to the UI thread for the same reason as in SunnyThemeHolder, since the timer
            // thread is not the UI thread.
            runOnUiThread(new SunnyCallbackRunnable(this));
        }
    }
}
