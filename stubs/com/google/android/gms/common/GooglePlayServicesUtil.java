package com.google.android.gms.common;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;

/**
 * Stand-in for the services availability check: the location stand-in is always there.
 */
public class GooglePlayServicesUtil {
    /** 0: available. */
    public static int isGooglePlayServicesAvailable(Context context) {
        return 0;
    }

    /** The dialog for an unavailable result. */
    public static Dialog getErrorDialog(int code, Activity activity, int requestCode) {
        return new AlertDialog.Builder(activity).setMessage("Location services unavailable (" + code + ")").create();
    }
}
