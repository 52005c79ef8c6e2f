/*
 * Checks the sun time rows on every theme screen and the settings screen. setUp starts the local
 * servers and pins the default zone to Asia/Singapore so expected clock times are fixed; tearDown
 * puts the saved zone back. The sun time tests set a last known location, open each theme through
 * ThemeScreensTest.openUnlocked, and compare the shown times with a direct fetch converted by
 * local. When the network is off or the answer is unusable, they instead expect empty text and
 * visible spinners. The settings tests click preference rows by position and inspect the started
 * intents, toasts, dialogs and window flags.
 */
package com.cydelor.tinycompass;

import static com.cydelor.tinycompass.MainActivityTest.location;
import static com.cydelor.tinycompass.MainActivityTest.text;
import static com.cydelor.tinycompass.PurchaseTest.lastStarted;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.view.Menu;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.ListView;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.net.InetSocketAddress;
import java.time.LocalDate;
import java.time.LocalTime;
import java.time.ZoneId;
import java.time.ZoneOffset;
import java.time.format.DateTimeFormatter;
import java.util.Locale;
import java.util.TimeZone;
import java.util.concurrent.atomic.AtomicInteger;

import suntimes.SunTimesServer;

@RunWith(RobolectricTestRunner.class)
public class SunTimesSettingsTest {
    /**
     * Holds the zone that was the default before setUp, so tearDown can restore it and later tests
     * in the same JVM do not run in Singapore time.
     */
    public TimeZone zone;

    @Before
    public void setUp() throws Exception {
        LocalServers.start();
        // Saved before the change below; swapping the two lines would save Singapore and leave it
        // as the default after the test.
        zone = TimeZone.getDefault();
        TimeZone.setDefault(TimeZone.getTimeZone("Asia/Singapore"));
    }

    @After
    public void tearDown() {
        TimeZone.setDefault(zone);
    }

    /** A UTC clock time as the theme screens show it: on today's date, in the device's zone (+08:00, +07:30 in 1970). */
    public static String local(String utcClock) {
        // For example, 01:39:24 UTC on today's date becomes 09:39 AM at +08:00. The pattern is
        // 12-hour with English AM/PM, so it matches the screens' text whatever the JVM locale is.
        return LocalTime.parse(utcClock, SunTimesServer.CLOCK).atDate(LocalDate.now()).atOffset(ZoneOffset.UTC)
                .atZoneSameInstant(ZoneId.of("Asia/Singapore")).format(DateTimeFormatter.ofPattern("hh:mm a", Locale.ENGLISH));
    }

    public static void waitForText(Activity activity, int id) throws InterruptedException {
        // Polls up to 100 times, 50 ms apart (about five seconds), and stops as soon as the view
        // with the given id has non-empty text. On timeout it returns quietly and leaves failure
        // to the caller's assertions.
        for (int wait = 0; wait < 100 && text(activity.getWindow().getDecorView(), id).isEmpty(); wait++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper();
        }
    }

    @Test
    public void themesShowTheFetchedSunTimesInLocalTimeAndKeepSpinnersWithoutNetwork() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        LocationManager manager = RuntimeEnvironment.getApplication().getSystemService(LocationManager.class);
        // The screens read the passive provider's last known fix. These coordinates match the
        // strings passed to fetchSunTimes below, so the expected and shown times are for the same
        // place.
        shadowOf(manager).setLastKnownLocation(LocationManager.PASSIVE_PROVIDER, location(28.6139, 77.209, 216, 10f));
        // Asks for today's date formatted dd.MM.yyyy, the same day local attaches, and keeps the
        // results object whose sunrise and sunset are UTC clock strings.
        JSONObject expected = d.b.a.c.ThemeHelpers.fetchSunTimes("28.6139", "77.209", LocalDate.now().format(DateTimeFormatter.ofPattern("dd.MM.yyyy")))
                .getJSONObject("results");
        for (Class<?> theme : ThemeScreensTest.THEMES) {
            Activity activity = ThemeScreensTest.openUnlocked(theme);
            // Waits for the sunset text; the assertions then require both times to match and both
            // spinners to be gone.
            waitForText(activity, R.id.sunset_time);
            View root = activity.getWindow().getDecorView();
            assertEquals(theme.getSimpleName(), local(expected.getString("sunrise")), text(root, R.id.sunrise_time));
            assertEquals(theme.getSimpleName(), local(expected.getString("sunset")), text(root, R.id.sunset_time));
            assertEquals(View.GONE, activity.findViewById(R.id.progress_sunrise).getVisibility());
            assertEquals(View.GONE, activity.findViewById(R.id.progress_sunset).getVisibility());
        }
        // A null active network makes the device look offline for every theme opened after this
        // point.
        shadowOf(RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
        for (Class<?> theme : ThemeScreensTest.THEMES) {
            Activity activity = ThemeScreensTest.openUnlocked(theme);
            // Offline, no times should arrive. A short wait and one idle pass give any posted
            // result a chance to show before the test checks that sunrise stays empty and its
            // spinner stays visible.
            Thread.sleep(200);
            ShadowLooper.idleMainLooper();
            assertEquals("", text(activity.getWindow().getDecorView(), R.id.sunrise_time));
            assertEquals(View.VISIBLE, activity.findViewById(R.id.progress_sunrise).getVisibility());
        }
    }

    @Test
    public void aTimeInAnotherFormKeepsTheSpinnersAndTheScreen() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        LocationManager manager = RuntimeEnvironment.getApplication().getSystemService(LocationManager.class);
        shadowOf(manager).setLastKnownLocation(LocationManager.PASSIVE_PROVIDER, location(28.6139, 77.209, 216, 10f));
        // Port 0 lets the system pick a free port, which is read back below to build the URL.
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        // Every field but sunrise is empty; for such an answer the test expects no time on screen
        // and the spinners kept.
        byte[] body = "{\"results\":{\"sunrise\":\"01:39:24\",\"sunset\":\"\",\"solar_noon\":\"\",\"day_length\":\"\"}}".getBytes();
        // Incremented on the server's handler thread and read on the test thread, hence atomic; it
        // is reset before each theme opens.
        AtomicInteger asked = new AtomicInteger();
        server.createContext("/json", exchange -> {
            asked.incrementAndGet();
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        server.start();
        String url = System.getProperty("tinycompass.suntimes.url");
        // The saved URL property is pointed at this server for the loop and restored in the
        // finally block.
        System.setProperty("tinycompass.suntimes.url", "http://127.0.0.1:" + server.getAddress().getPort() + "/json");
        try {
            for (Class<?> theme : ThemeScreensTest.THEMES) {
                asked.set(0);
                Activity activity = ThemeScreensTest.openUnlocked(theme);
                // Polls without idling the looper until at least two requests have reached the
                // server, or about five seconds pass; openUnlocked creates the theme activity
                // twice.
                for (int wait = 0; wait < 100 && asked.get() < 2; wait++) {
                    Thread.sleep(50);
                }
                // Four idle rounds of 50 ms then let the answer reach the views before the
                // assertions.
                for (int wait = 0; wait < 4; wait++) {
                    Thread.sleep(50);
                    ShadowLooper.idleMainLooper();
                }
                assertEquals(theme.getSimpleName(), "", text(activity.getWindow().getDecorView(), R.id.sunrise_time));
                assertEquals(View.VISIBLE, activity.findViewById(R.id.progress_sunset).getVisibility());
            }
        } finally {
            System.setProperty("tinycompass.suntimes.url", url);
            // stop(0) shuts the server down at once, without waiting for open exchanges.
            server.stop(0);
        }
    }

    @Test
    public void settingsListThePreferencesAndTheirSwitchesChangeTheThemes() {
        // setup runs the full create, start and resume path, so the preference list is populated
        // before it is read.
        SettingsPrefActivity settings = Robolectric.buildActivity(SettingsPrefActivity.class).setup().get();
        assertTrue(settings.getActionBar().isShowing());
        ListView list = settings.getListView();
        // Six rows are expected. The tests click rows by position 0 to 4, so reordering the
        // preferences changes which row each click hits.
        assertEquals(6, list.getAdapter().getCount());
        assertEquals("v1.2", settings.findPreference("version").getSummary().toString());
        // Clicking rows 0 and 1 turns on the two switches. Every theme opened afterwards must then
        // have keep-screen-on and the immersive full-screen flags.
        list.performItemClick(null, 0, 0);
        list.performItemClick(null, 1, 0);
        for (Class<?> theme : ThemeScreensTest.THEMES) {
            Activity activity = ThemeScreensTest.openUnlocked(theme);
            assertNotEquals(0, activity.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
            // Masking with the three flags checks that all of them are set and ignores any other
            // system UI bits.
            int immersive = View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY | View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION;
            assertEquals(immersive, activity.getWindow().getDecorView().getSystemUiVisibility() & immersive);
        }
        // A second click on row 0 turns keep-screen-on back off, and the Octa theme opened next
        // must have the flag cleared.
        list.performItemClick(null, 0, 0);
        assertEquals(0, ThemeScreensTest.openUnlocked(TinyCompassOctaTheme.class).getWindow().getAttributes().flags
                & WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }

    @Test
    public void settingsLinksMenuAndBack() {
        SettingsPrefActivity settings = Robolectric.buildActivity(SettingsPrefActivity.class).setup().get();
        // Row 3 starts a view intent for the privacy policy page and shows a toast; row 4 starts
        // one for the terms page.
        settings.getListView().performItemClick(null, 3, 0);
        assertEquals("https://appmaker.example/privacy-policy/", shadowOf(settings).getNextStartedActivity().getDataString());
        // Character.toChars builds the surrogate pair for this code point, which one char cannot
        // hold.
        assertEquals(new String(Character.toChars(0x1F30D)) + " Opening in Web Browser", ShadowToast.getTextOfLatestToast());
        settings.getListView().performItemClick(null, 4, 0);
        assertEquals("https://appmaker.example/terms-conditions/", shadowOf(settings).getNextStartedActivity().getDataString());

        // Pending main-thread work is run before the toolbar menu is inspected.
        ShadowLooper.idleMainLooper();
        Menu menu = settings.toolbar.getMenu();
        assertTrue(menu.findItem(R.id.action_share1).isVisible());
        assertFalse(menu.findItem(R.id.app_info).isVisible());
        // The share item must be handled. It starts a chooser whose wrapped intent carries text
        // ending in the package id.
        assertTrue(menu.performIdentifierAction(R.id.action_share1, 0));
        Intent chooser = shadowOf(settings).getNextStartedActivity();
        assertTrue(((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT).endsWith("id=com.cydelor.tinycompass"));
        menu.performIdentifierAction(R.id.action_check_for_updates, 0);
        assertEquals("market://details?id=com.cydelor.tinycompass", shadowOf(settings).getNextStartedActivity().getDataString());
        // Send feedback starts ContactusActivity and finishes the settings screen.
        menu.performIdentifierAction(R.id.send_feedback, 0);
        assertEquals(ContactusActivity.class.getName(), shadowOf(settings).getNextStartedActivity().getComponent().getClassName());
        assertTrue(settings.isFinishing());

        SettingsPrefActivity up = Robolectric.buildActivity(SettingsPrefActivity.class).setup().get();
        ShadowLooper.idleMainLooper();
        // The toolbar's navigation button is an ImageButton child; clicking every such child
        // triggers the up action, which must start MainActivity.
        for (int child = 0; child < up.toolbar.getChildCount(); child++) {
            if (up.toolbar.getChildAt(child) instanceof ImageButton) {
                up.toolbar.getChildAt(child).performClick();
            }
        }
        assertEquals(MainActivity.class.getName(), lastStarted(up).getComponent().getClassName());

        SettingsPrefActivity again = Robolectric.buildActivity(SettingsPrefActivity.class).setup().get();
        // Back must also start MainActivity, not only close, and it finishes the screen.
        again.onBackPressed();
        assertEquals(MainActivity.class.getName(), lastStarted(again).getComponent().getClassName());
        assertTrue(again.isFinishing());
    }

    @Test
    public void clearCacheAsksThenEmptiesTheCacheOnYesOnly() throws Exception {
        // The cached file sits in a subfolder, so clearing must reach nested files and not just
        // top-level ones.
        File cached = new File(RuntimeEnvironment.getApplication().getCacheDir(), "tiles/map.bin");
        cached.getParentFile().mkdirs();
        assertTrue(cached.createNewFile());
        SettingsPrefActivity settings = Robolectric.buildActivity(SettingsPrefActivity.class).setup().get();
        settings.getListView().performItemClick(null, 2, 0);
        AlertDialog ask = ShadowAlertDialog.getLatestAlertDialog();
        // The negative button must leave the cache untouched.
        ask.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertTrue(cached.exists());

        settings.getListView().performItemClick(null, 2, 0);
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertFalse(cached.exists());
        // Right after Yes, the latest dialog is a progress dialog with this message, and it is
        // still showing.
        assertEquals("Clearing cache files. Please wait..", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing());
        // Advancing the main looper clock by 2.5 seconds runs the delayed work. After that the
        // progress dialog is closed and the toast confirms the clearing.
        ShadowLooper.idleMainLooper(2500, java.util.concurrent.TimeUnit.MILLISECONDS);
        assertFalse(ShadowAlertDialog.getLatestAlertDialog().isShowing());
        assertEquals("App cache files cleared.", ShadowToast.getTextOfLatestToast());
    }
}
