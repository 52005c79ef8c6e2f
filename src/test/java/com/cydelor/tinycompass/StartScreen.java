/*
 * Runs as a single Robolectric test that launches one activity, waits for its background work to
 * settle, then dumps what the user would see. start picks the class from the screen system
 * property, builds and sets up the activity, then pumps the main looper for about two seconds. It
 * prints the window's visible texts, then the latest showing dialog and the latest toast, and
 * finally renders the decor view into a PNG under target. printTexts walks the view tree depth
 * first.
 */
package com.cydelor.tinycompass;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.FileOutputStream;

/**
 * The start command: opens a screen as the host would (MainActivity through the launcher intent,
 * or the screen named by -Dscreen), prints its visible texts and saves target/SCREEN.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartScreen {
    @Test
    public void start() throws Exception {
        // Started first, so the local servers are already up during activity setup and during the
        // settling loop.
        LocalServers.start();
        String screen = System.getProperty("screen", "MainActivity");
        // A name that is not a class in this package throws ClassNotFoundException. A class that
        // is not an Activity makes asSubclass throw ClassCastException. In both cases the test
        // fails before anything is launched.
        Class<? extends Activity> screenClass = Class.forName("com.cydelor.tinycompass." + screen).asSubclass(Activity.class);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), screenClass);
        // Only MainActivity gets the MAIN action and LAUNCHER category, as the home screen would
        // send them; any other screen gets a plain explicit intent.
        if (screenClass == MainActivity.class) {
            intent.setAction(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
        }
        Activity activity = Robolectric.buildActivity(screenClass, intent).setup().get();
        // Twenty rounds of a 100 ms sleep followed by an idle pass, about two seconds in all, let
        // background threads finish and the main looper run what they posted.
        for (int wait = 0; wait < 20; wait++) {
            Thread.sleep(100);
            ShadowLooper.idleMainLooper();
        }
        View root = activity.getWindow().getDecorView();
        System.out.println("== " + screen + (activity.isFinishing() ? " (finished)" : ""));
        printTexts(root);
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) {
            System.out.println("== dialog");
            printTexts(dialog.getWindow().getDecorView());
        }
        if (ShadowToast.getTextOfLatestToast() != null) {
            System.out.println("== toast: " + ShadowToast.getTextOfLatestToast());
        }
        // A view that was never laid out has zero width or height, and createBitmap rejects zero
        // sizes, so each side is at least 1 pixel.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(root.getWidth(), 1), Math.max(root.getHeight(), 1), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream("target/" + screen + ".png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("== saved target/" + screen + ".png");
    }

    public static void printTexts(View view) {
        // A view that is not visible hides its whole subtree, so nothing under it is printed;
        // empty texts are skipped as well.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println(((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int index = 0; index < ((ViewGroup) view).getChildCount(); index++) {
                printTexts(((ViewGroup) view).getChildAt(index));
            }
        }
    }
}
