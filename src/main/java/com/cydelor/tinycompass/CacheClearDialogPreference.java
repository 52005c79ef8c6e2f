/*
 * Provides a confirmation dialog for settings that, on Yes, deletes the app's cache directory tree
 * and then shows a progress dialog that closes itself after 2.5 seconds and is followed by a
 * toast. The deletion runs on the calling thread before the progress dialog appears, so the dialog
 * follows a timer and not the deletion itself.
 */
package com.cydelor.tinycompass;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.pm.PackageStats;
import android.os.Handler;
import android.preference.DialogPreference;
import android.util.AttributeSet;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatDelegate;

import java.io.File;

public class CacheClearDialogPreference extends DialogPreference {

    static {
        // enable compat vector drawables loaded from resources
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);
    }

    /**
     * This constructor is the one used when the preference is inflated from XML; it sets the
     * dialog layout, the icon and the two button labels.
     */
    public CacheClearDialogPreference(Context context, AttributeSet attrs) {
        super(context, attrs);
        new PackageStats("data/data/app_name/cache");
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);
        setDialogLayoutResource(R.layout.cacheclear_dialog);
        setDialogIcon(R.drawable.clearcachedialogicon_api19);
        setPositiveButtonText(R.string.yes);
        setNegativeButtonText(android.R.string.cancel);
    }

    @Override
    public void onDialogClosed(boolean positiveResult) {
        // positiveResult is true only when the Yes button closed the dialog.
        if (positiveResult) {
            Context context = getContext();
            try {
                File cacheDir = context.getCacheDir();
                // The boolean result is ignored, and any exception is caught, so the progress
                // dialog and the toast appear whether or not the deletion succeeded.
                deleteRecursively(cacheDir);
            } catch (Exception e) { }

            final ProgressDialog progress = ProgressDialog.show(getContext(), "",
                    "Clearing cache files. Please wait..", false);
            progress.show();
            final Runnable process = new Runnable() { @Override
                public void run() { progress.cancel(); } };
            // After 2500 ms cancel() dismisses the progress dialog, which fires the dismiss
            // listener registered below, so the toast appears about 2.5 seconds after Yes.
            new Handler().postDelayed(process, 2500);
            progress.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                    Toast.makeText(getContext(), "App cache files cleared.", Toast.LENGTH_SHORT).show();
                }
            });
        }
    }

    /**
     * Deletes depth-first, because File.delete fails on a non-empty directory, and stops at the
     * first failure with false. With cache/a.tmp and cache/img/b.png it deletes a.tmp, then b.png,
     * then img, and finally cache itself; null or nonexistent paths return false.
     */
    public static boolean deleteRecursively(File dir) {
        if (dir != null && dir.isDirectory()) {
            String[] children = dir.list();
            for (int i = 0; i < children.length; i++) {
                boolean success = deleteRecursively(new File(dir, children[i]));
                if (!success) { return false; }
            }
            return dir.delete();
        } else {
            if (dir != null && dir.isFile()) {
                return dir.delete();
            } else { return false; }
        }
    }

}
