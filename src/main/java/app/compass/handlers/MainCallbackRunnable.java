package app.compass.handlers;

import com.cydelor.tinycompass.MainActivity.MainCallbackOwner;

public class MainCallbackRunnable implements Runnable {

    public final MainCallbackOwner owner;

    public MainCallbackRunnable(MainCallbackOwner owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
                // Dereferences owner.snackbar, so it must be non-null when this runs.
                this.owner.snackbar.show();
    }

}
