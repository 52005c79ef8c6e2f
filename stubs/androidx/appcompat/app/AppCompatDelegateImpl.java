package androidx.appcompat.app;

import android.app.Activity;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import androidx.appcompat.widget.Toolbar;

/**
 * Stand-in for the AppCompat delegate: puts content straight into the activity's window and
 * makes a toolbar the framework action bar.
 */
public class AppCompatDelegateImpl extends AppCompatDelegate {
    public final Activity activity;
    /** The action bar once a toolbar is set. */
    public ActionBar mActionBar;

    public AppCompatDelegateImpl(Activity activity, Window window, Object callback, Object host) {
        this.activity = activity;
    }

    /** After onPostCreate: nothing left to set up. */
    public void ensureSubDecor() {
    }

    /** After onPostResume: nothing left to set up. */
    public void initWindowDecorActionBar() {
    }

    @Override
    public void addContentView(View view, ViewGroup.LayoutParams params) {
        activity.getWindow().addContentView(view, params);
    }

    @Override
    public MenuInflater getMenuInflater() {
        return new MenuInflater(activity);
    }

    @Override
    public void installViewFactory() {
    }

    @Override
    public void invalidateOptionsMenu() {
        // As Activity.invalidateOptionsMenu: a toolbar action bar fills its own menu.
        android.app.ActionBar bar = activity.getActionBar();
        if (bar == null || !bar.invalidateOptionsMenu()) {
            activity.getWindow().invalidatePanelMenu(Window.FEATURE_OPTIONS_PANEL);
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
    }

    @Override
    public void onDestroy() {
    }

    @Override
    public void onStop() {
    }

    @Override
    public void setContentView(int layoutResID) {
        activity.getWindow().setContentView(layoutResID);
    }

    @Override
    public void setContentView(View view) {
        activity.getWindow().setContentView(view);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        activity.getWindow().setContentView(view, params);
    }

    @Override
    public void setTitle(CharSequence title) {
        if (mActionBar != null) {
            mActionBar.setTitle(title);
        }
    }

    @Override
    public void setSupportActionBar(Toolbar toolbar) {
        activity.setActionBar(toolbar);
        mActionBar = new ActionBar(activity.getActionBar());
    }

    @Override
    public ActionBar getSupportActionBar() {
        return mActionBar;
    }
}
