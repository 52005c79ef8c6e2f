/*
 * Exercises the theme package screen and the four theme screens. Their unlock state lives in the
 * SharedPreferences files listed in PREFS, under the string keys in KEYS, plus one file for the
 * complete pack. Tests seed those preferences or set response codes on d_2's static fields, open a
 * screen, and check the toasts, icons, visibility, saved flags and the screen started next. NAMES,
 * PREFS and KEYS are indexed together and alongside ThemeScreensTest.THEMES.
 */
package com.cydelor.tinycompass;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import d.a.a.a.d_2;

@RunWith(RobolectricTestRunner.class)
public class PurchaseTest {
    public static final String[] NAMES = {"Speedo", "Octa", "Dot", "Sunny"};
    public static final String[] PREFS = {"tinycompass_speedo_theme", "tinycompass_octa_theme", "tinycompass_dot_theme", "tinycompass_sunny_theme"};
    public static final int[] KEYS = {R.string.tinycompass_speedotheme_key, R.string.tinycompass_octatheme_key,
            R.string.tinycompass_dottheme_key, R.string.tinycompass_sunnytheme_key};

    /**
     * The codes on d_2 are static, so resetting after each test keeps one test's values from
     * leaking into the next.
     */
    @After
    public void tearDown() {
        d_2.reset();
    }

    /**
     * False when the file or key is absent.
     */
    public static boolean saved(String prefs, int key) {
        return RuntimeEnvironment.getApplication().getSharedPreferences(prefs, 0)
                .getBoolean(RuntimeEnvironment.getApplication().getString(key), false);
    }

    /**
     * Idling after setup runs the work the screen posted while starting.
     */
    public static Activity open(Class<?> screen) {
        Activity activity = Robolectric.buildActivity(screen.asSubclass(Activity.class)).setup().get();
        ShadowLooper.idleMainLooper();
        return activity;
    }

    /** The last screen this one started, past the permission requests. */
    public static Intent lastStarted(Activity activity) {
        Intent last = null;
        // Entries without a component, such as the permission requests, are skipped. The last
        // explicit intent wins, or null is returned when there is none.
        for (Intent next = shadowOf(activity).getNextStartedActivity(); next != null; next = shadowOf(activity).getNextStartedActivity()) {
            last = next.getComponent() == null ? last : next;
        }
        return last;
    }

    public static int icon(TextView row) {
        // Index 0 of getCompoundDrawables is the start (left) drawable.
        Drawable start = row.getCompoundDrawables()[0];
        return shadowOf(start).getCreatedFromResId();
    }

    @Test
    public void packageScreenShowsLocksPricesAndOpensEachRow() {
        SharedPreferences octa = RuntimeEnvironment.getApplication().getSharedPreferences("tinycompass_octa_theme", 0);
        // Only Octa is pre-unlocked, so its row shows the unlock icon while Speedo and the
        // complete pack stay locked.
        octa.edit().putBoolean(RuntimeEnvironment.getApplication().getString(R.string.tinycompass_octatheme_key), true).apply();
        TinyCompassThemePackage screen = (TinyCompassThemePackage) open(TinyCompassThemePackage.class);
        assertEquals(R.drawable.theme_lock_icon, icon(screen.speedoThemeText));
        assertEquals(R.drawable.theme_unlock_icon, icon(screen.octaThemeText));
        assertEquals(R.drawable.theme_lock_icon, icon(screen.completeThemePackText));
        assertEquals("$0.99", screen.speedoPriceText.getText().toString());
        assertEquals("$1.49", screen.dotPriceText.getText().toString());
        assertEquals("$2.99", screen.completePriceText.getText().toString());
        assertEquals(View.VISIBLE, screen.completeThemePackLayout.getVisibility());

        Class<?>[] targets = {MainActivity.class, TinyCompassSpeedoTheme.class, TinyCompassOctaTheme.class, TinyCompassDotTheme.class, TinyCompassSunnyTheme.class};
        View[] rows = {screen.defaultThemeLayout, screen.speedoThemeLayout, screen.octaThemeLayout, screen.dotThemeLayout, screen.sunnyThemeLayout};
        // Rows pair by index with the screens they start, and the default row returns to
        // MainActivity.
        for (int index = 0; index < rows.length; index++) {
            rows[index].performClick();
            assertEquals(targets[index].getName(), lastStarted(screen).getComponent().getClassName());
        }
        assertTrue(screen.isFinishing());

        // With Octa still unlocked, also unlocking Speedo (0) and Dot (2) makes a freshly opened
        // package screen hide the complete pack row.
        for (int index : new int[]{0, 2}) {
            RuntimeEnvironment.getApplication().getSharedPreferences(PREFS[index], 0).edit()
                    .putBoolean(RuntimeEnvironment.getApplication().getString(KEYS[index]), true).apply();
        }
        assertEquals(View.INVISIBLE, ((TinyCompassThemePackage) open(TinyCompassThemePackage.class)).completeThemePackLayout.getVisibility());
    }

    @Test
    public void completePackPurchaseIsAcknowledgedSavedAndReopensTheScreen() {
        // Code 0 completes the purchase: it shows the thank-you toast, saves the flag, and reopens
        // the package screen over the finishing one.
        d_2.flowResponse = 0;
        TinyCompassThemePackage screen = (TinyCompassThemePackage) open(TinyCompassThemePackage.class);
        screen.completeThemePackLayout.performClick();
        ShadowLooper.idleMainLooper();
        assertEquals("Thank You, All skins are unlocked.", ShadowToast.getTextOfLatestToast());
        assertTrue(saved("tinycompass_complete_theme_pack", R.string.tinycompass_completethemepack_key));
        assertEquals(TinyCompassThemePackage.class.getName(), lastStarted(screen).getComponent().getClassName());
        assertTrue(screen.isFinishing());
    }

    @Test
    public void completePackFlowAnswersOwnedCancelledTimeoutAndError() {
        // Codes pair with toasts by index. Only 7, the already-purchased case, saves the pack flag
        // and finishes the screen.
        int[] codes = {1, -3, 6, 7};
        String[] toasts = {"Billing canceled.!", "Billing service Timeout.!", "Unable to process billing.!", "All skins already purchased."};
        for (int index = 0; index < codes.length; index++) {
            d_2.flowResponse = codes[index];
            TinyCompassThemePackage screen = (TinyCompassThemePackage) open(TinyCompassThemePackage.class);
            screen.completeThemePackLayout.performClick();
            ShadowLooper.idleMainLooper();
            assertEquals(toasts[index], ShadowToast.getTextOfLatestToast());
            assertEquals(codes[index] == 7, saved("tinycompass_complete_theme_pack", R.string.tinycompass_completethemepack_key));
            assertEquals(codes[index] == 7, screen.isFinishing());
        }
    }

    @Test
    public void lockedThemeHidesContentAndUnpaidFlowReturnsToThePackageScreen() {
        // With d_2 at its reset values, a locked theme hides its content, shows the canceled toast
        // and goes back to the package screen without saving anything.
        for (Class<?> theme : ThemeScreensTest.THEMES) {
            Activity activity = open(theme);
            assertEquals(View.GONE, ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0).getVisibility());
            assertEquals("Billing canceled.!", ShadowToast.getTextOfLatestToast());
            assertEquals(TinyCompassThemePackage.class.getName(), lastStarted(activity).getComponent().getClassName());
            assertTrue(activity.isFinishing());
        }
        for (int index = 0; index < PREFS.length; index++) {
            assertFalse(saved(PREFS[index], KEYS[index]));
        }
    }

    @Test
    public void purchaseOrOwnedThemeIsSavedAndReopensUnlocked() {
        for (int index = 0; index < ThemeScreensTest.THEMES.length; index++) {
            Class<?> theme = ThemeScreensTest.THEMES[index];
            // Even indexes use 0, a new purchase, and odd ones use 7, already owned; index 1, for
            // example, gives "Octa skin already purchased.". Either way the flag is saved and the
            // same theme restarts, so after a reset it opens with its content shown.
            d_2.flowResponse = index % 2 == 0 ? 0 : 7;
            Activity activity = open(theme);
            assertEquals(index % 2 == 0 ? "Thank You, Unlocked " + NAMES[index] + " skin." : NAMES[index] + " skin already purchased.",
                    ShadowToast.getTextOfLatestToast());
            assertTrue(theme.getSimpleName(), saved(PREFS[index], KEYS[index]));
            assertEquals(theme.getName(), lastStarted(activity).getComponent().getClassName());
            d_2.reset();
            Activity reopened = open(theme);
            assertEquals(View.VISIBLE, ((ViewGroup) reopened.findViewById(android.R.id.content)).getChildAt(0).getVisibility());
            assertFalse(reopened.isFinishing());
        }
    }

    @Test
    public void failedAcknowledgeOrConnectionReturnsToThePackageScreen() {
        String[] toasts = {"Acknowledge Error.!", "Disconnected from billing.!", "Connection to billing Failed.!"};
        for (int index = 0; index < ThemeScreensTest.THEMES.length; index++) {
            for (int trial = 0; trial < toasts.length; trial++) {
                d_2.flowResponse = 0;
                // Every trial sets all three codes, so no reset is needed between trials. Trial 0
                // fails the acknowledge with 6, trial 1 connects with -1 and trial 2 with 3, and
                // each maps to its toast by index.
                d_2.acknowledgeResponse = trial == 0 ? 6 : 0;
                d_2.connectResponse = trial == 1 ? -1 : trial == 2 ? 3 : 0;
                Activity activity = open(ThemeScreensTest.THEMES[index]);
                assertEquals(toasts[trial], ShadowToast.getTextOfLatestToast());
                assertEquals(TinyCompassThemePackage.class.getName(), lastStarted(activity).getComponent().getClassName());
                assertTrue(activity.isFinishing());
                assertFalse(saved(PREFS[index], KEYS[index]));
            }
        }
    }

    @Test
    public void completePackOpensEveryThemeAndUnlocksEveryRow() {
        // The complete pack flag alone unlocks every theme screen and every row, hides the pack
        // row, and lets the Sunny row open its theme.
        RuntimeEnvironment.getApplication().getSharedPreferences("tinycompass_complete_theme_pack", 0).edit()
                .putBoolean(RuntimeEnvironment.getApplication().getString(R.string.tinycompass_completethemepack_key), true).apply();
        for (Class<?> theme : ThemeScreensTest.THEMES) {
            Activity activity = open(theme);
            assertEquals(View.VISIBLE, ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0).getVisibility());
            assertFalse(activity.isFinishing());
        }
        TinyCompassThemePackage screen = (TinyCompassThemePackage) open(TinyCompassThemePackage.class);
        for (TextView row : new TextView[]{screen.speedoThemeText, screen.octaThemeText, screen.dotThemeText, screen.sunnyThemeText, screen.completeThemePackText}) {
            assertEquals(R.drawable.theme_unlock_icon, icon(row));
        }
        assertEquals(View.INVISIBLE, screen.completeThemePackLayout.getVisibility());
        screen.sunnyThemeLayout.performClick();
        assertEquals(TinyCompassSunnyTheme.class.getName(), lastStarted(screen).getComponent().getClassName());
    }
}
