/*
 * Holds static view lookups only; the private constructor keeps it from being instantiated.
 */
package app.util;

import android.view.View;
import android.view.ViewGroup;

/**
 * View lookups of the screens that search their layout by hand.
 */
public final class UiUtils {

    private UiUtils() {
    }

    /**
     * The first view under root (root itself included) with the id, searched depth first; null
     * when there is none. The same search as androidx ViewBindings.findChildViewById.
     */
    public static View findChildView(View root, int id) {
        if (!(root instanceof ViewGroup)) {
            // A plain View has no children to search, so null comes back at once without checking
            // its own id.
            return null;
        }
        ViewGroup group = (ViewGroup) root;
        for (int i = 0; i < group.getChildCount(); i++) {
            // findViewById matches the child itself or any view below it, so the first child in
            // order that holds a match wins.
            View found = group.getChildAt(i).findViewById(id);
            if (found != null) {
                return found;
            }
        }
        return null;
    }
}
