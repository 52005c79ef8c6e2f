/*
 * Robolectric tests for the options menus shared by the app's screens, and for the help screen.
 * SCREENS, HIDDEN and OPENS are parallel arrays. Row i of HIDDEN lists the items the screen at
 * SCREENS[i] must hide, and row i of OPENS lists each item, the screen it starts and the launch
 * flags expected. A fresh activity is built for every selection, because selecting an item that
 * opens a screen also finishes the current one.
 */
package com.cydelor.tinycompass;

import static com.cydelor.tinycompass.MainActivityTest.text;
import static com.cydelor.tinycompass.PurchaseTest.lastStarted;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.view.Menu;
import android.widget.PopupMenu;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class HelpMenusTest {
    /**
     * Flags expected when a screen is opened with its back stack cleared and without a new task.
     */
    public static final int CLEAR = Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK;
    /**
     * Flags expected when a screen is opened in a new task with the top cleared.
     */
    public static final int NEW = Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK;
    public static final Class<?>[] SCREENS = {HelpActivity.class, ContactusActivity.class, BugReportForm.class, SettingsPrefActivity.class,
            TinyCompassThemePackage.class, TinyCompassOctaTheme.class, MainActivity.class};
    /** Per screen: the hidden items. */
    public static final int[][] HIDDEN = {
            {R.id.compasslight, R.id.location_container, R.id.sensors_container, R.id.help},
            {R.id.send_feedback},
            {R.id.bug_found, R.id.screenshot},
            {R.id.app_info},
            {R.id.themepack, R.id.send_feedback, R.id.sensors_container, R.id.location_container, R.id.compasslight},
            {R.id.send_feedback},
            {R.id.sensors_container}};
    /** Per screen: item, screen it opens, flags. */
    public static final Object[][][] OPENS = {
            {{R.id.bug_found, BugReportForm.class, CLEAR}, {R.id.themepack, TinyCompassThemePackage.class, CLEAR},
                    {R.id.action_settings, SettingsPrefActivity.class, NEW}, {R.id.send_feedback, ContactusActivity.class, CLEAR}},
            {{R.id.bug_found, BugReportForm.class, CLEAR}, {R.id.action_settings, SettingsPrefActivity.class, NEW}},
            {{R.id.send_feedback, ContactusActivity.class, NEW}, {R.id.action_settings, SettingsPrefActivity.class, NEW}},
            {{R.id.send_feedback, ContactusActivity.class, NEW}},
            {{R.id.action_settings, SettingsPrefActivity.class, NEW}, {R.id.bug_found, BugReportForm.class, CLEAR},
                    {R.id.help, HelpActivity.class, CLEAR}},
            {{R.id.help, HelpActivity.class, CLEAR}, {R.id.bug_found, BugReportForm.class, CLEAR},
                    {R.id.action_settings, SettingsPrefActivity.class, NEW}},
            {{R.id.themepack, TinyCompassThemePackage.class, CLEAR}, {R.id.send_feedback, ContactusActivity.class, CLEAR},
                    {R.id.action_settings, SettingsPrefActivity.class, NEW}}};

    /**
     * asSubclass throws ClassCastException for a class that is not an Activity.
     */
    public static Activity open(Class<?> screen) {
        return Robolectric.buildActivity(screen.asSubclass(Activity.class)).setup().get();
    }

    /**
     * Builds a standalone Menu from a popup menu and lets the activity fill it, so item visibility
     * can be read without an action bar.
     */
    public static Menu menu(Activity activity) {
        Menu menu = new PopupMenu(activity, null).getMenu();
        activity.onCreateOptionsMenu(menu);
        return menu;
    }

    @Test
    public void helpShowsItsTextHidesItsOwnItemsAndBackGoesHome() {
        HelpActivity help = (HelpActivity) open(HelpActivity.class);
        assertTrue(help.getActionBar().isShowing());
        assertEquals(MainActivity.class.getName(), help.getParentActivityIntent().getComponent().getClassName());
        // The help text is found by id in the window's views and must mention the dial.
        assertTrue(text(help.getWindow().getDecorView(), R.id.help_text).contains("compass dial"));
        help.onBackPressed();
        assertEquals(MainActivity.class.getName(), lastStarted(help).getComponent().getClassName());
        assertTrue(help.isFinishing());
    }

    @Test
    public void everyMenuHidesTheItemsItsScreenHidesAndOpensScreensWithTheirFlags() {
        for (int index = 0; index < SCREENS.length; index++) {
            Menu menu = menu(open(SCREENS[index]));
            for (int hidden : HIDDEN[index]) {
                assertFalse(SCREENS[index].getSimpleName(), menu.findItem(hidden).isVisible());
            }
            for (Object[] opens : OPENS[index]) {
                // A new activity per item, since the previous selection left it finishing.
                Activity activity = open(SCREENS[index]);
                lastStarted(activity);
                assertTrue(activity.onOptionsItemSelected(menu(activity).findItem((Integer) opens[0])));
                Intent started = lastStarted(activity);
                String what = SCREENS[index].getSimpleName() + " " + ((Class<?>) opens[1]).getSimpleName();
                assertEquals(what, ((Class<?>) opens[1]).getName(), started.getComponent().getClassName());
                // Only the three flags in NEW | CLEAR are compared. CLEAR therefore also proves
                // that FLAG_ACTIVITY_NEW_TASK is absent.
                assertEquals(what, (int) (Integer) opens[2], started.getFlags() & (NEW | CLEAR));
                assertTrue(what, activity.isFinishing());
            }
        }
    }

    @Test
    public void shareOffersTheAppAndUpdatesOpenTheStoreOrItsWebPage() {
        ResolveInfo browser = new ResolveInfo();
        browser.activityInfo = new ActivityInfo();
        browser.activityInfo.packageName = "com.example.browser";
        browser.activityInfo.name = "Browser";
        // The store's web page gets a resolving browser, so it can start while activity checks are
        // on below.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addResolveInfoForIntent(
                new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=com.cydelor.tinycompass")), browser);
        for (Class<?> screen : SCREENS) {
            Activity activity = open(screen);
            lastStarted(activity);
            activity.onOptionsItemSelected(menu(activity).findItem(R.id.action_share1));
            Intent chooser = shadowOf(activity).getNextStartedActivity();
            assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
            Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
            // Every screen shares a text that ends with the store page link.
            assertTrue(screen.getSimpleName(), share.getStringExtra(Intent.EXTRA_TEXT).endsWith("https://play.google.com/store/apps/details?id=com.cydelor.tinycompass"));

            activity.onOptionsItemSelected(menu(activity).findItem(R.id.action_check_for_updates));
            // Without activity checks the market link is started as it is.
            assertEquals("market://details?id=com.cydelor.tinycompass", shadowOf(activity).getNextStartedActivity().getDataString());
            shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
            // With checks on, the market link has no handler, and the test expects the screen to
            // open the store's web page instead.
            activity.onOptionsItemSelected(menu(activity).findItem(R.id.action_check_for_updates));
            shadowOf(RuntimeEnvironment.getApplication()).checkActivities(false);
            assertEquals(screen.getSimpleName(), "https://play.google.com/store/apps/details?id=com.cydelor.tinycompass",
                    shadowOf(activity).getNextStartedActivity().getDataString());
        }
    }
}
