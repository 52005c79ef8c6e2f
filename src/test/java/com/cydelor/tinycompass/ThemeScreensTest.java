/*
 * Exercises the four theme screens in THEMES through the same scenarios; each test loops over them
 * and names the theme in its assertions. Sensors are registered with MainActivityTest.addSensors
 * and fed with shadow sensor events. Locations come from the shadow LocationManager, and addresses
 * come from TestGeocoder, installed for the whole class by the Config annotation. openUnlocked is
 * the entry point for most tests and for SunTimesSettingsTest, and tearDown calls d_2.reset after
 * every test. snackbarTasks builds the timer task objects around each theme's inner helper, so
 * their snackbar code can be run directly.
 */
package com.cydelor.tinycompass;

import static com.cydelor.tinycompass.MainActivityTest.addSensors;
import static com.cydelor.tinycompass.MainActivityTest.event;
import static com.cydelor.tinycompass.MainActivityTest.findSnackbar;
import static com.cydelor.tinycompass.MainActivityTest.location;
import static com.cydelor.tinycompass.MainActivityTest.text;
import static com.cydelor.tinycompass.MainActivityTest.waitForText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.location.Address;
import android.location.LocationManager;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import app.compass.handlers.DotRefreshTimerTask;
import app.compass.handlers.DotThemeTimerTaskAlt;
import app.compass.handlers.OctaRefreshTask;
import app.compass.handlers.OctaThemeTimerTaskAlt;
import app.compass.handlers.SpeedoThemeFeedTask;
import app.compass.handlers.SpeedoThemeTimerTaskAlt;
import app.compass.handlers.SunnyRefreshTask;
import app.compass.handlers.SunnyRefreshTimerTask;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.Collections;
import java.util.Locale;
import java.util.TimerTask;

import d.a.a.a.d_2;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = TestGeocoder.class)
public class ThemeScreensTest {
    /**
     * Tests branch on TinyCompassSpeedoTheme for the sensor card and menu checks, and
     * SunTimesSettingsTest iterates this same array.
     */
    public static final Class<?>[] THEMES = {TinyCompassSpeedoTheme.class, TinyCompassOctaTheme.class,
            TinyCompassDotTheme.class, TinyCompassSunnyTheme.class};

    @After
    public void tearDown() {
        d_2.reset();
    }

    /** Opens the theme after buying it through the billing stand-in. */
    public static Activity openUnlocked(Class<?> theme) {
        // The first build, with flowResponse set to 0, is only set up and idled, then dropped. The
        // second build happens after d_2.reset and is the one returned, so it sees only what the
        // first left behind.
        d_2.flowResponse = 0;
        Robolectric.buildActivity(theme.asSubclass(Activity.class)).setup();
        ShadowLooper.idleMainLooper();
        d_2.reset();
        Activity activity = Robolectric.buildActivity(theme.asSubclass(Activity.class)).setup().get();
        ShadowLooper.idleMainLooper();
        return activity;
    }

    public static View root(Activity activity) {
        return activity.getWindow().getDecorView();
    }

    @Test
    public void orientationEventsSetTheHeadingAndTurnTheDialOnEveryTheme() {
        // Only the orientation sensor is registered, so the heading, direction and dial all come
        // from TYPE_ORIENTATION events.
        addSensors(Sensor.TYPE_ORIENTATION);
        SensorManager sensors = RuntimeEnvironment.getApplication().getSystemService(SensorManager.class);
        for (Class<?> theme : THEMES) {
            Activity activity = openUnlocked(theme);
            // The first child of the content frame must be visible before any event is sent.
            assertEquals(View.VISIBLE, ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0).getVisibility());
            // An azimuth of 201.4 degrees shows as 201° and falls in the south sector, so the
            // direction text is S.
            shadowOf(sensors).sendSensorEventToListeners(event(Sensor.TYPE_ORIENTATION, 201.4f, 0f, 0f), sensors.getDefaultSensor(Sensor.TYPE_ORIENTATION));
            assertEquals(theme.getSimpleName(), "201°", text(root(activity), R.id.tvHeading));
            assertEquals(theme.getSimpleName(), "S", text(root(activity), R.id.directionText));
            // The Speedo theme turns a different dial view. On every theme, the dial must have an
            // animation attached after the event.
            int dial = theme == TinyCompassSpeedoTheme.class ? R.id.tinycompass_design2_dial : R.id.imageViewCompass;
            assertNotNull(theme.getSimpleName(), activity.findViewById(dial).getAnimation());
            // A heading of 0 must switch the arrow image to arrow_icon2.
            shadowOf(sensors).sendSensorEventToListeners(event(Sensor.TYPE_ORIENTATION, 0f, 0f, 0f), sensors.getDefaultSensor(Sensor.TYPE_ORIENTATION));
            assertEquals(R.drawable.arrow_icon2, shadowOf(((ImageView) activity.findViewById(R.id.compassArrow)).getDrawable()).getCreatedFromResId());
            // Each screen is finished before the next theme opens, so later events are checked on
            // a fresh screen.
            activity.finish();
        }
    }

    @Test
    public void sensorEventsFillTheSensorCardWithTheFieldStrengthIcon() {
        addSensors(Sensor.TYPE_MAGNETIC_FIELD, Sensor.TYPE_LIGHT, Sensor.TYPE_PRESSURE, Sensor.TYPE_AMBIENT_TEMPERATURE, Sensor.TYPE_RELATIVE_HUMIDITY);
        SensorManager sensors = RuntimeEnvironment.getApplication().getSystemService(SensorManager.class);
        for (Class<?> theme : THEMES) {
            Activity activity = openUnlocked(theme);
            String name = theme.getSimpleName();
            ImageView fieldIcon = activity.findViewById(R.id.accuracy_signal);
            // Field strength is the vector length. (30,40,0) gives 50 µT, (90,120,0) gives 150 µT
            // and (300,0,0) gives 300 µT, mapped in turn to the low, medium and high icons.
            float[][] fields = {{30f, 40f, 0f}, {90f, 120f, 0f}, {300f, 0f, 0f}};
            String[] strengths = {"50 µT", "150 µT", "300 µT"};
            int[] icons = {R.drawable.magnetic_field_low, R.drawable.magnetic_field_medium, R.drawable.magnetic_field_high};
            for (int index = 0; index < fields.length; index++) {
                shadowOf(sensors).sendSensorEventToListeners(event(Sensor.TYPE_MAGNETIC_FIELD, fields[index]), sensors.getDefaultSensor(Sensor.TYPE_MAGNETIC_FIELD));
                assertEquals(name, strengths[index], text(root(activity), R.id.mag_field));
                assertEquals(name, icons[index], shadowOf(fieldIcon.getDrawable()).getCreatedFromResId());
            }
            // 321.6 lux is rounded to 322 for display.
            shadowOf(sensors).sendSensorEventToListeners(event(Sensor.TYPE_LIGHT, 321.6f), sensors.getDefaultSensor(Sensor.TYPE_LIGHT));
            assertEquals(name, "322 lux", text(root(activity), R.id.light));
            // The Speedo theme is skipped for pressure, temperature and humidity events.
            if (theme != TinyCompassSpeedoTheme.class) {
                shadowOf(sensors).sendSensorEventToListeners(event(Sensor.TYPE_PRESSURE, 1013.2f), sensors.getDefaultSensor(Sensor.TYPE_PRESSURE));
                // 1013.2 hPa rounds to 1013, and the 21.7° temperature below rounds to 22.
                assertEquals(name, "PRESSURE : 1013 hPa", text(root(activity), R.id.pressure));
                shadowOf(sensors).sendSensorEventToListeners(event(Sensor.TYPE_AMBIENT_TEMPERATURE, 21.7f), sensors.getDefaultSensor(Sensor.TYPE_AMBIENT_TEMPERATURE));
                assertEquals(name, "TEMP : 22°C", text(root(activity), R.id.temp));
                shadowOf(sensors).sendSensorEventToListeners(event(Sensor.TYPE_RELATIVE_HUMIDITY, 45f), sensors.getDefaultSensor(Sensor.TYPE_RELATIVE_HUMIDITY));
                assertEquals(name, "HUMIDITY : 45%", text(root(activity), R.id.humidity));
            }
            activity.finish();
        }
    }

    @Test
    public void missingSensorsShowNotFoundAndTheMagnetometerDialogOffersProceedAndClose() {
        // No sensors are added in this test, so every theme starts without a magnetometer and
        // raises the Not Found dialog.
        for (Class<?> theme : THEMES) {
            Activity activity = openUnlocked(theme);
            String name = theme.getSimpleName();
            // The Speedo theme hides the field and light rows, while the others fill the card with
            // a dash and not-found messages.
            if (theme == TinyCompassSpeedoTheme.class) {
                assertEquals(View.GONE, activity.findViewById(R.id.mag_field).getVisibility());
                assertEquals(View.GONE, activity.findViewById(R.id.light).getVisibility());
            } else {
                assertEquals(name, "-", text(root(activity), R.id.mag_field));
                assertEquals(name, "Pressure sensor not found", text(root(activity), R.id.pressure));
                assertEquals(name, "Temp sensor not found", text(root(activity), R.id.temp));
                assertEquals(name, "Humidity sensor not found", text(root(activity), R.id.humidity));
            }
            AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
            assertEquals(name, "Magnetic Sensor Not Found!", shadowOf(dialog).getTitle().toString());
            // Drains every intent started so far, so the next one read is the one the negative
            // button starts.
            while (shadowOf(activity).getNextStartedActivity() != null) {
                // the permission request and the like
            }
            // The negative button must start MainActivity; the positive one only closes the
            // dialog.
            dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
            ShadowLooper.idleMainLooper();
            assertEquals(name, MainActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
            dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            ShadowLooper.idleMainLooper();
            assertFalse(name, dialog.isShowing());
            activity.finish();
        }
    }

    @Test
    public void lastKnownLocationAndUpdatesShowCoordinatesAccuracyAndAddress() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        Address address = new Address(Locale.US);
        address.setAddressLine(0, "Praia da Rocha, Portimão");
        // The geocoder shadow answers every lookup with this one address. The main-thread flag is
        // cleared so only this test's lookups count.
        TestGeocoder.addresses = Collections.singletonList(address);
        TestGeocoder.calledOnMainThread = false;
        LocationManager manager = RuntimeEnvironment.getApplication().getSystemService(LocationManager.class);
        // -0.1807 and -0.1419 round to -0.181 and -0.142. In degrees, minutes and seconds, 0.1807°
        // is 0°10'50.5" (shown as 51) and 0.1419° is 0°8'30.8" (shown as 31). The 30 m accuracy
        // here is replaced by the 75 m update below.
        shadowOf(manager).setLastKnownLocation(LocationManager.PASSIVE_PROVIDER, location(-0.1807, -0.1419, 58, 30f));
        for (Class<?> theme : THEMES) {
            Activity activity = openUnlocked(theme);
            String name = theme.getSimpleName();
            assertEquals(name, "-0.181°S(0°10'51\"S)", text(root(activity), R.id.latiValue));
            assertEquals(name, "-0.142°W(0°8'31\"W)", text(root(activity), R.id.longiValue));
            assertEquals(name, "58 M", text(root(activity), R.id.altitude));
            // The address is filled in asynchronously, so it is polled for instead of read once.
            assertEquals(name, "Praia da Rocha, Portimão", waitForText(root(activity), R.id.currentLocValue, "Praia da Rocha, Portimão"));
            assertEquals(name, View.GONE, activity.findViewById(R.id.progressLati).getVisibility());
            shadowOf(manager).simulateLocation(location(-0.1807, -0.1419, 58, 75f));
            ShadowLooper.idleMainLooper();
            // A 75 m horizontal accuracy must select the accuracy_signal_50 icon.
            assertEquals(name, "75 M", text(root(activity), R.id.hori_accuracy));
            assertEquals(name, R.drawable.accuracy_signal_50,
                    shadowOf(((ImageView) activity.findViewById(R.id.accuracy_signal_icon)).getDrawable()).getCreatedFromResId());
            activity.finish();
        }
        // Every geocoder lookup across the four themes must have run off the main thread. The
        // addresses are then emptied so later tests get no result.
        assertFalse(TestGeocoder.calledOnMainThread);
        TestGeocoder.addresses = Collections.emptyList();
    }

    @Test
    public void withoutALastKnownLocationTheFirstUpdateShowsTheCoordinates() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        LocationManager manager = RuntimeEnvironment.getApplication().getSystemService(LocationManager.class);
        for (Class<?> theme : THEMES) {
            // Cleared on each pass so every theme opens without a last known fix and shows the
            // latitude spinner until the first update.
            shadowOf(manager).setLastKnownLocation(LocationManager.PASSIVE_PROVIDER, null);
            Activity activity = openUnlocked(theme);
            String name = theme.getSimpleName();
            assertEquals(name, View.VISIBLE, activity.findViewById(R.id.progressLati).getVisibility());
            // 51.5072 is 51°30'25.9" (shown as 26) and -0.1276 is 0°7'39.4" (shown as 39).
            shadowOf(manager).simulateLocation(location(51.5072, -0.1276, 11, 8f));
            ShadowLooper.idleMainLooper();
            assertEquals(name, "51.507°N(51°30'26\"N)", text(root(activity), R.id.latiValue));
            assertEquals(name, "-0.128°W(0°7'39\"W)", text(root(activity), R.id.longiValue));
            assertEquals(name, "11 M", text(root(activity), R.id.altitude));
            assertEquals(name, View.GONE, activity.findViewById(R.id.progressLong).getVisibility());
            activity.finish();
        }
    }

    @Test
    public void sensorCardListenersGoWithTheScreen() {
        addSensors(Sensor.TYPE_MAGNETIC_FIELD, Sensor.TYPE_LIGHT, Sensor.TYPE_PRESSURE, Sensor.TYPE_AMBIENT_TEMPERATURE, Sensor.TYPE_RELATIVE_HUMIDITY);
        SensorManager sensors = RuntimeEnvironment.getApplication().getSystemService(SensorManager.class);
        for (Class<?> theme : THEMES) {
            // Running the whole lifecycle through destroy must leave no sensor listener
            // registered, for every theme.
            Robolectric.buildActivity(theme.asSubclass(Activity.class)).setup().pause().stop().destroy();
            assertEquals(theme.getSimpleName(), Collections.emptyList(), shadowOf(sensors).getListeners());
        }
    }

    @Test
    public void timerTasksShowTheGpsAndNetworkSnackbarsWhoseActionDismissesThem() throws Exception {
        for (Class<?> theme : THEMES) {
            Activity activity = openUnlocked(theme);
            // The tasks run directly on the test thread, not on a timer; idling the looper then
            // lets any work they posted to the main thread run.
            TimerTask[] tasks = snackbarTasks(activity);
            tasks[0].run();
            tasks[1].run();
            ShadowLooper.idleMainLooper();
            View gps = findSnackbar(activity, "Please enable GPS for location details");
            View network = findSnackbar(activity, "Please enable WiFi or Mobile data");
            assertNotNull(theme.getSimpleName(), gps);
            assertNotNull(theme.getSimpleName(), network);
            ((ViewGroup) gps).getChildAt(1).performClick();
            assertNull(findSnackbar(activity, "Please enable GPS for location details"));
            assertEquals(Settings.ACTION_LOCATION_SOURCE_SETTINGS, shadowOf(activity).getNextStartedActivity().getAction());
            ((ViewGroup) network).getChildAt(1).performClick();
            assertEquals(Settings.ACTION_WIFI_SETTINGS, shadowOf(activity).getNextStartedActivity().getAction());
            activity.finish();
        }
    }

    @Test
    public void calibrationSnackbarShowsAndItsTimerDismissesIt() throws Exception {
        addSensors(Sensor.TYPE_MAGNETIC_FIELD);
        // The test expects the calibration snackbar under three conditions: a magnetometer, the
        // accelerometer feature, and show_first_time set to false.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).setSystemFeature(PackageManager.FEATURE_SENSOR_ACCELEROMETER, true);
        RuntimeEnvironment.getApplication().getSharedPreferences("MyPrefsFile", 0).edit().putBoolean("show_first_time", false).apply();
        String calibrate = "Rotate device in \u221E direction to calibrate data";
        Activity[] themes = new Activity[THEMES.length];
        // All four themes stay open together, so one timer wait below covers all of them.
        for (int index = 0; index < THEMES.length; index++) {
            themes[index] = openUnlocked(THEMES[index]);
            assertNotNull(THEMES[index].getSimpleName(), findSnackbar(themes[index], calibrate));
        }
        // Polls for up to about five seconds until the last theme's snackbar is gone; one more
        // wait and idle pass then give the other themes' timers time to finish.
        for (int wait = 0; wait < 100 && findSnackbar(themes[THEMES.length - 1], calibrate) != null; wait++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper();
        }
        Thread.sleep(100);
        ShadowLooper.idleMainLooper();
        for (Activity activity : themes) {
            assertNull(activity.getClass().getSimpleName(), findSnackbar(activity, calibrate));
        }
    }

    /** The GPS and the network timer task of the theme's Proceed listener. */
    public static TimerTask[] snackbarTasks(Activity activity) {
        // Inner helpers need an enclosing activity, so each is created through the cast theme. The
        // Speedo and Octa helpers get an empty onClick because no dialog click is under test here.
        if (activity instanceof TinyCompassSpeedoTheme) {
            TinyCompassSpeedoTheme.SpeedoThemeTimerHolder holder = ((TinyCompassSpeedoTheme) activity).new SpeedoThemeTimerHolder() {
                public void onClick(DialogInterface dialog, int which) {
                }
            };
            return new TimerTask[]{new SpeedoThemeTimerTaskAlt(holder), new SpeedoThemeFeedTask(holder)};
        } else if (activity instanceof TinyCompassOctaTheme) {
            TinyCompassOctaTheme.OctaRefreshOwner owner = ((TinyCompassOctaTheme) activity).new OctaRefreshOwner() {
                public void onClick(DialogInterface dialog, int which) {
                }
            };
            return new TimerTask[]{new OctaThemeTimerTaskAlt(owner), new OctaRefreshTask(owner)};
        } else if (activity instanceof TinyCompassDotTheme) {
            TinyCompassDotTheme.DotRefreshHelper helper = ((TinyCompassDotTheme) activity).new DotRefreshHelper();
            return new TimerTask[]{new DotRefreshTimerTask(helper), new DotThemeTimerTaskAlt(helper)};
        }
        // The fallback assumes the Sunny theme; any other activity type fails this cast.
        TinyCompassSunnyTheme.SunnyPollOwner owner = ((TinyCompassSunnyTheme) activity).new SunnyPollOwner();
        return new TimerTask[]{new SunnyRefreshTimerTask(owner), new SunnyRefreshTask(owner)};
    }

    @Test
    public void menuTurnsOffTheLightTogglesCardsOpensScreensAndBackReturnsHome() {
        for (Class<?> theme : THEMES) {
            Activity activity = openUnlocked(theme);
            String name = theme.getSimpleName();
            // The item is passed straight to onOptionsItemSelected, and its icon must become
            // compass_light_off.
            RoboMenuItem light = new RoboMenuItem(R.id.compasslight);
            activity.onOptionsItemSelected(light);
            assertEquals(name, R.drawable.compass_light_off, shadowOf(light.getIcon()).getCreatedFromResId());
            if (theme != TinyCompassSpeedoTheme.class) {
                // Selecting the sensors item twice shows and then hides dummy_view, so the item
                // toggles.
                RoboMenuItem sensorsCard = new RoboMenuItem(R.id.sensors_container);
                activity.onOptionsItemSelected(sensorsCard);
                assertEquals(name, View.VISIBLE, activity.findViewById(R.id.dummy_view).getVisibility());
                activity.onOptionsItemSelected(sensorsCard);
                assertEquals(name, View.GONE, activity.findViewById(R.id.dummy_view).getVisibility());
                RoboMenuItem locationCard = new RoboMenuItem(R.id.location_container);
                // A checked location item must hide the location card.
                locationCard.setChecked(true);
                activity.onOptionsItemSelected(locationCard);
                assertEquals(name, View.GONE, activity.findViewById(R.id.cardview_location_container).getVisibility());
            }
            // The theme pack item must start TinyCompassThemePackage and finish the theme.
            activity.onOptionsItemSelected(new RoboMenuItem(R.id.themepack));
            Intent themes = shadowOf(activity).getNextStartedActivity();
            assertEquals(name, TinyCompassThemePackage.class.getName(), themes.getComponent().getClassName());
            assertTrue(name, activity.isFinishing());

            // A newly built instance checks that back starts MainActivity and finishes the screen.
            Activity again = Robolectric.buildActivity(theme.asSubclass(Activity.class)).setup().get();
            again.onBackPressed();
            assertEquals(name, MainActivity.class.getName(), shadowOf(again).getNextStartedActivity().getComponent().getClassName());
            assertTrue(name, again.isFinishing());
        }
    }
}
