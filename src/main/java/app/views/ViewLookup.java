package app.views;

import android.view.View;

import androidx.viewbinding.ViewBindings;

/**
 * Finds a row's child views by id for the adapters that build their bindings by hand.
 */
public final class ViewLookup {

    public static View findChild(View rootView, int id) {
        return ViewBindings.findChildViewById(rootView, id);
    }

    /** The same lookup under the name the bindings use. */
    public static View findChildViewById(View rootView, int id) {
        return ViewBindings.findChildViewById(rootView, id);
    }
}
