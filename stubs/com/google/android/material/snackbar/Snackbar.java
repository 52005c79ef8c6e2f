package com.google.android.material.snackbar;

import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cydelor.tinycompass.R;

/**
 * Stand-in for the Material Snackbar: a bar of framework views added to the bottom of the
 * screen's content, with its text under R.id.snackbar_text and an optional action button.
 */
public class Snackbar {
    public static final int LENGTH_INDEFINITE = -2;
    public static final int LENGTH_SHORT = -1;
    public static final int LENGTH_LONG = 0;

    public final ViewGroup parent;
    /** The bar's view. */
    public final LinearLayout view;
    public final Button action;
    public final int duration;

    public Snackbar(ViewGroup parent, CharSequence text, int duration) {
        this.parent = parent;
        this.duration = duration;
        view = new LinearLayout(parent.getContext());
        view.setBackgroundColor(Color.rgb(0x32, 0x32, 0x32));
        TextView textView = new TextView(parent.getContext());
        textView.setId(R.id.snackbar_text);
        textView.setText(text);
        textView.setTextColor(Color.WHITE);
        view.addView(textView, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        action = new Button(parent.getContext());
        action.setVisibility(View.GONE);
        view.addView(action);
    }

    public static Snackbar make(View view, CharSequence text, int duration) {
        ViewGroup parent = view instanceof FrameLayout ? (ViewGroup) view
                : (ViewGroup) view.getRootView().findViewById(android.R.id.content);
        return new Snackbar(parent, text, duration);
    }

    public Snackbar setAction(CharSequence text, View.OnClickListener listener) {
        action.setText(text);
        action.setOnClickListener(listener);
        action.setVisibility(View.VISIBLE);
        return this;
    }

    /** The action's text colour. */
    public void setActionTextColor(int color) {
        action.setTextColor(color);
    }

    /** Shows the bar; a timed one goes by itself. */
    public void show() {
        if (view.getParent() == null) {
            parent.addView(view, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
        }
        if (duration != LENGTH_INDEFINITE) {
            view.postDelayed(() -> dispatchDismiss(2), duration == LENGTH_SHORT ? 1500 : 2750);
        }
    }

    /** Dismisses the bar for the given event. */
    public void dispatchDismiss(int event) {
        parent.removeView(view);
    }
}
