package app.compass.handlers;

import com.cydelor.tinycompass.MainActivity;

/**
 * Re-enables the coordinates button when the observed task reports back.
 */
public class MainTaskCompleteListener implements d.b.a.b.m.d_2<Void> {
    public final MainActivity mainActivity;

    @Override
    public void a(d.b.a.b.m.i<Void> task) {
        mainActivity.requestingLocationUpdates.booleanValue();
        mainActivity.coordinatesButton.setEnabled(true);
    }

    public MainTaskCompleteListener(MainActivity mainActivity) {
        this.mainActivity = mainActivity;
    }
}
