/*
 * Unlike Dexter, which asks through its own activity, requests go through the given activity,
 * which must pass its permission result to onRequestPermissionsResult.
 */
package com.karumi.dexter;

import android.app.Activity;
import android.content.pm.PackageManager;

import com.karumi.dexter.listener.PermissionDeniedResponse;
import com.karumi.dexter.listener.PermissionGrantedResponse;
import com.karumi.dexter.listener.PermissionRequest;
import com.karumi.dexter.listener.single.PermissionListener;

/**
 * Stand-in for the Dexter permission library: checks and requests one permission through the
 * framework. The activity hands the framework's answer to {@link #onRequestPermissionsResult}.
 */
public class Dexter implements PermissionToken {
    public static final int REQUEST_CODE = 42;
    /** The request waiting for the framework's answer. */
    public static Dexter pending;

    public final Activity activity;
    public PermissionRequest request;
    public PermissionListener listener;

    public Dexter(Activity activity) {
        this.activity = activity;
    }

    public static Dexter withActivity(Activity activity) {
        return new Dexter(activity);
    }

    public Dexter withPermission(String permission) {
        request = new PermissionRequest(permission);
        return this;
    }

    public Dexter withListener(PermissionListener listener) {
        this.listener = listener;
        return this;
    }

    public void check() {
        if (activity.checkSelfPermission(request.getName()) == PackageManager.PERMISSION_GRANTED) {
            listener.onPermissionGranted(new PermissionGrantedResponse(request));
        } else if (activity.shouldShowRequestPermissionRationale(request.getName())) {
            listener.onPermissionRationaleShouldBeShown(request, this);
        } else {
            continuePermissionRequest();
        }
    }

    @Override
    public void continuePermissionRequest() {
        pending = this;
        activity.requestPermissions(new String[]{request.getName()}, REQUEST_CODE);
    }

    /** The framework's answer to the pending request. */
    public static void onRequestPermissionsResult(int requestCode, int[] grantResults) {
        Dexter asked = pending;
        if (asked == null || requestCode != REQUEST_CODE) {
            return;
        }
        pending = null;
        if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            asked.listener.onPermissionGranted(new PermissionGrantedResponse(asked.request));
        } else {
            boolean permanently = !asked.activity.shouldShowRequestPermissionRationale(asked.request.getName());
            asked.listener.onPermissionDenied(new PermissionDeniedResponse(asked.request, permanently));
        }
    }
}
