package com.tapadoo.alerter;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Typeface;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;

import androidx.core.content.ContextCompat;

import java.lang.ref.WeakReference;

/**
 * Stand-in for com.tapadoo:alerter (not served here), with the members the app calls: it builds an
 * Alert, shows it over the top of the activity's or dialog's window until its duration ends (or
 * hide() is called, or it is tapped when swipe-to-dismiss is on), and keeps the one alert shown.
 */
public final class Alerter {

    private static WeakReference<Alert> shown = new WeakReference<>(null);

    private final Window window;

    private final Alert alert;

    private Alerter(Window window) {
        this.window = window;
        this.alert = new Alert(window.getContext());
    }

    public static Alerter create(Activity activity) {
        return new Alerter(activity.getWindow());
    }

    public static Alerter create(Dialog dialog) {
        return new Alerter(dialog.getWindow());
    }

    /** Hides the alert that is shown, if any. */
    public static void hide() {
        Alert alert = shown.get();
        if (alert != null && alert.getParent() != null) {
            ((ViewGroup) alert.getParent()).removeView(alert);
        }
        shown = new WeakReference<>(null);
    }

    public static boolean isShowing() {
        Alert alert = shown.get();
        return alert != null && alert.getParent() != null;
    }

    public Alerter setText(int textId) {
        alert.setText(textId);
        return this;
    }

    public Alerter setText(CharSequence text) {
        alert.setText(text);
        return this;
    }

    public Alerter setTextTypeface(Typeface typeface) {
        alert.setTextTypeface(typeface);
        return this;
    }

    public Alerter setBackgroundColorRes(int colorResId) {
        alert.setAlertBackgroundColor(ContextCompat.getColor(alert.getContext(), colorResId));
        return this;
    }

    public Alerter setIcon(int iconId) {
        alert.setIcon(iconId);
        return this;
    }

    public Alerter setDuration(long milliseconds) {
        alert.setDuration(milliseconds);
        return this;
    }

    public Alerter enableSwipeToDismiss() {
        alert.swipeToDismiss = true;
        return this;
    }

    public Alerter addButton(CharSequence text, int style, View.OnClickListener onClick) {
        alert.addButton(text, style, onClick);
        return this;
    }

    public Alert show() {
        hide();
        // The alert is added and later removed at once, with none of the slide-in and slide-out
        // animation Alerter plays.
        ViewGroup decor = (ViewGroup) window.getDecorView();
        decor.addView(alert, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP));
        shown = new WeakReference<>(alert);
        if (alert.swipeToDismiss) {
            // A tap on the alert hides it here, where Alerter dismisses it with a swipe.
            alert.setOnClickListener(v -> hide());
        }
        final Alert current = alert;
        alert.postDelayed(() -> {
            if (shown.get() == current) {
                hide();
            }
        }, alert.duration);
        return alert;
    }
}
