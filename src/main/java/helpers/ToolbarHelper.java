/*
 * Wraps one activity's support action bar. The constructor fixes whether back navigation is
 * allowed at all, and each setup call sets the title and the bar's flags for that screen. Without
 * a support action bar, only the activity title changes.
 */
package helpers;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;

/**
 * The title bar of a screen: its title and, when asked for, the back arrow.
 */
public class ToolbarHelper {

    public final AppCompatActivity activity;
    public final boolean showBack;

    public ToolbarHelper(AppCompatActivity activity, boolean showBack) {
        this.activity = activity;
        this.showBack = showBack;
    }

    /** Sets the screen's title; the flags tell whether the title and the back arrow show. */
    public void setup(int title, boolean showTitle, boolean showBackArrow) {
        activity.setTitle(showTitle ? activity.getString(title) : "");
        ActionBar bar = activity.getSupportActionBar();
        if (bar != null) {
            bar.setDisplayShowTitleEnabled(showTitle);
            // The arrow shows only when both the constructor's showBack and this call's flag are
            // true. A helper built with showBack false never shows it.
            bar.setDisplayHomeAsUpEnabled(showBack && showBackArrow);
        }
    }

    /** The same with a title text (DetailsActivity: the card's name and amount). */
    public void setup(CharSequence title, boolean showTitle, boolean showBackArrow) {
        activity.setTitle(showTitle ? title : "");
        ActionBar bar = activity.getSupportActionBar();
        if (bar != null) {
            bar.setDisplayShowTitleEnabled(showTitle);
            bar.setDisplayHomeAsUpEnabled(showBack && showBackArrow);
        }
    }

    /** Shows the bar. */
    public void init() {
        ActionBar bar = activity.getSupportActionBar();
        if (bar != null) {
            bar.show();
        }
    }
}
