/*
 * Runs the speedometer-styled compass screen. onCreate shows the layout when this theme's purchase
 * flag or the full theme pack's flag is stored in shared preferences; otherwise it hides the
 * layout and starts the purchase flow, whose result arrives in k. Sensor callbacks drive the
 * heading dial, the direction label and the magnetic field and light readouts. A GoogleApiClient
 * fused-location connection feeds onLocationChanged with fixes for the coordinates and the
 * accuracy icon. The lifecycle methods pair their resources: onStart connects and onStop
 * disconnects the client, and onResume acquires the wake lock and starts sensors and updates that
 * onPause releases.
 */
package com.cydelor.tinycompass;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.Typeface;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.location.Address;
import android.location.Criteria;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.PowerManager;
import android.provider.Settings;
import android.text.Html;
import android.util.Log;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertController;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.android.billingclient.api.Purchase;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GooglePlayServicesUtil;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.location.LocationListener;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationServices;
import com.google.android.material.snackbar.Snackbar;

import app.compass.handlers.SpeedoBillingListener;
import app.compass.handlers.SpeedoUnlockListener;
import app.compass.handlers.SpeedoSunTimesView;
import app.compass.handlers.SpeedoDelayedRunnable;
import app.compass.handlers.SpeedoRetryRunnable;
import app.compass.handlers.SpeedoThemeTimerTask;
import app.compass.handlers.SpeedoThemeTimerTaskAlt;
import app.compass.handlers.SpeedoThemeLoopTask;
import app.compass.handlers.SpeedoThemeFeedTask;
import app.compass.handlers.SunTimesFetchTask;

import com.readystatesoftware.systembartint.SystemBarTintManager;

import d.a.a.a.a_2;
import d.a.a.a.c_2;
import d.a.a.a.h;
import d.a.a.a.i;

import java.text.DateFormat;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONObject;

/**
 * Acts as its own listener for sensor events, fused location fixes and GoogleApiClient connection
 * callbacks, and also implements k for i. Views and services are public fields filled in onCreate,
 * so every callback depends on onCreate having run first.
 */
public class TinyCompassSpeedoTheme extends AppCompatActivity implements i, SensorEventListener, LocationListener, GoogleApiClient.ConnectionCallbacks, GoogleApiClient.OnConnectionFailedListener {
    public c_2  billingClient;
    public Toolbar toolbar;
    public ImageView dialImage,arrowImage,accuracySignal,sun_set_sun_icon,sunrise_icon,sunset_hills,
            accuracysignalIcon,ligotintensityicon;
    public TextView headingText,latiValue,longiValue,horizonaltalaccuracy, directionText,currentLocValue,magField,light,alt;
    public ProgressBar progress_tinycompas, progresLongi, progressLocation, progress_sunrise, progress_sun_set;
    public SensorManager sensorManager;
    public Sensor accelerometer,magnetometer,lightsensor;
    // The magnetic field and light listeners, unregistered when the screen is destroyed
    public SensorEventListener magneticFieldListener, lightSensorEventListener;
    /**
     * Angle where the dial's last rotation ended. onSensorChanged starts each new animation here
     * and then overwrites it, so consecutive readings animate without a jump.
     */
    public float lastAzimuth = 0f;
    public static final int DEFAULT_VALUE = 0;
    public String latitude,longitude;
    public List<String> titleList = new ArrayList<String>();
    /**
     * Kept across recreation: onSaveInstanceState writes it under "selected" and onCreate reads it
     * back. It stays -1 on a fresh start.
     */
    public int selectedIndex = -1;
    /**
     * Most recent fix delivered to onLocationChanged; null until the first one arrives.
     */
    public Location lastlocation;
    public PowerManager powermanager;
    /**
     * Built in onCreate with a 60 s interval and replaced by a 2 s request on every fix.
     * startLocationUpdates sends whichever instance the field holds at that moment.
     */
    public LocationRequest mlocationrequest;
    /**
     * Connected in onStart and disconnected in onStop. Location updates are requested only while
     * it reports isConnected.
     */
    public GoogleApiClient locationClient;
    /**
     * Created in onCreate only when a PowerManager is available, so it can stay null. Every
     * acquire and release call sits in a try block that logs any exception, including a null
     * reference.
     */
    public PowerManager.WakeLock wakelock;
    /**
     * Root content that onCreate makes visible only when a purchase flag is stored.
     */
    public CoordinatorLayout coordinatorLayout;
    public SharedPreferences prefs;
    /**
     * Name of the preferences file that holds this theme's purchase flag. The constructor sets it,
     * so it is ready before onCreate or markThemePurchased reads it.
     */
    public String prefsName;
    public TinyCompassSpeedoTheme() {
        new ArrayList<String>();
        prefsName = "tinycompass_speedo_theme";
    }


    /**
     * Records the theme as bought by writing true under the speedo theme key in the prefsName
     * file. onCreate reads the same key, so the next launch shows the layout without the purchase
     * flow. apply updates the in-memory preferences at once and writes to disk asynchronously.
     */
    public final void markThemePurchased() {
        prefs = getSharedPreferences(prefsName, MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putBoolean(getResources().getString(R.string.tinycompass_speedotheme_key),true);
        editor.apply();
    }

    /**
     * Handles the outcome of the purchase flow started in onCreate, with responseCode taken from
     * billingResult.a. On 0 with a non-null list, each purchase whose c() equals the theme id and
     * whose a() is 1 is sent for consumption unless d() is true, and the loop moves on. Any other
     * purchase shows an error toast, opens the theme package screen and finishes this one. Every
     * non-zero code goes through the else branch, which always ends with finish.
     */
    @Override
    public void k(h billingResult, List<Purchase> purchases) {
        int responseCode = billingResult.a;
        if (responseCode == 0 && purchases != null) {
            for (Purchase purchase : purchases) {
                if (purchase.c().equals("tinycompass_speedotheme") && purchase.a() == 1) {
                    if (!purchase.d()) {
                        String purchaseToken = purchase.b();
                        // A missing token stops processing here with an exception, before any
                        // consume request is built.
                        if (purchaseToken == null) {
                            throw new IllegalArgumentException("Purchase token must be set");
                        }
                        a_2 consumeParams = new a_2();
                        consumeParams.a = purchaseToken;
                        // billingClient is assigned only in onCreate's unpurchased branch, so this
                        // call depends on k being reached through that flow. SpeedoUnlockListener
                        // receives the activity.
                        billingClient.a(consumeParams, new SpeedoUnlockListener(this));
                    }
                    // Skips the error path below for the matching product, whether or not it
                    // needed consuming.
                    continue;
                }
                // Reached for every purchase that does not match the theme id with state 1. Each
                // such entry repeats the toast and the navigation.
                Toast.makeText(this, "Unable to handle billing process.!", Toast.LENGTH_SHORT).show();
                startActivity(new Intent(this, TinyCompassThemePackage.class));
                this.overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
                finish();
            }
        } else {
            Intent intent;
            // Code 1 returns to the theme package screen, and the finish call after the branches
            // closes this one.
            if (responseCode == 1) {
                // user canceled
                Log.d("TinyCompass", "User Canceled " + responseCode);
                Toast.makeText(this, "Billing canceled.!", Toast.LENGTH_SHORT).show();
                intent = new Intent(this, TinyCompassThemePackage.class);
                startActivity(intent);
                this.overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
            } else if (responseCode == 7) {
                // item already owned
                Toast.makeText(this, "Speedo skin already purchased.", Toast.LENGTH_SHORT).show();
                // Code 7 stores the flag first, so the restarted instance of this screen finds it
                // in onCreate and shows the layout instead of starting the purchase again.
                markThemePurchased();
                startActivity(new Intent(this, TinyCompassSpeedoTheme.class));
            } else {
                // Code -3 and every other code share the navigation below and differ only in the
                // toast and the log line.
                if (responseCode == -3) {
                    // service timeout
                    Toast.makeText(this, "Billing service Timeout.!", Toast.LENGTH_SHORT).show();
                    intent = new Intent(this, TinyCompassThemePackage.class);
                } else {
                    Log.d("TinyCompass", "Unable to process billing.!" + responseCode);
                    Toast.makeText(this, "Unable to process billing.!", Toast.LENGTH_SHORT).show();
                    intent = new Intent(this, TinyCompassThemePackage.class);
                }
                startActivity(intent);
                this.overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
            }
            // Runs for every non-zero code, so each branch leaves only the screen it started.
            finish();
        }
    }

    /**
     * Builds the whole screen in one pass. The steps are the purchase gate, window flags, the
     * sun-times request, the Play services check, the location client, view lookups, sensor
     * listeners, the calibration or missing-sensor prompts, a one-off last-known-location display
     * and toolbar setup. The location client is only built here; onStart connects it.
     */
    @SuppressLint("SourceLockedOrientationActivity")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        int currentApiVersion = Build.VERSION.SDK_INT;
        super.onCreate(savedInstanceState);
        setContentView(R.layout.tinycompass_speedotheme);
        // On API 23 and below, a disabled GPS provider produces a reminder toast, and setup
        // continues either way.
        if (currentApiVersion <= 23) {
            boolean enabled;
            LocationManager lm = (LocationManager) getSystemService(LOCATION_SERVICE);
            enabled = lm.isProviderEnabled(LocationManager.GPS_PROVIDER);

            if(!enabled) {
                Toast.makeText(this, "Please enable GPS for precise location services.", Toast.LENGTH_SHORT).show();
            }
        }

        titleList.add("tinycompass_speedotheme");
        coordinatorLayout = findViewById(R.id.compass_speedotheme_coordlayout);
        // The complete theme pack keeps its own preferences file. Either that flag or this theme's
        // flag unlocks the layout.
        SharedPreferences prefs1 = getSharedPreferences("tinycompass_complete_theme_pack",MODE_PRIVATE);

        prefs = getSharedPreferences(prefsName, MODE_PRIVATE);
        boolean speedo_theme_purchased = prefs.getBoolean(getResources().getString(R.string.tinycompass_speedotheme_key),false);

        boolean complete_theme_pack_purchased = prefs1.getBoolean(getResources().getString(R.string.tinycompass_completethemepack_key),false);

        // With either purchase recorded, the content is shown and billingClient stays null.
        // Otherwise the content is hidden, a d_2 built with this activity in two arguments is
        // stored in billingClient, and its e method is called with a SpeedoBillingListener.
        if (speedo_theme_purchased || complete_theme_pack_purchased ) {
            coordinatorLayout.setVisibility(View.VISIBLE);
        } else {
            coordinatorLayout.setVisibility(View.GONE);
            d.a.a.a.d_2 billingClientImpl = new d.a.a.a.d_2(null, this, this);
            billingClient = billingClientImpl;
            billingClientImpl.e(new SpeedoBillingListener(this));
        }

        // Keeps the display awake only when ThemeHelpers.keepScreenOn returns true.
        boolean keepdisplayon = d.b.a.c.ThemeHelpers.keepScreenOn(this);
        if(keepdisplayon){
            this.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        }

        // When ThemeHelpers.fullScreen is true, sticky immersive flags hide both system bars, and
        // FLAG_LAYOUT_NO_LIMITS lets the window extend under them.
        boolean actionbarvisibility = d.b.a.c.ThemeHelpers.fullScreen(this);
        if(actionbarvisibility){
            View decorView = getWindow().getDecorView();
            // Hide status bar and navigation bar
            int uiOption2 = View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                    | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                    | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                    | View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                    | View.SYSTEM_UI_FLAG_FULLSCREEN
                    | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION;
            decorView.setSystemUiVisibility(uiOption2);
            getWindow().setFlags(
                    WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS,
                    WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
        }
        sunset_hills = findViewById(R.id.sunset_hills);
        sun_set_sun_icon = findViewById(R.id.sun_set_sun_icon);
        sunrise_icon = findViewById(R.id.sunrise_icon);

        // Brings the hills and the sunrise icon above their sibling views before the rotate
        // animations start.
        sunset_hills.bringToFront();
        sunrise_icon.bringToFront();
        // Each icon loads its own instance of the same rotate animation resource.
        Animation animation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.rotate);
        sunrise_icon.startAnimation(animation);
        Animation animation1 = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.rotate);
        sun_set_sun_icon.startAnimation(animation1);


        //Sun rise and Sun set calculation using API
        Calendar c = Calendar.getInstance();
        // Day, month and year are formatted separately from one Calendar reading. They are later
        // joined with dots into a two-digit day, two-digit month and four-digit year string for
        // the sun-times request.
        SimpleDateFormat day = new SimpleDateFormat("dd");
        SimpleDateFormat month = new SimpleDateFormat("MM");
        SimpleDateFormat year = new SimpleDateFormat("yyyy");
        String formatteddate = day.format(c.getTime()); //receives day in 2 digit
        String formattedmonth = month.format(c.getTime()); //will get month in 2 digit
        String formattedyear = year.format(c.getTime()); //will get year in 4 digit
        c.getTimeZone();


        progress_sunrise = findViewById(R.id.progress_sunrise);
        progress_sun_set = findViewById(R.id.progress_sunset);


        // When online, the sun-times task starts with the last-known coordinates. When offline,
        // the two sun progress bars are made visible and no request is sent.
        boolean connectionlive = d.b.a.c.ThemeHelpers.isNetworkConnected(getApplicationContext());
        if(connectionlive){
            // SunTimesFetchTask is an AsyncTask that yields a JSONObject. It is constructed around
            // a SpeedoSunTimesView that holds this activity.
            AsyncTask<String, Void, JSONObject> mrequest = new SunTimesFetchTask(new SpeedoSunTimesView(this));
            LocationManager mlocManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
            Location location;
            try {
                // Reads the passive provider's cached fix. latitude and longitude are set only
                // when that fix exists and an enabled provider matches fine accuracy at no cost.
                location = mlocManager.getLastKnownLocation(LocationManager.PASSIVE_PROVIDER);
                Criteria mcriteria = new Criteria();
                mcriteria.setAccuracy(Criteria.ACCURACY_FINE);
                mcriteria.setCostAllowed(false);
                String provider = mlocManager.getBestProvider(mcriteria, true);
                if (provider != null && location != null) {
                    double   lat = location.getLatitude();
                    double lon = location.getLongitude();
                    latitude = String.valueOf(lat);
                    longitude = String.valueOf(lon);
                }

            } catch (Exception localException) {
                // Any failure here is logged, such as a SecurityException when location permission
                // is missing. The request still goes out with whatever the fields hold, which is
                // null on a first launch.
                localException.printStackTrace();
            }
            String s = formatteddate + "." + formattedmonth + "." + formattedyear;
            // Arguments are passed in the order latitude, longitude, date string.
            mrequest.execute(latitude,longitude,s);
        }else {
            progress_sunrise.setVisibility(View.VISIBLE);
            progress_sun_set.setVisibility(View.VISIBLE);
        }


        // A result of 0 means Play services are usable. Any other code shows the library's error
        // dialog with request code 0 and logs the failure, but setup continues.
        int connectionResult = GooglePlayServicesUtil.isGooglePlayServicesAvailable(this);
        boolean mServiceAvailable = (connectionResult == 0);
        if(!mServiceAvailable){
            Dialog dialog = GooglePlayServicesUtil.getErrorDialog(connectionResult, this, 0);
            dialog.show();
            mServiceAvailable = false;
        }
        if(!mServiceAvailable){
            Log.d("TinyCompass","Google Play Services Not Available...");
        }
        // The first request asks for updates every 60 s, no faster than every 3 s, at high
        // accuracy. onLocationChanged replaces it with a faster request after the first fix.
        mlocationrequest = new LocationRequest();
        mlocationrequest.setInterval(60000);
        mlocationrequest.setFastestInterval(3000);
        mlocationrequest.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);
        // The client reports to onConnected, onConnectionSuspended and onConnectionFailed on this
        // activity. connect is called later, in onStart.
        GoogleApiClient.Builder googleApiClientBuilder = new GoogleApiClient.Builder(this);
        googleApiClientBuilder.addApi(LocationServices.API);
        googleApiClientBuilder.addConnectionCallbacks(this);
        googleApiClientBuilder.addOnConnectionFailedListener(this);
        locationClient = googleApiClientBuilder.build();


        dialImage = ((ImageView)findViewById(R.id.tinycompass_design2_dial));
        headingText = ((TextView)findViewById(R.id.tvHeading));

        latiValue = ((TextView)findViewById(R.id.latiValue));
        longiValue = ((TextView)findViewById(R.id.longiValue));
        alt = findViewById(R.id.altitude);
        horizonaltalaccuracy = findViewById(R.id.hori_accuracy);
        accuracysignalIcon = ((ImageView)findViewById(R.id.accuracy_signal_icon));
        directionText = findViewById(R.id.directionText);
        currentLocValue = findViewById(R.id.currentLocValue);
        arrowImage = ((ImageView)findViewById(R.id.compassArrow));

        progress_tinycompas = findViewById(R.id.progressLati);
        progresLongi = findViewById(R.id.progressLong);
        progressLocation = findViewById(R.id.progressLocation);

        magField = findViewById(R.id.mag_field);
        light = findViewById(R.id.light);
        accuracySignal = findViewById(R.id.accuracy_signal);
        ligotintensityicon = findViewById(R.id.lightintensity_icon);
        final RadioButton themePack = findViewById(R.id.location_container);
        final CardView cardView = findViewById(R.id.cardview_location_container);
        final CardView dummyview = findViewById(R.id.dummy_view);




        // Restores the value that onSaveInstanceState saved under "selected".
        if (savedInstanceState != null)
            selectedIndex = savedInstanceState.getInt("selected");
        PackageManager pm = getPackageManager();
            sensorManager = ((SensorManager) this.getSystemService(Context.SENSOR_SERVICE));

            if (sensorManager != null) {
                accelerometer = sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
            }
            magnetometer = sensorManager.getDefaultSensor(Sensor.TYPE_MAGNETIC_FIELD);
            if(magnetometer != null) {
                magneticFieldListener = new SensorEventListener() {
                    @Override
                    public void onSensorChanged(SensorEvent sensorEvent){
                        // Shows the total field strength. Each axis is rounded before the
                        // magnitude is taken, and the formatted text is parsed back to an int to
                        // pick an icon. Example: axes 20, -30 and 40 give sqrt(2900) ≈ 53.85,
                        // shown as "54 µT" with the low icon.
                        float x = Math.round(sensorEvent.values[SensorManager.DATA_X]);
                        float y = Math.round(sensorEvent.values[SensorManager.DATA_Y]);
                        float z = Math.round(sensorEvent.values[SensorManager.DATA_Z]);
                        double combinedField = Math.sqrt(x*x + y*y +z*z);



                        String magvalue = String.format("%.0f", combinedField);
                        magField.setText(Html.fromHtml(magvalue + " \u00B5T"));
                        int magnetResultsIntValue = Integer.parseInt(magvalue);

                        // The bands are 0 to 100 low, 101 to 200 medium and above 200 high. The
                        // final else is reachable only by a negative value and also shows low.
                        if(magnetResultsIntValue >= 0 && magnetResultsIntValue <= 100) {
                            accuracySignal.setImageResource(R.drawable.magnetic_field_low);
                        } else if(magnetResultsIntValue > 100 && magnetResultsIntValue <= 200){
                            accuracySignal.setImageResource(R.drawable.magnetic_field_medium);
                        }else if(magnetResultsIntValue > 200 ){
                            accuracySignal.setImageResource(R.drawable.magnetic_field_high);
                        } else {
                            accuracySignal.setImageResource(R.drawable.magnetic_field_low);
                        }


                    }
                    @Override
                    public void onAccuracyChanged(Sensor sensor, int i){

                    }
                };
                // Registered at the normal rate and removed only in onDestroy, so this listener
                // keeps running while the activity is paused.
                sensorManager.registerListener(magneticFieldListener, magnetometer,sensorManager.SENSOR_DELAY_NORMAL);

            } else {
                // No compass meter available
                magField.setVisibility(View.GONE);
                accuracySignal.setVisibility(View.GONE);
            }
            lightsensor = sensorManager.getDefaultSensor(Sensor.TYPE_LIGHT);
            if(lightsensor != null ){
                lightSensorEventListener = new SensorEventListener() {
                    @Override
                    public void onSensorChanged(SensorEvent sensorEvent) {
                        // Rounds the first lux value to a whole number, so 152.6 becomes "153
                        // lux". The icon is made visible on each reading.
                        float lightvalue = Math.round(sensorEvent.values[0]);
                        String formattedlightvalue = String.format("%.0f", lightvalue);
                        light.setText(Html.fromHtml(formattedlightvalue + " lux"));
                        ligotintensityicon.setVisibility(View.VISIBLE);
                    }

                    @Override
                    public void onAccuracyChanged(Sensor sensor, int i) {

                    }
                };
                // Also stays registered until onDestroy.
                sensorManager.registerListener(lightSensorEventListener, lightsensor, sensorManager.SENSOR_DELAY_NORMAL);
            } else{
                light.setVisibility(View.GONE);
                ligotintensityicon.setVisibility(View.GONE);
            }
            // Registers this activity for accelerometer events at game rate. onResume later
            // removes this listener from every sensor and registers it for the orientation sensor,
            // so after that onSensorChanged reads orientation azimuths.
            sensorManager.registerListener(this, accelerometer,
                    SensorManager.SENSOR_DELAY_GAME);

                // The calibration hint needs both a magnetometer and the accelerometer feature.
                // Without either, the missing-sensor dialog is shown instead.
                boolean hasAccelerometer = pm.hasSystemFeature(PackageManager.FEATURE_SENSOR_ACCELEROMETER);
                if (sensorManager.getDefaultSensor(Sensor.TYPE_MAGNETIC_FIELD) != null && hasAccelerometer) {
                    Snackbar mSnackBar = Snackbar.make(findViewById(android.R.id.content), "Rotate device in \u221E direction to calibrate data", Snackbar.LENGTH_INDEFINITE);
                    View view = mSnackBar.view;
                    TextView mSnackbarText = view.findViewById(R.id.snackbar_text);
                    mSnackbarText.setTextColor(getResources().getColor(R.color.white));
                    mSnackbarText.setTypeface(mSnackbarText.getTypeface(), Typeface.NORMAL);
                    view.setPadding(0, 0, 0, 0);
                    // show_first_time in MyPrefsFile is shared with the dialog branch below.
                    // Whichever code first reads true sets it to false, so later launches take the
                    // short-delay paths.
                    final SharedPreferences sharedPreferences3= getSharedPreferences("MyPrefsFile", MODE_PRIVATE);
                    Timer mTimerSnackbar;
                    // A first launch schedules SpeedoReloadTask after 1,000,000 ms, about 16.7
                    // minutes; later launches schedule SpeedoRetryTask after 1.2 s. Each uses its
                    // own non-daemon Timer, and the snackbar itself is shown right away below.
                    if(sharedPreferences3.getBoolean("show_first_time", true)) {
                        mTimerSnackbar = new Timer(false);
                        // The task only posts SpeedoDelayedRunnable to the UI thread. Timer runs
                        // tasks on its own background thread, and views must be touched on the
                        // main thread.
                        TimerTask showSnackbarRepeatedly = new SpeedoReloadTask(mSnackBar) {
                            @Override
                            public void run() {
                                runOnUiThread(new SpeedoDelayedRunnable(this));
                            }


                        };
                        mTimerSnackbar.schedule(showSnackbarRepeatedly,1000000);
                        sharedPreferences3.edit().putBoolean("show_first_time", false).apply();
                    } else{
                        mTimerSnackbar =  new Timer(false);
                        TimerTask showSnackbarRepeatedly = new SpeedoRetryTask(mSnackBar) {
                            @Override
                            public void run() {
                                runOnUiThread(new SpeedoRetryRunnable(this));
                            }

                        };
                        mTimerSnackbar.schedule(showSnackbarRepeatedly, 1200);
                    }
                    // OK dismisses the indefinite snackbar through dispatchDismiss.
                    mSnackBar.setAction("OK", new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            mSnackBar.dispatchDismiss(3);

                        }
                    });
                    mSnackBar.setActionTextColor(getResources().getColor(R.color.colorAccent));
                    mSnackBar.show();
                } else {
                        // The dialog is made non-cancelable, so it closes only through Proceed or
                        // Close.
                        AlertDialog.Builder mAlertBuilder = new AlertDialog.Builder(this);
                        AlertController.AlertParams alertParams = mAlertBuilder.P;
                        alertParams.mTitle = "Magnetic Sensor Not Found!";
                        alertParams.mCancelable = (false);
                        alertParams.mMessage = ("This device doesn't have magnetic (accelerometer) sensor. Though, you can proceed for further information.");
                        alertParams.mCancelable = (false);
                        // Proceed closes the dialog, then acts in three steps. It warns when the
                        // passive provider is absent, schedules a GPS reminder when GPS is off but
                        // the passive provider exists, and schedules a network reminder when
                        // offline. The same show_first_time flag picks a 10,000,000 ms delay
                        // (about 2.8 hours) on a first launch, or 10 s afterwards.
                        DialogInterface.OnClickListener positiveButtonClickListener = new SpeedoThemeTimerHolder() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int i) {
                                dialogInterface.cancel();
                                LocationManager localLocationManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);

                                if (!hasPassiveProvider(TinyCompassSpeedoTheme.this, TinyCompassSpeedoTheme.this)) {
                                    Toast.makeText(TinyCompassSpeedoTheme.this, "GPS unsupportable device", Toast.LENGTH_SHORT).show();
                                    Toast localToast = Toast.makeText(TinyCompassSpeedoTheme.this, "Your device display ON for this activity",Toast.LENGTH_SHORT);
                                    localToast.setGravity(Gravity.CENTER_VERTICAL, 0, 0);
                                    localToast.show();
                                }
                                if(!localLocationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
                                    if (hasPassiveProvider(TinyCompassSpeedoTheme.this, TinyCompassSpeedoTheme.this)) {
                                        final SharedPreferences sharedPreferences1 = getSharedPreferences("MyPrefsFile", MODE_PRIVATE);
                                        Timer mTimerToast;
                                        if(sharedPreferences1.getBoolean("show_first_time", true)) {

                                            mTimerToast = new Timer(false);
                                            // The tasks receive this listener, whose theme field
                                            // gives them the enclosing activity.
                                            TimerTask showToastRepeatedly = new SpeedoThemeTimerTask(this);
                                            mTimerToast.schedule(showToastRepeatedly, 10000000);
                                            sharedPreferences1.edit().putBoolean("show_first_time", false).apply();
                                        } else{
                                            mTimerToast =  new Timer(false);
                                            TimerTask showToastRepeatedlyAlt = new SpeedoThemeTimerTaskAlt(this);
                                            mTimerToast.schedule(showToastRepeatedlyAlt, 10000);

                                        }
                                    }
                                }

                                if (!isNetworkAvailable(getApplicationContext())) {
                                    final SharedPreferences sharedPreferences2 = getSharedPreferences("MyPrefsFile", MODE_PRIVATE);
                                    Timer mTimerSnackbar;
                                    if(sharedPreferences2.getBoolean("show_first_time",true)){
                                        mTimerSnackbar = new Timer(false);
                                        TimerTask rem1 = new SpeedoThemeLoopTask(this);
                                        mTimerSnackbar.schedule(rem1,10000000);
                                        sharedPreferences2.edit().putBoolean("show_first_time",false).apply();
                                    } else {
                                        mTimerSnackbar = new Timer(false);
                                        TimerTask reminderTask = new SpeedoThemeFeedTask(this);
                                        mTimerSnackbar.schedule(reminderTask, 10000);
                                    }
                                }
                            }
                        };
                        alertParams.mPositiveButtonText = "Proceed";
                        alertParams.mPositiveButtonListener = positiveButtonClickListener;

                        // Close opens MainActivity without finishing this activity.
                        final DialogInterface.OnClickListener negativeButtonClickListener = new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int i) {
                                Intent intent = new Intent(TinyCompassSpeedoTheme.this, MainActivity.class);
                                startActivity(intent);
                            }
                        };

                        alertParams.mNegativeButtonText ="Close";
                        alertParams.mNegativeButtonListener =(negativeButtonClickListener);

                        mAlertBuilder.create().show();
                    }

            // Independent of the branch above: with a magnetometer but no active network, an
            // indefinite snackbar offers a shortcut to the Wi-Fi settings.
            if (sensorManager.getDefaultSensor(Sensor.TYPE_MAGNETIC_FIELD) != null && !isNetworkAvailable(getApplicationContext())) {
                Snackbar mSnackBar1 = Snackbar.make(findViewById(android.R.id.content), "Network not found", Snackbar.LENGTH_INDEFINITE);
                View view1 = mSnackBar1.view;
                TextView mSnackbarText1 = view1.findViewById(R.id.snackbar_text);
                mSnackbarText1.setTextColor(getResources().getColor(R.color.white));
                mSnackbarText1.setTypeface(mSnackbarText1.getTypeface(), Typeface.NORMAL);
                view1.setPadding(0, 0, 0, 0);
                mSnackBar1.setAction("ENABLE", new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Intent intent = new Intent(Settings.ACTION_WIFI_SETTINGS);
                        startActivity(intent);
                        mSnackBar1.dispatchDismiss(3);

                    }
                });
                mSnackBar1.setActionTextColor(getResources().getColor(R.color.colorAccent));
                mSnackBar1.show();
            }
            sensorManager = (SensorManager) getSystemService(Context.SENSOR_SERVICE);
            int fineLocationPermissionResult = ContextCompat.checkSelfPermission(getApplicationContext(), Manifest.permission.ACCESS_FINE_LOCATION);
            int coarseLocationPermissionResult = ContextCompat.checkSelfPermission(getApplicationContext(), Manifest.permission.ACCESS_COARSE_LOCATION);
            // Permission is requested only when neither fine nor coarse location is granted. The
            // answer arrives in onRequestPermissionsResult with request code 101.
            if (fineLocationPermissionResult != PackageManager.PERMISSION_GRANTED
                    && coarseLocationPermissionResult != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION}, 101);
            }
            LocationManager lm = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
            boolean gps_enabled = lm.isProviderEnabled(LocationManager.GPS_PROVIDER);
            Location location;
            LocationManager mlocManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
        // Fills coordinates, altitude and address once from the passive provider's cached fix, so
        // values can appear before the first fused update. Without a cached fix or an enabled
        // provider, the spinners stay until onLocationChanged hides them.
        try {
            location = mlocManager.getLastKnownLocation(LocationManager.PASSIVE_PROVIDER);
            Criteria mcriteria = new Criteria();
            mcriteria.setAccuracy(Criteria.ACCURACY_FINE);
            mcriteria.setCostAllowed(false);
            String provider = mlocManager.getBestProvider(mcriteria, true);

            if (provider != null && location != null) {
                double lat = location.getLatitude();
                double lon = location.getLongitude();
                double altitude = location.getAltitude();

                // Locale.US keeps a dot as the decimal separator. The altitude string is parsed
                // back, so a value that rounds to 0 shows "-", and 912.4 shows "912 M".
                String lati = String.format(Locale.US,"%.3f", lat);
                String longi = String.format(Locale.US,"%.3f", lon);
                String altitudestring = String.format(Locale.US,"%.0f", altitude);
                int altitudeLength = Integer.parseInt(altitudestring);
                if (altitudeLength == 0) {
                    alt.setText("-");
                } else {
                    alt.setText( altitudestring + " M");
                }
                // The sign picks the hemisphere letter, with 0 counting as north, and the
                // bracketed degree-minute-second text follows. Example: 12.9716 shows
                // "12.972°N(12°58'18"N)".
                if(lat >=0.0d ){
                    latiValue.setText(lati + "\u00B0" +"N" + formatLatitude(location.getLatitude()));

                }else {
                    latiValue.setText(lati + "\u00B0"+"S" + formatLatitude(location.getLatitude()));

                }
                progress_tinycompas.setVisibility(View.GONE);

                if(lon >=0.0d ){
                    longiValue.setText(longi + "\u00B0" +"E" + formatLongitude(location.getLongitude()));

                }else {
                    longiValue.setText(longi + "\u00B0"+"W" + formatLongitude(location.getLongitude()));

                }
                progresLongi.setVisibility(View.GONE);
                Geocoder geocoder;
                geocoder = new Geocoder(this, Locale.getDefault());
                // The Geocoder may wait on the network, so it runs off the main thread
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        List<Address> addresses;
                        try {
                            addresses = geocoder.getFromLocation(location.getLatitude(), location.getLongitude(), 1); // at most 1 result

                            // An empty result makes get(0) throw. The catch logs it and leaves the
                            // address text and its spinner as they were.
                            final String cityname = addresses.get(0).getAddressLine(0);
                            // The address text is posted back with runOnUiThread, because views
                            // may only be changed on the main thread.
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    currentLocValue.setText(cityname);
                                    progressLocation.setVisibility(View.GONE);
                                }
                            });
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }).start();

            }
        } catch (Exception localException) {
            localException.printStackTrace();
        }

        // Below Lollipop the status bar is tinted through SystemBarTintManager. From API 21 the
        // window draws its own bar background in colorPrimaryDark.
        if (currentApiVersion < Build.VERSION_CODES.LOLLIPOP) {
            int color = Color.parseColor("#D82020");
            SystemBarTintManager tintManager = new SystemBarTintManager(this);
            tintManager.setStatusBarTintEnabled(true);
            tintManager.setStatusBarTintColor(color);
            tintManager.setNavigationBarTintEnabled(true);
        }
        if (currentApiVersion >= 21) {
            Window window = this.getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.setStatusBarColor(this.getResources().getColor(R.color.colorPrimaryDark));
        }
        // The navigation icon calls onBackPressed, which opens MainActivity and finishes this
        // screen.
        toolbar = findViewById(R.id.toolbar_primary);
        toolbar.setLogo(getResources().getDrawable(R.drawable.premium_member));
        setSupportActionBar(toolbar);
        if(getSupportActionBar() != null){
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowHomeEnabled(true);
            getSupportActionBar().setHomeButtonEnabled(true);
        }
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    onBackPressed();
                }
            });

        // SCREEN_BRIGHT_WAKE_LOCK keeps the screen on and bright while held. It is acquired in
        // onResume, not here.
        powermanager = (PowerManager) getSystemService(Context.POWER_SERVICE);
        if(powermanager != null) {
            wakelock = powermanager.newWakeLock(PowerManager.SCREEN_BRIGHT_WAKE_LOCK, getClass().getName());
        }
    }


    /**
     * Check for PASSIVE location provider
     */
    public static boolean hasPassiveProvider(TinyCompassSpeedoTheme theme, Context context) {
        // Returns false when the LocationManager or its provider list is null. Otherwise it
        // returns true only if getAllProviders names the passive provider, whether or not that
        // provider is enabled.
        LocationManager locmngr = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        if (locmngr != null) {
            List<String> providers = locmngr.getAllProviders();
            if (providers != null) {
                return providers.contains(LocationManager.PASSIVE_PROVIDER);
            }
        }
        return false;
    }

    /**
     * Shows an indefinite GPS prompt whose ENABLE action opens the location-source settings and
     * then dismisses the snackbar. The view padding is zeroed and the text set to white at normal
     * weight, as in the other prompts.
     */
    public void showEnableGpsSnackbar(){
        final Snackbar mSnackBar2= Snackbar.make(findViewById(android.R.id.content), "Please enable GPS for location details", Snackbar.LENGTH_INDEFINITE);
        View view2 = mSnackBar2.view;
        TextView mSnackbarText2 = view2.findViewById(R.id.snackbar_text);
        mSnackbarText2.setTextColor(getResources().getColor(R.color.white));
        mSnackbarText2.setTypeface(mSnackbarText2.getTypeface(), Typeface.NORMAL);
        view2.setPadding(0,0,0,0);
        mSnackBar2.setAction("ENABLE", new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent1 = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                startActivity(intent1);
                mSnackBar2.dispatchDismiss(3);
            }
        });
        mSnackBar2.setActionTextColor(getResources().getColor(R.color.colorPrimary));
        mSnackBar2.show();

    }

    /**
     * Same construction as the GPS prompt, but ENABLE opens the Wi-Fi settings and the action text
     * uses colorAccent.
     */
    public void showEnableWifiSnackbar(){
        final Snackbar mSnackBar4= Snackbar.make(findViewById(android.R.id.content),"Please enable WiFi or Mobile data", Snackbar.LENGTH_INDEFINITE);
        View view3 = mSnackBar4.view;
        TextView mSnackbarText4 = view3.findViewById(R.id.snackbar_text);
        mSnackbarText4.setTextColor(getResources().getColor(R.color.white));
        mSnackbarText4.setTypeface(mSnackbarText4.getTypeface(), Typeface.NORMAL);
        view3.setPadding(0,0,0,0);
        mSnackBar4.setAction("ENABLE", new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(Settings.ACTION_WIFI_SETTINGS);
                startActivity(intent);
                mSnackBar4.dispatchDismiss(3);

            }
        });
        mSnackBar4.setActionTextColor(getResources().getColor(R.color.colorAccent));
        mSnackBar4.show();
    }


    /**
     * Runs for every fused update. It shows the horizontal accuracy, hands the coordinate text to
     * MainActivity.showCoordinates, hides the three spinners and picks an accuracy icon. It also
     * swaps mlocationrequest for a 2 s / 1 s high-accuracy request, which takes effect only the
     * next time startLocationUpdates runs, from onResume or onConnected.
     */
    @Override
    public void onLocationChanged(Location location) {
        Log.d("TinyCompass", "Firing onLocationChanged...");
        lastlocation = location;

        Date localDate = new Date();
        String str2 = DateFormat.getTimeInstance().format(localDate);
        Log.d("TinyCompass", "UI update initiated...");
        if (lastlocation != null) {
            String lati = String.valueOf(lastlocation.getLatitude());
            String longi = String.valueOf(lastlocation.getLongitude());
            double accuracy = lastlocation.getAccuracy();
            // Accuracy in metres is rounded with Locale.US and parsed back to an int for the bands
            // below.
            String hrAccu = String.format(Locale.US,"%.0f", accuracy);


            horizonaltalaccuracy.setText(Html.fromHtml(hrAccu + " M"));
            // Each update shows its coordinates, altitude and address
            MainActivity.showCoordinates(this, lastlocation, latiValue, longiValue, alt, currentLocValue);
            progress_tinycompas.setVisibility(View.GONE);
            progresLongi.setVisibility(View.GONE);
            progressLocation.setVisibility(View.GONE);
            int hrAccuLength = Integer.parseInt(hrAccu);

            mlocationrequest = new LocationRequest();
            mlocationrequest.setInterval(2000);
            mlocationrequest.setFastestInterval(1000);
            mlocationrequest.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);
            // The bands are: up to 20 m gives full signal, 21 to 50 gives 75, 51 to 100 gives 50,
            // 101 to 200 gives 25, and anything else gives 0. Example: 35.4 m rounds to 35 and
            // shows accuracy_signal_75.
            if (hrAccuLength >= 0 && hrAccuLength <= 20) {
                accuracysignalIcon.setImageResource(R.drawable.accuracy_signal_100);
            } else if (hrAccuLength > 20 && hrAccuLength <= 50) {
                accuracysignalIcon.setImageResource(R.drawable.accuracy_signal_75);
            } else if (hrAccuLength > 50 && hrAccuLength <= 100) {
                accuracysignalIcon.setImageResource(R.drawable.accuracy_signal_50);
            } else if (hrAccuLength > 100 && hrAccuLength <= 200) {
                accuracysignalIcon.setImageResource(R.drawable.accuracy_signal_25);
            } else {
                accuracysignalIcon.setImageResource(R.drawable.accuracy_signal_0);
            }

        } else {
            Log.d("TinyCompass","location is null...");
        }
    }

    /**
     * Returns without action unless fine or coarse permission is granted. Otherwise it subscribes
     * this activity to fused updates with the current mlocationrequest. The client must already be
     * connected, and both callers check isConnected first.
     */
    public void startLocationUpdates(){
        int fineLocationPermissionResult = ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION);
        int coarseLocationPermissionResult = ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION);

        if (fineLocationPermissionResult != PackageManager.PERMISSION_GRANTED && coarseLocationPermissionResult != PackageManager.PERMISSION_GRANTED){
            return;
        }
        LocationServices.FusedLocationApi.requestLocationUpdates(locationClient, mlocationrequest, this);
        Log.d("TinyCompass", "Location update started...: ");
    }

    /**
     * Undoes onResume. It releases the wake lock, removes this activity from every sensor it
     * listens to, and stops fused updates while the client is connected. The magnetic and light
     * listeners stay registered until onDestroy. A failed release is caught and logged.
     */
    @Override
    public void onPause(){
        super.onPause();
        try {
            wakelock.release();
        } catch(Exception pause){
            pause.printStackTrace();
            Log.e("onPause", pause.getMessage());
        }

        sensorManager.unregisterListener(this);

        if (locationClient.isConnected()){
            LocationServices.FusedLocationApi.removeLocationUpdates(locationClient, this);
            Log.d("TinyCompass", "Location update stopped...");
        }
    }

    /**
     * Removes the two separate listeners that onCreate registered for the magnetometer and the
     * light sensor.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        sensorManager.unregisterListener(magneticFieldListener);
        sensorManager.unregisterListener(lightSensorEventListener);
    }

    /**
     * Acquires the wake lock, then re-registers sensors. unregisterListener(this) removes this
     * listener from every sensor, including the accelerometer just registered and the one from
     * onCreate. After this method it receives only orientation events at game rate.
     */
    @Override
    public void onResume(){
        super.onResume();
        try {
            wakelock.acquire();
        } catch (Exception resume){
            resume.printStackTrace();
            Log.e("onResume", resume.getMessage());
        }
        if(accelerometer != null){
            sensorManager.registerListener(this, accelerometer,SensorManager.SENSOR_DELAY_GAME);
        }

        sensorManager.unregisterListener(this);

        sensorManager.registerListener(this,sensorManager.getDefaultSensor(Sensor.TYPE_ORIENTATION),SensorManager.SENSOR_DELAY_GAME);


        // Runs only when the client is already connected. On a fresh start, connect from onStart
        // completes asynchronously, and onConnected requests the updates instead.
        if (locationClient.isConnected()) {
            startLocationUpdates();
            Log.d("TinyCompass", "Location update resumed...");
        }
    }

    /**
     * Suspension is ignored; nothing here restarts updates.
     */
    @Override
    public void onConnectionSuspended(int cause) {
    }

    /**
     * A failure is only logged, with no resolution attempted, so the screen runs without fused
     * updates.
     */
    @Override
    public void onConnectionFailed(ConnectionResult connectionResult) {
        Log.d("TinyCompass", "Connection failed: " + connectionResult.toString());
    }

    /**
     * Called after connect from onStart succeeds. It confirms the connection and starts updates.
     */
    @Override
    public void onConnected(Bundle connectionHint) {

        if (locationClient.isConnected()){
            Log.d("TinyCompass", "Connected...: " + locationClient.isConnected());
            startLocationUpdates();
        }
    }

    /**
     * Saves selectedIndex before the superclass saves the view state.
     */
    @Override
    public void onSaveInstanceState(Bundle outState) {
        outState.putInt("selected", selectedIndex);
        super.onSaveInstanceState(outState);
    }

    /**
     * Uses the shared compass menu but hides the feedback, sensors and location entries on this
     * screen.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.optionsmenu_compass,menu);
        MenuItem help = menu.findItem(R.id.send_feedback);
        help.setVisible(false);
        menu.findItem(R.id.sensors_container).setVisible(false);
        menu.findItem(R.id.location_container).setVisible(false);
        return true;
    }

    /**
     * Connects the location client each time the activity becomes visible, paired with the
     * disconnect in onStop.
     */
    @Override
    public void onStart(){
        super.onStart();
        LocationManager locManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
        // getting GPS status
        boolean isGPSEnabled = locManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
        locationClient.connect();
    }

    /**
     * Disconnects when the activity is no longer visible. The log records the connection state
     * after the disconnect.
     */
    @Override
    public void onStop(){
        super.onStop();
        Log.d("TinyCompass","onStop fired...");
        locationClient.disconnect();
        Log.d("TinyCompass","isConnected...: " + locationClient.isConnected());
    }

    /**
     * Ignores requestCode and checks only fine location, so a coarse-only grant shows the toast.
     * With fine location granted, the activity finishes and starts a fresh copy, so onCreate
     * reruns its location-dependent setup with permission in place.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {

        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        int fineLocationPermissionResult = ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION);


        if (fineLocationPermissionResult != PackageManager.PERMISSION_GRANTED) {
            Toast.makeText(this,"Required location permission",Toast.LENGTH_SHORT).show();
        } else {
            Intent gotolocationtheme = new Intent(TinyCompassSpeedoTheme.this, TinyCompassSpeedoTheme.class);
            finish();
            startActivity(gotolocationtheme);
            this.overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
        }
    }


    /**
     * Back always opens MainActivity and finishes this screen, rather than returning to whatever
     * started it.
     */
    @Override
    public void onBackPressed(){
        Intent intent = new Intent(this,MainActivity.class);
        startActivity(intent);
        finish();
    }

    /**
     * Most entries open another screen with CLEAR_TOP and CLEAR_TASK and finish this one. Sharing
     * and the store link leave this screen open.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()){
            case R.id.themepack:
                Intent themepackpage = new Intent(this, TinyCompassThemePackage.class).setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(themepackpage);
                finish();
                return true;
            case R.id.bug_found:
                Intent intent5 = new Intent(this, BugReportForm.class).setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(intent5);
                finish();
                return true;
            case R.id.help:
                Intent intent2 = new Intent(this, HelpActivity.class).setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(intent2);
                finish();
                return true;
            case R.id.send_feedback:
                Intent intent3 = new Intent(this, ContactusActivity.class).setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(intent3);
                finish();
                return true;
            case R.id.action_share1:
                Intent intent1 = new Intent(android.content.Intent.ACTION_SEND);
                intent1.setType("text/plain");
                String app_info = "Install TinyCompass App from Play Store. I found it best for Compass & Location services https://play.google.com/store/apps/details?id=" +getPackageName();
                intent1.putExtra(Intent.EXTRA_TEXT, app_info);
                startActivity(Intent.createChooser(intent1, "Share app"));
                return true;
            case R.id.action_check_for_updates:
            // Tries the Play Store app's market URI first. When no activity handles it, it falls
            // back to the store's web page.
            Uri uri = Uri.parse("market://details?id=" + getPackageName());
            Intent goToMarket = new Intent(Intent.ACTION_VIEW,uri);
            try {
                startActivity(goToMarket);
            } catch (ActivityNotFoundException e) {
                uri = Uri.parse("https://play.google.com/store/apps/details?id=" + getPackageName());
                startActivity(new Intent(Intent.ACTION_VIEW, uri));
            }
                return true;
            // Settings uses NEW_TASK with CLEAR_TOP instead of CLEAR_TASK.
            case R.id.action_settings:
                Intent intent = new Intent(this,SettingsPrefActivity.class).setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
                finish();
                return true;
            // Turns the screen-light option off by releasing the wake lock early and swapping the
            // icon. onResume acquires the lock again, so the setting lasts only until the next
            // resume.
            case R.id.compasslight:
                try {
                    wakelock.release();
                }catch(Exception pause){
                    pause.printStackTrace();
                    Log.e("onPause", pause.getMessage());
                }
                item.setIcon(getResources().getDrawable(R.drawable.compass_light_off));
                Toast compasslight = Toast.makeText(this, "Screen will timeout as per display default",Toast.LENGTH_LONG);
                compasslight.setGravity(Gravity.CENTER_VERTICAL,0,0);
                compasslight.show();
                return true;
            default:
        }

        return super.onOptionsItemSelected(item);
    }

    /**
     * Rounds the first value to whole degrees, shows it with a degree sign, and picks one of eight
     * labels from non-overlapping ranges. Example: 45 falls in 30 to 60 and shows "NE". Both 350
     * and 10 fall in the wrapped north range.
     */
    @Override
    public void onSensorChanged(SensorEvent event) {
        float azimuth = Math.round(event.values[0]);
        //update compass heading
        headingText.setText(String.format(String.valueOf(azimuth)));

        // The ## pattern prints the integer part and appends the degree sign literally, so 45.0
        // becomes "45°".
        DecimalFormat df = new DecimalFormat("##"+"\u00B0");
        headingText.setText(df.format(azimuth));
        if (azimuth >= 300 && azimuth < 330) {
            directionText.setText("NW");
        } if (azimuth >= 240 && azimuth < 300) {
            directionText.setText("W");
        } if (azimuth >= 210 && azimuth < 240) {
            directionText.setText("SW");
        } if (azimuth >= 150 && azimuth < 210) {
            directionText.setText("S");
        } if (azimuth >= 120 && azimuth < 150) {
            directionText.setText("SE");
        } if (azimuth >= 60 && azimuth < 120) {
            directionText.setText("E");
        }if (azimuth >= 30 && azimuth < 60) {
            directionText.setText("NE");
        } if (azimuth >= 330 || azimuth < 30) {
            directionText.setText("N");
            // On Lollipop and above, north also swaps the arrow image. It shows arrow_icon2 at
            // exactly 0 or 360, which rounding produces from a reading such as 359.6, and
            // arrow_icon otherwise. The arrow is then resized from dimension resources.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                if (azimuth <= 0.0f || azimuth >= 360f) {
                    arrowImage.setImageResource(R.drawable.arrow_icon2);
                }else{
                    arrowImage.setImageResource(R.drawable.arrow_icon);
                }
                float arrowHeight = getResources().getDimension(R.dimen.compassArrow_height);
                float arrowWidth = getResources().getDimension(R.dimen.compassArrow_width);
                arrowImage.getLayoutParams().height = (int)arrowHeight;
                arrowImage.getLayoutParams().width = (int)arrowWidth;
                arrowImage.requestLayout();

            }
        }
        //adjust compass rose
        RotateAnimation rotateAnimation = new RotateAnimation(lastAzimuth,azimuth,Animation.RELATIVE_TO_SELF, 0.5f,Animation.RELATIVE_TO_SELF,0.5f);
        // Animates the dial about its centre from the previous heading to the new one over one
        // second. fillAfter keeps the end state, since an animation otherwise snaps back when it
        // ends.
        rotateAnimation.setDuration(1000);
        rotateAnimation.setFillAfter(true);
        dialImage.startAnimation(rotateAnimation);
        // Stored so the next animation starts where this one stopped.
        lastAzimuth = azimuth;
    }


    /**
     * Accuracy changes are not acted on for the heading sensors.
     */
    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {

    }

    /**
     * Treats the device as online whenever getActiveNetworkInfo returns an object. onCreate uses
     * it for the network snackbar and the reminder tasks.
     */
    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);

        NetworkInfo activeNetwork = connectivityManager.getActiveNetworkInfo();
        boolean isConnected = activeNetwork != null;
       return isConnected;
    }

    /**
     * Format a longitude value in degree,minute,second. Round seconds to an integer.
     */
    public static String formatLongitude(double paramDouble) {
        // Works in whole arcseconds: the value is multiplied by 3600 and rounded. Degrees are the
        // truncated quotient, and the absolute remainder splits into minutes and seconds. The sign
        // is shown only by the E or W suffix. Example: -73.9857 gives -266349 arcseconds, -73
        // degrees shown as 73, and a remainder of 3549, which is 59 minutes and 9 seconds, so
        // "(73°59'9"W)".
        String str = "";
        try {
            long hms = Math.round(paramDouble * 3600.0);
            double d = (double) hms;
            Double.isNaN(d);
            int deg = (int) (d / 3600.0);
            Double.isNaN(d);
            double min = d % 3600.0;
            double sec =Math.abs(min);
            int min1 = (int) (sec / 60.0);
            double sec1 = sec % 60.0;
            String secValue = String.format("%.0f", sec1);
            if (paramDouble < 0) {
                str = "W)";
            } else {
                str = "E)";
            }

            str = "(" + Math.abs(deg) + "\u00B0" + min1 + "'" + secValue + "\"" + str;
            return str;
        } catch (Exception e1) {

            // On any exception, it returns the raw value as a width-8, five-decimal number after
            // whatever str holds.
            return str + String.format("%8.5f", Double.valueOf(paramDouble));
        }
    }
    /**
     * Format a latitude value in degree,minute,second. Round seconds to an integer.
     */
    public static String formatLatitude(double paramDouble) {
        // Same arcsecond arithmetic as formatLongitude, with N or S suffixes. Example: 12.5 gives
        // 45000 arcseconds, 12 degrees and a remainder of 1800, so "(12°30'0"N)". For -0.5 the
        // degrees are 0, and only the S suffix marks the sign.
        String str = "";
        double d;

        try {

            long hms = Math.round(paramDouble * 3600.0);
            d = (double) hms;
            Double.isNaN(d);
            int deg = (int) (d / 3600.0);
            Double.isNaN(d);
            double min = d % 3600.0;
            double sec =Math.abs(min);
            int min1 = (int) (sec / 60.0);
            double sec1 = sec % 60.0;
            String secValue = String.format("%.0f", sec1);
            if (paramDouble < 0) {
                str = "S)";
            } else {
                str = "N)";
            }

            str = "(" + Math.abs(deg) + "\u00B0" + min1 + "'" + secValue + "\"" + str;
            return str;

        } catch(Exception e){
            return str + String.format("%8.5f", Double.valueOf(paramDouble));
        }
    }


    /** The Proceed button's listener, which schedules the GPS and network snackbars. */
    public abstract class SpeedoThemeTimerHolder implements DialogInterface.OnClickListener {
        /**
         * Exposes the enclosing activity to code that holds only this listener, such as the tasks
         * constructed with it in onCreate.
         */
        public final TinyCompassSpeedoTheme theme = TinyCompassSpeedoTheme.this;
    }

    /** Shows the calibration snackbar when its timer fires. */
    public abstract static class SpeedoReloadTask extends TimerTask {
        /**
         * Holds the snackbar so that the runnable built from this task in run can reach it.
         */
        public final Snackbar snackbar;

        public SpeedoReloadTask(Snackbar snackbar) {
            this.snackbar = snackbar;
        }
    }

    /** Dismisses the calibration snackbar when its timer fires. */
    public abstract static class SpeedoRetryTask extends TimerTask {
        /**
         * Holds the snackbar for the SpeedoRetryRunnable that run builds from this task.
         */
        public final Snackbar snackbar;

        public SpeedoRetryTask(Snackbar snackbar) {
            this.snackbar = snackbar;
        }
    }
}
