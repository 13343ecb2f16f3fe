/*
 * Holds a section row's root, title and nested list; inflate builds it from row_section, while the
 * constructor accepts views found elsewhere.
 */
package app.views;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.LinearLayoutCompat;

import com.obmeno.R;

/**
 * row_section: a title over a nested list.
 */
public final class ContainerBinding {

    public final LinearLayoutCompat container;
    public final View titleView;
    public final View contentView;

    public ContainerBinding(LinearLayoutCompat container, View titleView, View contentView) {
        this.container = container;
        this.titleView = titleView;
        this.contentView = contentView;
    }

    public static ContainerBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attach) {
        // attach decides whether the row joins parent now; rows for a RecyclerView are inflated
        // with false so the list adds them itself.
        View view = inflater.inflate(R.layout.row_section, parent, attach);
        // The root must be a LinearLayoutCompat or the cast throws; the title and list are found
        // by id and are null if the layout lacks them.
        return new ContainerBinding((LinearLayoutCompat) view, view.findViewById(R.id.title_text), view.findViewById(R.id.list_recycler));
    }

    public LinearLayoutCompat getContainer() {
        return container;
    }
}
