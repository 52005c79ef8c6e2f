/*
 * Drives MainActivity under Robolectric, with the Geocoder shadowed by TestGeocoder, by feeding it
 * fake sensor events, simulated location fixes, clicks and install states. It then checks the
 * texts, dialogs, snackbars and started intents that result. The static helpers launch the
 * activity, read and wait for view text, build events and fixes, and find snackbars; other test
 * classes reuse launch. Anything the activity reads as it starts is set up before launch: granted
 * permissions, disabled providers, added sensors and TestGeocoder's static fields.
 */
package com.cydelor.tinycompass;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorManager;
import android.location.Address;
import android.location.Location;
import android.location.LocationManager;
import android.provider.Settings;
import android.view.View;
import android.widget.TextView;

import com.google.android.material.navigation.NavigationView;
import com.google.android.material.snackbar.Snackbar;
import com.google.android.play.core.install.InstallState;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.ShadowToast;

import java.util.Collections;
import java.util.Locale;


@RunWith(RobolectricTestRunner.class)
@Config(shadows = TestGeocoder.class)
public class MainActivityTest {
    /**
     * The application context, set before each test and used to reach system services and shared
     * preferences.
     */
    public Context context;

    @Before
    public void setUp() {
        context = RuntimeEnvironment.getApplication();
    }

    /**
     * Launches through the launcher intent, and setup() takes the activity through create, start
     * and resume. Idling the main looper then runs the work it posted, so its views are filled
     * before a test reads them.
     */
    public static MainActivity launch() {
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setClass(RuntimeEnvironment.getApplication(), MainActivity.class);
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class, launcher).setup();
        ShadowLooper.idleMainLooper();
        return controller.get();
    }

    /**
     * Throws if the id is missing or its view is not a TextView.
     */
    public static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** Waits for a text that a background lookup fills in. */
    public static String waitForText(View root, int id, String expected) throws InterruptedException {
        // Runs up to 100 rounds of 20 ms, about two seconds, idling the looper each time so
        // results posted from the background get applied. The current text is returned either way,
        // so a timeout shows up as a failed assertEquals with the actual value.
        for (int wait = 0; wait < 100 && !text(root, id).equals(expected); wait++) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper();
        }
        return text(root, id);
    }

    /**
     * A sensor event of the given type whose values array holds the arguments in order.
     */
    public static SensorEvent event(int type, float... values) {
        return SensorEventBuilder.newBuilder().setSensor(ShadowSensor.newInstance(type)).setValues(values).build();
    }

    /**
     * Registers shadow sensors with the application's SensorManager; tests call it before launch
     * so the sensors are present from the activity's start.
     */
    public static void addSensors(int... types) {
        for (int type : types) {
            shadowOf(RuntimeEnvironment.getApplication().getSystemService(SensorManager.class)).addSensor(ShadowSensor.newInstance(type));
        }
    }

    public static Location location(double latitude, double longitude, double altitude, float accuracy) {
        Location location = new Location(LocationManager.GPS_PROVIDER);
        location.setLatitude(latitude);
        location.setLongitude(longitude);
        location.setAltitude(altitude);
        location.setAccuracy(accuracy);
        // The fix is stamped with the current time.
        location.setTime(System.currentTimeMillis());
        return location;
    }

    /**
     * An orientation event of 93 degrees shows "93°" and "E", starts a rotation animation on the
     * compass image, and stores the azimuth negated as -93.
     */
    @Test
    public void launcherOpensCompassWhoseHeadingFollowsTheOrientationSensor() {
        addSensors(Sensor.TYPE_ORIENTATION);
        MainActivity activity = launch();
        assertTrue(activity.getWindow().getDecorView().isShown());
        assertNotNull(activity.getActionBar());
        shadowOf(activity.sensorManager).sendSensorEventToListeners(event(Sensor.TYPE_ORIENTATION, 93f, 0f, 0f));
        assertEquals("93°", text(activity.getWindow().getDecorView(), R.id.tvHeading));
        assertEquals("E", text(activity.getWindow().getDecorView(), R.id.directionText));
        assertNotNull(activity.compassImage.getAnimation());
        assertEquals(-93f, activity.lastAzimuth, 0f);
    }

    @Test
    public void compassPointsFollowTheThemeScreensSectors() {
        // Headings pair with the expected points by index, and neighbouring entries mark sector
        // edges: 59 is still NE while 60 is E, 120 is SE but 150 is S, and 330 already wraps back
        // to N.
        String[] expected = {"N", "NE", "NE", "E", "E", "SE", "S", "S", "SW", "W", "W", "NW", "N"};
        float[] headings = {0, 30, 59, 60, 119, 120, 150, 209, 210, 240, 299, 300, 330};
        for (int index = 0; index < headings.length; index++) {
            assertEquals("heading " + headings[index], expected[index], MainActivity.direction(headings[index]));
        }
    }

    /**
     * The permission is granted before launch, so updates are already running and the button
     * offers to stop them.
     */
    @Test
    public void grantedPermissionStartsUpdatesThatShowTheLocationAndTheButtonStopsThem() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        Address address = new Address(Locale.US);
        address.setAddressLine(0, "1 Compass Road, Lisbon");
        address.setFeatureName("1");
        address.setCountryName("Portugal");
        TestGeocoder.addresses = Collections.singletonList(address);
        // Reset because the flag is static and would otherwise carry over from earlier tests.
        TestGeocoder.calledOnMainThread = false;
        MainActivity activity = launch();
        assertTrue(activity.requestingLocationUpdates);
        assertEquals("Stop updates", activity.coordinatesButton.getText().toString());

        LocationManager manager = context.getSystemService(LocationManager.class);
        // For 38.7223, 0.7223 × 60 ≈ 43.34 minutes and 0.34 × 60 ≈ 20 seconds give 38°43'20". For
        // -9.1393 the decimal keeps its sign while the DMS part reads 9°8'21" with W.
        shadowOf(manager).simulateLocation(location(38.7223, -9.1393, 120, 15f));
        ShadowLooper.idleMainLooper();
        View root = activity.getWindow().getDecorView();
        assertEquals("38.722°N(38°43'20\"N)", text(root, R.id.latiValue));
        assertEquals("-9.139°W(9°8'21\"W)", text(root, R.id.longiValue));
        assertEquals("120 M", text(root, R.id.altitude));
        assertEquals("15 M", text(root, R.id.hori_accuracy));
        // A 15 m horizontal accuracy selects the accuracy_signal_100 icon.
        assertEquals(R.drawable.accuracy_signal_100, shadowOf(activity.accuracyIcon.getDrawable()).getCreatedFromResId());
        // The address comes from a background lookup, hence the wait; the flag then confirms that
        // TestGeocoder was not called on the main thread.
        assertEquals("1 Compass Road, Lisbon", waitForText(root, R.id.currentLocValue, "1 Compass Road, Lisbon"));
        assertFalse(TestGeocoder.calledOnMainThread);

        activity.shareButton.performClick();
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        Intent shared = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        // The shared text uses the fix's full coordinates, and the address parts this Address
        // leaves unset appear as "null".
        assertEquals("Lati : 38.7223, Longi : -9.1393, \nLoc : 1, null - null, Portugal, null", shared.getStringExtra(Intent.EXTRA_TEXT));

        // Stopping disables the button until the main looper runs. A later fix at 1,1 then leaves
        // the old latitude on screen, showing that no more updates arrive.
        activity.coordinatesButton.performClick();
        assertFalse(activity.requestingLocationUpdates);
        assertFalse(activity.coordinatesButton.isEnabled());
        ShadowLooper.idleMainLooper();
        assertTrue(activity.coordinatesButton.isEnabled());
        shadowOf(manager).simulateLocation(location(1, 1, 0, 500f));
        ShadowLooper.idleMainLooper();
        assertEquals("38.722°N(38°43'20\"N)", text(root, R.id.latiValue));
    }

    @Test
    public void permanentlyDeniedPermissionOpensTheAppSettingsPage() {
        MainActivity activity = launch();
        // Discards an intent started during launch, if any, so the next read sees only what the
        // permission result starts.
        shadowOf(activity).getNextStartedActivity();
        // -1 is PackageManager.PERMISSION_DENIED; the expected response is the app details
        // settings page for this package.
        activity.onRequestPermissionsResult(42, new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, new int[]{-1});
        Intent settings = shadowOf(activity).getNextStartedActivity();
        assertEquals("android.settings.APPLICATION_DETAILS_SETTINGS", settings.getAction());
        assertEquals("package:com.cydelor.tinycompass", settings.getData().toString());
    }

    @Test
    public void longPressWithLocationOffOpensTheLocationSettings() {
        LocationManager manager = context.getSystemService(LocationManager.class);
        // With both the GPS and network providers off, a long press opens the location source
        // settings and shows a toast.
        shadowOf(manager).setProviderEnabled(LocationManager.GPS_PROVIDER, false);
        shadowOf(manager).setProviderEnabled(LocationManager.NETWORK_PROVIDER, false);
        MainActivity activity = launch();
        activity.coordinatesButton.performLongClick();
        assertEquals(Settings.ACTION_LOCATION_SOURCE_SETTINGS, shadowOf(activity).getNextStartedActivity().getAction());
        assertEquals("Please enable location services", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void drawerItemsActAndCloseTheDrawer() {
        MainActivity activity = launch();
        NavigationView navigationView = activity.findViewById(R.id.nav_view);
        activity.drawerLayout.openDrawer(0);
        assertTrue(activity.drawerLayout.isDrawerOpen(0));
        // Child 0 of the NavigationView sets homeTag and closes the open drawer.
        navigationView.getChildAt(0).performClick();
        assertEquals("home", MainActivity.homeTag);
        assertFalse(activity.drawerLayout.isDrawerOpen(0));

        // Children 1 to 4 pair by index with the screens they start. Children 5 and 10 open pages
        // by URL, and child 8 shows a dialog.
        int[] items = {1, 2, 3, 4};
        Class<?>[] screens = {TinyCompassThemePackage.class, HelpActivity.class, SettingsPrefActivity.class, ContactusActivity.class};
        for (int index = 0; index < items.length; index++) {
            navigationView.getChildAt(items[index]).performClick();
            assertEquals(screens[index].getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        }
        navigationView.getChildAt(5).performClick();
        assertEquals("market://details?id=com.example.tools.lite",
                shadowOf(activity).getNextStartedActivity().getDataString());
        navigationView.getChildAt(10).performClick();
        assertEquals("https://vendor-site.example/privacy-policy/", shadowOf(activity).getNextStartedActivity().getDataString());
        navigationView.getChildAt(8).performClick();
        assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing());
    }

    @Test
    public void ratingDialogShowsFromTheFifthLaunchAndItsButtonsAct() {
        // Four launches show no dialog and the fifth does, because the launch count kept in the
        // apprater preferences persists across launches.
        for (int launchNumber = 1; launchNumber <= 4; launchNumber++) {
            launch();
        }
        assertEquals(null, ShadowAlertDialog.getLatestAlertDialog());
        MainActivity activity = launch();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());

        // Later stores a count of 4, so the next launch shows the dialog again.
        dialog.findViewById(R.id.later_button).performClick();
        assertFalse(dialog.isShowing());
        assertEquals(4L, context.getSharedPreferences("apprater", 0).getLong("appLaunchCount", 0));
        launch();
        AlertDialog again = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(again.isShowing());

        // Feedback sets neverShowDialog, after which a launch leaves no dialog showing.
        again.findViewById(R.id.feedback_button).performClick();
        assertTrue(context.getSharedPreferences("apprater", 0).getBoolean("neverShowDialog", false));
        launch();
        assertFalse(ShadowAlertDialog.getLatestAlertDialog().isShowing());

        // Calling showRatingDialog directly still shows the dialog, and its rate button opens the
        // app's store page.
        activity.showRatingDialog();
        ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.rate_app_button).performClick();
        assertEquals("market://details?id=com.cydelor.tinycompass", shadowOf(activity).getNextStartedActivity().getDataString());
    }

    @Test
    public void downloadedUpdateShowsSnackbarWhoseRestartCompletesTheUpdate() {
        MainActivity activity = launch();
        // A one-element array, so the lambda can record the last reported status.
        int[] reported = {0};
        activity.appUpdateManager.registerListener(state -> reported[0] = ((InstallState) state).installStatus);
        // Status 2 brings no snackbar and status 11 shows it. Clicking the snackbar's child at
        // index 1, taken as its action, makes the listener receive 4.
        activity.appUpdateManager.reportInstallState(new InstallState(2, "com.cydelor.tinycompass"));
        assertEquals(null, findSnackbar(activity, "An update has just been downloaded."));
        activity.appUpdateManager.reportInstallState(new InstallState(11, "com.cydelor.tinycompass"));
        View snackbar = findSnackbar(activity, "An update has just been downloaded.");
        assertNotNull(snackbar);
        ((android.view.ViewGroup) snackbar).getChildAt(1).performClick();
        assertEquals(4, reported[0]);
    }

    @Test
    public void gpsAndNetworkSnackbarsShowAndTheirActionOpensSettings() {
        LocationManager manager = context.getSystemService(LocationManager.class);
        // GPS off, no active network and a magnetic sensor make the launch show the calibration,
        // GPS and network snackbars checked below.
        shadowOf(manager).setProviderEnabled(LocationManager.GPS_PROVIDER, false);
        shadowOf(context.getSystemService(android.net.ConnectivityManager.class)).setActiveNetworkInfo(null);
        addSensors(Sensor.TYPE_MAGNETIC_FIELD);
        MainActivity activity = launch();
        assertNotNull(findSnackbar(activity, "Rotate device in \u221E direction to calibrate data"));
        Snackbar calibration = MainActivity.makeSnackbar(activity, "Calibrate", Snackbar.LENGTH_INDEFINITE);
        // MainCallbackOwner.run shows the given snackbar and MainRetryOwner.run dismisses it, as
        // the asserts around them check.
        activity.new MainCallbackOwner(calibration).run();
        assertNotNull(findSnackbar(activity, "Calibrate"));
        activity.new MainRetryOwner(calibration).run();
        assertEquals(null, findSnackbar(activity, "Calibrate"));
        assertNotNull(findSnackbar(activity, "Please enable GPS for location details"));
        View network = findSnackbar(activity, "Network not found");
        ((android.view.ViewGroup) network).getChildAt(1).performClick();
        assertEquals(null, findSnackbar(activity, "Network not found"));
        // Launch may have started other intents first, so the queue is drained until the Wi-Fi
        // settings intent appears or the queue runs out.
        Intent opened = shadowOf(activity).getNextStartedActivity();
        while (opened != null && !Settings.ACTION_WIFI_SETTINGS.equals(opened.getAction())) {
            opened = shadowOf(activity).getNextStartedActivity();
        }
        assertNotNull(opened);
    }

    @Test
    public void optionsMenuOpensScreensAndTogglesTheLocationCard() {
        MainActivity activity = launch();
        // Help starts HelpActivity with CLEAR_TOP and CLEAR_TASK and finishes this activity.
        activity.onOptionsItemSelected(new RoboMenuItem(R.id.help));
        Intent help = shadowOf(activity).getNextStartedActivity();
        assertEquals(HelpActivity.class.getName(), help.getComponent().getClassName());
        assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK, help.getFlags());
        assertTrue(activity.isFinishing());
        // A checked location_container item hides the location card, and the compasslight item
        // leaves the wake lock not held.
        RoboMenuItem card = new RoboMenuItem(R.id.location_container);
        card.setChecked(true);
        activity.onOptionsItemSelected(card);
        assertEquals(View.GONE, activity.locationCard.getVisibility());
        activity.onOptionsItemSelected(new RoboMenuItem(R.id.compasslight));
        assertFalse(activity.wakeLock.isHeld());
    }

    /** The shown snackbar with this text, or null. */
    public static View findSnackbar(android.app.Activity activity, String text) {
        // Snackbars are searched among the direct children of the content frame, and the first
        // whose snackbar_text matches is returned.
        android.view.ViewGroup content = activity.findViewById(android.R.id.content);
        for (int index = 0; index < content.getChildCount(); index++) {
            View child = content.getChildAt(index);
            TextView label = child.findViewById(R.id.snackbar_text);
            if (label != null && label.getText().toString().equals(text)) {
                return child;
            }
        }
        return null;
    }
}
