package app.compass.handlers;

import com.cydelor.tinycompass.TinyCompassOctaTheme.OctaCallbackOwner;

public class OctaCallbackRunnable implements Runnable {

    public final OctaCallbackOwner owner;

    public OctaCallbackRunnable(OctaCallbackOwner owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        // Dereferences owner.snackbar, so it must be set before this is posted.
        this.owner.snackbar.show();

    }

}
