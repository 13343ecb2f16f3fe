package views;

import android.view.View;

import androidx.viewbinding.ViewBindings;

/**
 * Finds a screen's child views by id for the screens that build their bindings by hand.
 */
public final class ViewFinder {

    public static View findChildViewById(View rootView, int id) {
        return ViewBindings.findChildViewById(rootView, id);
    }
}
