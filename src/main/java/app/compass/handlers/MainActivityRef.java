package app.compass.handlers;

import android.location.Location;

import com.cydelor.tinycompass.MainActivity;

// Holds a reference to MainActivity
public class MainActivityRef extends d.b.a.b.i.c_2{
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
    public void a(Location location) {
        mainActivity.updateLocation(location);
    }
}
