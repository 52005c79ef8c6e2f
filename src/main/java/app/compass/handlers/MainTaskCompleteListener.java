/*
 * Completion callback for a Play services Task<Void>. It runs whether the task succeeded or
 * failed, and re-enables MainActivity's coordinates button either way.
 */
package app.compass.handlers;

import com.cydelor.tinycompass.MainActivity;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

public class MainTaskCompleteListener implements OnCompleteListener<Void> {
    public final MainActivity mainActivity;

    @Override
    public void onComplete(Task<Void> task) {
        mainActivity.requestingLocationUpdates.booleanValue();
        mainActivity.coordinatesButton.setEnabled(true);
    }

    public MainTaskCompleteListener(MainActivity mainActivity) {
        this.mainActivity = mainActivity;
    }
}
