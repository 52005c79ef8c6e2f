package b.b.c;

import android.app.Activity;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;

/**
 * Stand-in for the AppCompat delegate: puts content straight into the activity's window and
 * makes a toolbar the framework action bar.
 */
public class p0 extends u {
    public final Activity activity;
    /** The action bar once a toolbar is set. */
    public a_2 i_2;

    public p0(Activity activity, Window window, Object callback, Object host) {
        this.activity = activity;
    }

    /** After onPostCreate: nothing left to set up. */
    public void B() {
    }

    /** After onPostResume: nothing left to set up. */
    public void I() {
    }

    @Override
    public void c(View view, ViewGroup.LayoutParams params) {
        activity.getWindow().addContentView(view, params);
    }

    @Override
    public MenuInflater d() {
        return new MenuInflater(activity);
    }

    @Override
    public void e() {
    }

    @Override
    public void f() {
        // As Activity.invalidateOptionsMenu: a toolbar action bar fills its own menu.
        android.app.ActionBar bar = activity.getActionBar();
        if (bar == null || !bar.invalidateOptionsMenu()) {
            activity.getWindow().invalidatePanelMenu(Window.FEATURE_OPTIONS_PANEL);
        }
    }

    @Override
    public void g(Configuration newConfig) {
    }

    @Override
    public void h(Bundle savedInstanceState) {
    }

    @Override
    public void i() {
    }

    @Override
    public void j() {
    }

    @Override
    public void m(int layoutResID) {
        activity.getWindow().setContentView(layoutResID);
    }

    @Override
    public void n(View view) {
        activity.getWindow().setContentView(view);
    }

    @Override
    public void o(View view, ViewGroup.LayoutParams params) {
        activity.getWindow().setContentView(view, params);
    }

    @Override
    public void q(CharSequence title) {
        if (i_2 != null) {
            i_2.s(title);
        }
    }

    @Override
    public void setSupportActionBar(Toolbar toolbar) {
        activity.setActionBar(toolbar);
        i_2 = new a_2(activity.getActionBar());
    }

    @Override
    public ActionBar getSupportActionBar() {
        return i_2;
    }
}
