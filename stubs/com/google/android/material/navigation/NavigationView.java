/*
 * Unlike the Material view, lays the menu's top-level items out as plain title rows in a
 * LinearLayout, with no icons or header.
 */
package com.google.android.material.navigation;

import android.content.Context;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.view.AbsSavedState;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.widget.LinearLayout;
import android.widget.PopupMenu;
import android.widget.TextView;

import app.navigation.NavigationItemListener;
import app.navigation.NavigationSavedStateCreator;
import androidx.appcompat.view.menu.MenuBuilder;

/**
 * Stand-in for the Material NavigationView: a column of the menu's items; a tapped item goes to
 * the menu callback, {@link NavigationItemListener}. The checked items are kept in its saved
 * state.
 */
public class NavigationView extends LinearLayout {
    /** The listener the screen set. */
    public OnNavigationItemSelectedListener listener;
    public final MenuBuilder menu;
    public final MenuBuilder.Callback callback;

    public NavigationView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        menu = new MenuBuilder(new PopupMenu(context, this).getMenu());
        callback = new NavigationItemListener(this);
    }

    public void inflateMenu(int resId) {
        new MenuInflater(getContext()).inflate(resId, menu.frameworkMenu);
        for (int index = 0; index < menu.frameworkMenu.size(); index++) {
            MenuItem item = menu.frameworkMenu.getItem(index);
            TextView row = new TextView(getContext());
            row.setText(item.getTitle());
            row.setPadding(32, 24, 32, 24);
            row.setOnClickListener(view -> callback.onMenuItemSelected(menu, item));
            addView(row);
        }
    }

    /**
     * The interface here declares no method, unlike Material's onNavigationItemSelected(MenuItem).
     */
    public void setNavigationItemSelectedListener(OnNavigationItemSelectedListener listener) {
        this.listener = listener;
    }

    @Override
    public Parcelable onSaveInstanceState() {
        SavedState state = new SavedState(super.onSaveInstanceState());
        state.menuState = new Bundle();
        for (int index = 0; index < menu.frameworkMenu.size(); index++) {
            state.menuState.putBoolean(String.valueOf(menu.frameworkMenu.getItem(index).getItemId()), menu.frameworkMenu.getItem(index).isChecked());
        }
        return state;
    }

    @Override
    public void onRestoreInstanceState(Parcelable state) {
        // Casts with no instanceof check, unlike Material, so a state of another type throws
        // rather than going to super.
        SavedState saved = (SavedState) state;
        super.onRestoreInstanceState(saved.getSuperState());
        for (int index = 0; index < menu.frameworkMenu.size(); index++) {
            MenuItem item = menu.frameworkMenu.getItem(index);
            item.setChecked(saved.menuState.getBoolean(String.valueOf(item.getItemId())));
        }
    }

    /** The screen's item listener. */
    public interface OnNavigationItemSelectedListener {
    }

    /** The saved state: the menu's checked items. */
    public static class SavedState extends AbsSavedState {
        public static final Parcelable.Creator CREATOR = new NavigationSavedStateCreator();
        public Bundle menuState;

        public SavedState(Parcelable superState) {
            super(superState);
        }

        public SavedState(Parcel source, ClassLoader loader) {
            super(source, loader);
            menuState = source.readBundle(loader == null ? getClass().getClassLoader() : loader);
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            super.writeToParcel(dest, flags);
            dest.writeBundle(menuState);
        }
    }
}
