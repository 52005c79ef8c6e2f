package app.compass.handlers;

import android.content.res.Configuration;
import android.os.Bundle;
import android.preference.PreferenceActivity;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * PreferenceActivity that routes its content and lifecycle calls through an AppCompat delegate.
 */
public abstract class DelegatingPreferenceActivity extends PreferenceActivity {

    public b.b.c.u mDelegate;

    public DelegatingPreferenceActivity() {
        super();
    }

    /**
     * The delegate is created on first use and reused afterwards, so every override below talks to
     * the same delegate.
     */
    public final b.b.c.u getDelegate() {
        if (this.mDelegate == null) {
            this.mDelegate = new b.b.c.p0(this, null, null, this);
        }
        return this.mDelegate;
    }

    @Override
    public void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        ((b.b.c.p0) getDelegate()).B();
    }

    @Override
    public void onPostResume() {
        super.onPostResume();
        // The cast holds because getDelegate only ever creates a p0, unless mDelegate is assigned
        // elsewhere.
        b.b.c.p0 delegate = (b.b.c.p0) getDelegate();
        delegate.I();
        b.b.c.a_2 ab = delegate.i_2;
        if (ab != null) {
            ab.r(true);
        }
    }

    @Override
    public void addContentView(View view, ViewGroup.LayoutParams params) {
        getDelegate().c(view, params);
    }

    @Override
    public MenuInflater getMenuInflater() {
        return getDelegate().d();
    }

    @Override
    public void invalidateOptionsMenu() {
        getDelegate().f();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        getDelegate().g(newConfig);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Both delegate calls run before super.onCreate, so the delegate is set up before the base
        // creation step.
        getDelegate().e();
        getDelegate().h(savedInstanceState);
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onDestroy() {
        // Teardown runs in the opposite order: super first, then the delegate.
        super.onDestroy();
        getDelegate().i();
    }

    @Override
    public void onStop() {
        super.onStop();
        getDelegate().j();
    }

    @Override
    public void onTitleChanged(CharSequence title, int color){
        super.onTitleChanged(title, color);
        getDelegate().q(title);
    }

    /**
     * The setContentView and addContentView overrides never call super. All content goes through
     * the delegate.
     */
    @Override
    public void setContentView(int layoutResID) {
        getDelegate().m(layoutResID);
    }

    @Override
    public void setContentView(View view) {
        getDelegate().n(view);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        getDelegate().o(view, params);
    }
}
