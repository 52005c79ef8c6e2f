/*
 * Shares a location as plain text through the system chooser. Every value is fixed in the
 * constructor, so a click shares what was known when the listener was built, not the current
 * position.
 */
package app.compass.handlers;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.view.View;

import com.cydelor.tinycompass.MainActivity;

public class ShareLocationClickListener implements View.OnClickListener {
    public final MainActivity mainActivity;
    public final String latitude;
    public final String longitude;
    public final String locationName;
    public final String areaName;
    public final String regionName;
    public final String countryName;
    public final String postalCode;

    public ShareLocationClickListener(MainActivity mainActivity, String latitude, String longitude, String locationName, String areaName, String regionName, String countryName, String postalCode) {
        this.mainActivity = mainActivity;
        this.latitude = latitude;
        this.longitude = longitude;
        this.locationName = locationName;
        this.areaName = areaName;
        this.regionName = regionName;
        this.countryName = countryName;
        this.postalCode = postalCode;
    }

    @SuppressLint("UseCompatLoadingForDrawables")
    @Override
    public void onClick(View v) {
        Intent intent = new Intent(android.content.Intent.ACTION_SEND);
        intent.setType( "text/plain");
        // Example: latitude 12.5, longitude 77.1, locationName A, areaName B, regionName C,
        // countryName D and postalCode 100 give "Lati : 12.5, Longi : 77.1, \nLoc : A, B - C, D,
        // 100". A null field shows up as the text null.
        intent.putExtra(Intent.EXTRA_TEXT, "Lati : " + latitude + ", Longi : " + longitude + ", \nLoc : " + locationName + ", " + areaName + " - " + regionName + ", " + countryName + ", " + postalCode);
        // The chooser lets the user pick the target app on every share.
        mainActivity.startActivity(Intent.createChooser(intent, "Share location"));
    }
}
