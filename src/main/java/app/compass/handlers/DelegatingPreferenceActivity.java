/*
 * Lets a framework PreferenceActivity use AppCompat features by forwarding content, menu, title,
 * configuration and lifecycle calls to one AppCompatDelegateImpl. getDelegate creates that
 * delegate on first use, and every override goes through it, so all calls share the same instance.
 * In onCreate the delegate is set up before the framework's own creation, while onPostCreate and
 * onPostResume build the decor and action bar afterwards.
 */
package app.compass.handlers;

import android.content.res.Configuration;
import android.os.Bundle;
import android.preference.PreferenceActivity;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.appcompat.app.AppCompatDelegateImpl;

import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * PreferenceActivity that routes its content and lifecycle calls through an AppCompat delegate.
 */
public abstract class DelegatingPreferenceActivity extends PreferenceActivity {

    /**
     * Stays null until getDelegate is first called; reading this field directly before any
     * lifecycle call can give null.
     */
    public AppCompatDelegate mDelegate;

    public DelegatingPreferenceActivity() {
        super();
    }

    /**
     * Final, so a subclass can't return another delegate type that the casts in onPostCreate and
     * onPostResume would reject.
     */
    public final AppCompatDelegate getDelegate() {
        if (this.mDelegate == null) {
            this.mDelegate = new AppCompatDelegateImpl(this, null, null, this);
        }
        return this.mDelegate;
    }

    @Override
    public void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        ((AppCompatDelegateImpl) getDelegate()).ensureSubDecor();
    }

    @Override
    public void onPostResume() {
        super.onPostResume();
        // The cast holds because getDelegate only ever creates an AppCompatDelegateImpl, unless
        // mDelegate is assigned elsewhere.
        AppCompatDelegateImpl delegate = (AppCompatDelegateImpl) getDelegate();
        // mActionBar is read only after initWindowDecorActionBar and may still be null, which the
        // check covers.
        delegate.initWindowDecorActionBar();
        ActionBar ab = delegate.mActionBar;
        if (ab != null) {
            ab.setShowHideAnimationEnabled(true);
        }
    }

    @Override
    public void addContentView(View view, ViewGroup.LayoutParams params) {
        getDelegate().addContentView(view, params);
    }

    @Override
    public MenuInflater getMenuInflater() {
        return getDelegate().getMenuInflater();
    }

    @Override
    public void invalidateOptionsMenu() {
        getDelegate().invalidateOptionsMenu();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        getDelegate().onConfigurationChanged(newConfig);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The view factory is installed and the delegate created before super.onCreate, so views
        // inflated during the framework's creation already pass through AppCompat.
        getDelegate().installViewFactory();
        getDelegate().onCreate(savedInstanceState);
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onDestroy() {
        // The framework tears down first and the delegate is told last.
        super.onDestroy();
        getDelegate().onDestroy();
    }

    @Override
    public void onStop() {
        super.onStop();
        getDelegate().onStop();
    }

    @Override
    public void onTitleChanged(CharSequence title, int color){
        super.onTitleChanged(title, color);
        getDelegate().setTitle(title);
    }

    @Override
    public void setContentView(int layoutResID) {
        getDelegate().setContentView(layoutResID);
    }

    @Override
    public void setContentView(View view) {
        getDelegate().setContentView(view);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        getDelegate().setContentView(view, params);
    }
}
