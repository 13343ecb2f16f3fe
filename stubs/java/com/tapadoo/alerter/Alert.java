package com.tapadoo.alerter;

import android.content.Context;
import android.graphics.Typeface;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.view.ContextThemeWrapper;

/**
 * Stand-in for Alerter's Alert view (the Alerter library is not served here): a bar shown at the
 * top of a window with an icon, a text and its buttons.
 */
public class Alert extends FrameLayout {

    final LinearLayout body;
    final ImageView icon;
    final TextView text;
    final LinearLayout buttons;
    long duration = 3000L;
    boolean swipeToDismiss;

    public Alert(Context context) {
        super(context);
        body = new LinearLayout(context);
        body.setOrientation(LinearLayout.VERTICAL);
        LinearLayout row = new LinearLayout(context);
        row.setGravity(Gravity.CENTER_VERTICAL);
        icon = new ImageView(context);
        icon.setVisibility(View.GONE);
        text = new TextView(context);
        row.addView(icon);
        row.addView(text);
        buttons = new LinearLayout(context);
        body.addView(row);
        body.addView(buttons);
        addView(body);
        setClickable(true);
    }

    public void setText(int textId) {
        text.setText(textId);
    }

    public void setText(CharSequence value) {
        text.setText(value);
    }

    public TextView getText() {
        return text;
    }

    public void setTextTypeface(Typeface typeface) {
        text.setTypeface(typeface);
    }

    public void setAlertBackgroundColor(int color) {
        body.setBackgroundColor(color);
    }

    public void setIcon(int iconId) {
        icon.setImageResource(iconId);
        icon.setVisibility(View.VISIBLE);
    }

    /**
     * The duration is only stored. Nothing in this stub hides the alert after this many
     * milliseconds, unlike Alerter, which dismisses the alert once its duration runs out.
     */
    public void setDuration(long millis) {
        duration = millis;
    }

    public void addButton(CharSequence label, int style, View.OnClickListener onClick) {
        Button button = new Button(new ContextThemeWrapper(getContext(), style), null, 0);
        button.setText(label);
        button.setOnClickListener(onClick);
        buttons.addView(button);
    }
}
