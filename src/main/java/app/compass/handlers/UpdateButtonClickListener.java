package app.compass.handlers;

import android.view.View;

import com.cydelor.tinycompass.MainActivity;

/**
 * Click handler that queues the completeUpdate request for this app's package. It does nothing
 * while appUpdateManager is null.
 */
public final class UpdateButtonClickListener implements View.OnClickListener {

    public final MainActivity activity;

    public UpdateButtonClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        d.b.a.d.a.a.c_2 appUpdateManager = this.activity.appUpdateManager;
        if (appUpdateManager != null) {
            d.b.a.d.a.a.n manager = appUpdateManager.a;
            String completeUpdate = appUpdateManager.c.getPackageName();
            // When manager.a is null, the request is not queued and n.b() is called instead.
            if (manager.a == null) {
                d.b.a.d.a.a.n.b();
            } else {
                // The package name is logged before the request is queued.
                d.b.a.d.a.a.n.e.b(4, "completeUpdate(%s)", new Object[]{completeUpdate});
                d.b.a.d.a.h.k completionSource = new d.b.a.d.a.h.k<>();
                manager.a.a(new d.b.a.d.a.a.j(manager, completionSource, completionSource, completeUpdate));
            }
        }
    }
}
