package app.compass.handlers;

import com.cydelor.tinycompass.TinyCompassOctaTheme.OctaRetryOwner;

public class OctaRetryRunnable implements Runnable {

    public final OctaRetryOwner owner;

    public OctaRetryRunnable(OctaRetryOwner owner) {
        this.owner = owner;
    }

    @Override
    public void run() {

        // Always passes the fixed value 3; owner.snackbar must be non-null here.
        this.owner.snackbar.dispatchDismiss(3);
    }

}
