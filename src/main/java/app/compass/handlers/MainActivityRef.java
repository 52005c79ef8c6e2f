package app.compass.handlers;

import android.location.Location;

import com.cydelor.tinycompass.MainActivity;
import com.google.android.gms.location.LocationCallback;

// Holds a reference to MainActivity
public class MainActivityRef extends LocationCallback {
    /**
     * The field is final, so this object always refers to the activity it was built with.
     */
    public final MainActivity mainActivity;

    public MainActivityRef(MainActivity mainActivity) {
        super();
        this.mainActivity = mainActivity;
    }

    /** Each location result goes on to the activity. */
    @Override
    public void onLocationResult(Location location) {
        mainActivity.updateLocation(location);
    }
}
