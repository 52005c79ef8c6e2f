/*
 * Checks three separate pieces: the push message service's notification, the alpha doubling done
 * by StateColors, and NavigationView's saved state. The saved state is checked both through its
 * creator directly and through a drawer save and restore in a launched MainActivity. Each test
 * builds its input, runs the code once or twice and asserts on the output.
 */
package com.cydelor.tinycompass;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;
import android.util.StateSet;
import android.view.AbsSavedState;
import android.view.MenuItem;

import app.colorstate.StateColors;
import app.navigation.NavigationSavedStateCreator;

import com.google.android.material.navigation.NavigationView;
import com.google.firebase.messaging.RemoteMessage;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class NotificationStateTest {
    @Test
    public void pushMessagePostsOneAutoCancelNotificationThatTheNextReplaces() {
        // Each message posts under id 999 with its title, text, the compass icon and auto-cancel.
        // A second message reuses that id, so one notification remains and it carries the new
        // title.
        MyFirebaseMessagingService service = Robolectric.setupService(MyFirebaseMessagingService.class);
        service.onMessageReceived(new RemoteMessage(new RemoteMessage.Notification("Calibrate", "Rotate your device in a figure eight.")));
        NotificationManager manager = RuntimeEnvironment.getApplication().getSystemService(NotificationManager.class);
        Notification notification = shadowOf(manager).getNotification(999);
        assertEquals("Calibrate", notification.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
        assertEquals("Rotate your device in a figure eight.", notification.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        assertEquals(R.drawable.compass_nav_icon, notification.getSmallIcon().getResId());
        assertNotEquals(0, notification.flags & Notification.FLAG_AUTO_CANCEL);

        service.onMessageReceived(new RemoteMessage(new RemoteMessage.Notification("New skin", "Sunny is here.")));
        assertEquals(1, shadowOf(manager).getAllNotifications().size());
        assertEquals("New skin", shadowOf(manager).getNotification(999).extras.getCharSequence(Notification.EXTRA_TITLE).toString());
    }

    @Test
    public void stateColorsDoubleTheAlphaOfTheBaseSelectedAndPressedColours() {
        // Alphas double and cap at 0xFF. Selected takes the selected-pressed colour, 0x40 × 2 =
        // 0x80, while focused and the wildcard take the pressed colour, 0xC8 × 2 = 0x190, capped
        // to 0xFF. A null list gives 0.
        ColorStateList base = new ColorStateList(
                new int[][]{StateColors.SELECTED_PRESSED_STATE, StateColors.PRESSED_STATE, StateSet.NOTHING},
                new int[]{Color.argb(0x40, 255, 0, 0), Color.argb(0xC8, 0, 0, 255), Color.GREEN});
        ColorStateList derived = StateColors.createColorStateList(base);
        assertEquals(Color.argb(0x80, 255, 0, 0), derived.getColorForState(StateColors.SELECTED_STATE, 0));
        assertEquals(Color.argb(0xFF, 0, 0, 255), derived.getColorForState(StateColors.FOCUSED_STATE, 0));
        assertEquals(Color.argb(0xFF, 0, 0, 255), derived.getColorForState(StateSet.WILD_CARD, 0));
        assertEquals(0, StateColors.getStateColor(null, StateColors.PRESSED_STATE));
    }

    @Test
    public void navigationSavedStateReadsBackThroughItsCreator() {
        NavigationView.SavedState state = new NavigationView.SavedState(AbsSavedState.EMPTY_STATE);
        state.menuState = new Bundle();
        state.menuState.putBoolean("7", true);
        Parcel parcel = Parcel.obtain();
        state.writeToParcel(parcel, 0);
        NavigationSavedStateCreator creator = new NavigationSavedStateCreator();
        for (ClassLoader loader : new ClassLoader[]{null, getClass().getClassLoader()}) {
            // The position is reset on each pass, so both the loader-less and the loader-taking
            // createFromParcel read the same bytes from the start.
            parcel.setDataPosition(0);
            NavigationView.SavedState read = (NavigationView.SavedState) (loader == null ? creator.createFromParcel(parcel) : creator.createFromParcel(parcel, loader));
            assertTrue(read.menuState.getBoolean("7"));
            assertEquals(AbsSavedState.EMPTY_STATE, read.getSuperState());
        }
        parcel.recycle();
        // newArray must return a typed SavedState array of the requested length.
        Object[] array = creator.newArray(3);
        assertTrue(array instanceof NavigationView.SavedState[]);
        assertEquals(3, array.length);
        assertTrue(NavigationView.SavedState.CREATOR instanceof NavigationSavedStateCreator);
    }

    @Test
    public void drawerKeepsItsCheckedItemsAcrossSavedState() {
        MainActivity activity = MainActivityTest.launch();
        NavigationView drawer = activity.findViewById(R.id.nav_view);
        MenuItem about = drawer.menu.frameworkMenu.findItem(R.id.nav_about_us);
        about.setCheckable(true).setChecked(true);
        // The item is saved while checked and then unchecked. Restoring through a parcel round
        // trip must check it again and leave the home item unchecked.
        Parcelable saved = drawer.onSaveInstanceState();
        about.setChecked(false);
        Parcel parcel = Parcel.obtain();
        parcel.writeParcelable(saved, 0);
        parcel.setDataPosition(0);
        drawer.onRestoreInstanceState(parcel.readParcelable(NavigationView.class.getClassLoader()));
        parcel.recycle();
        assertTrue(about.isChecked());
        assertFalse(drawer.menu.frameworkMenu.findItem(R.id.nav_home).isChecked());
    }
}
