/*
 * When run, dismisses owner.snackbar through dispatchDismiss with the event value 3; the snackbar
 * must already be set.
 */
package app.compass.handlers;

import com.cydelor.tinycompass.TinyCompassSunnyTheme.SunnyCallbackOwner;

public class SunnyCallbackRunnable implements Runnable {

    public final SunnyCallbackOwner owner;

    public SunnyCallbackRunnable(SunnyCallbackOwner owner) {
        this.owner = owner;
    }

    @Override
    public void run() {

        this.owner.snackbar.dispatchDismiss(3);
    }

}
