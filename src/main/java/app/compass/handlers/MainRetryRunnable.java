package app.compass.handlers;

import com.cydelor.tinycompass.MainActivity.MainRetryOwner;

public class MainRetryRunnable implements Runnable {

    public final MainRetryOwner owner;

    public MainRetryRunnable(MainRetryOwner owner) {
        this.owner = owner;
    }

    @Override
    public void run() {

        // Always passes the fixed value 3; owner.snackbar must be non-null.
        this.owner.snackbar.dispatchDismiss(3);
    }

}
