/*
 * Static helpers with no state: they set a list's layout manager, read a field's trimmed text and
 * inflate a layout with a parent's context.
 */
package app.util;

import android.widget.EditText;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Small view helpers shared by screens and adapters.
 */
public final class ViewInflater {

    /** Gives the list a linear layout manager: orientation 0 horizontal, 1 vertical. */
    public static void setLinearLayoutManager(int orientation, boolean reverseLayout, RecyclerView recyclerView) {
        // The manager uses the list's own context; orientation is passed through as given, and
        // LinearLayoutManager refuses values other than 0 and 1.
        recyclerView.setLayoutManager(new LinearLayoutManager(recyclerView.getContext(), orientation, reverseLayout));
    }

    /** The field's text without surrounding white space. */
    public static String getTrimmedText(EditText editText) {
        // trim drops leading and trailing characters up to space, so "  ab " gives "ab".
        return editText.getText().toString().trim();
    }

    /** True when the field holds only white space or nothing. */
    public static boolean isEmpty(EditText editText) {
        // "   " trims to "" and so counts as empty.
        return getTrimmedText(editText).isEmpty();
    }

    /** Inflates the layout with the context of the given view group. */
    public static android.view.View inflate(android.view.ViewGroup parent, int layout, android.view.ViewGroup root, boolean attach) {
        // parent only supplies the context; the layout is inflated against root, which may differ
        // from parent, and added to it only when attach is true.
        return android.view.LayoutInflater.from(parent.getContext()).inflate(layout, root, attach);
    }
}
