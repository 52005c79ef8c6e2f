/*
 * Handles the result of a Dexter single-permission request for MainActivity. On a grant it sets
 * requestingLocationUpdates and starts the location-settings check. On a permanent denial it opens
 * the app's system details page, where the permission can be granted by hand. A plain denial does
 * nothing, and when a rationale is due the request goes on without showing one.
 */
package app.compass.handlers;

import android.content.Intent;
import android.net.Uri;

import com.karumi.dexter.PermissionToken;
import com.karumi.dexter.listener.PermissionDeniedResponse;
import com.karumi.dexter.listener.PermissionGrantedResponse;
import com.karumi.dexter.listener.PermissionRequest;
import com.karumi.dexter.listener.single.PermissionListener;
import com.cydelor.tinycompass.MainActivity;

// Permission listener implementation receiving results/events for permission request
public class MainPermissionListener implements PermissionListener {
    public final MainActivity mainActivity;

    @Override
    public void onPermissionDenied(PermissionDeniedResponse response) {
        if (response.isPermanentlyDenied()) {
            // open the app's system settings page
            Intent intent = new Intent();
            intent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
            // The package name is a fixed string, not read from the activity, so it has to match
            // the installed package for the right details page to open.
            intent.setData(Uri.fromParts("package", "com.cydelor.tinycompass", null));
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            mainActivity.startActivity(intent);
        }
    }

    @Override
    public void onPermissionGranted(PermissionGrantedResponse response) {
        // Set before checkLocationSettings runs, so the flag is already true during that call.
        mainActivity.requestingLocationUpdates = Boolean.TRUE;
        mainActivity.checkLocationSettings();
    }

    public MainPermissionListener(MainActivity mainActivity) {
        this.mainActivity = mainActivity;
    }

    @Override
    public void onPermissionRationaleShouldBeShown(PermissionRequest permission, PermissionToken token) {
        // Goes on with the request without showing a rationale first.
        token.continuePermissionRequest();
    }
}
