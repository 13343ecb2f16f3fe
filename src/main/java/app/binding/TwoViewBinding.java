/*
 * Bundles a root and two views with an int kind. inflate() builds the kind-0 form from
 * fragment_recycler, while callers build the other kinds directly.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.obmeno.R;

/**
 * The app's binding of a root and two views, shared by several layouts:
 * inflate() inflates fragment_recycler (root the FrameLayout, first its RecyclerView, second its
 * SwipeRefreshLayout); the constructor holds the views of the other layouts, kind naming which.
 */
public final class TwoViewBinding {

    public final int kind;
    public final View root;
    public final View first;
    public final View second;

    public TwoViewBinding(View root, View first, View second, int kind) {
        this.kind = kind;
        this.root = root;
        this.first = first;
        this.second = second;
    }

    public static TwoViewBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attach) {
        // attachToRoot is false, so the call returns the inflated view itself while parent still
        // supplies its layout params; adding it by hand afterwards keeps that return value. With
        // attach true the parent must be non-null.
        View view = inflater.inflate(R.layout.fragment_recycler, parent, false);
        if (attach) {
            parent.addView(view);
        }
        RecyclerView list = view.findViewById(R.id.fragment_recycler_list_recycler);
        SwipeRefreshLayout refresh = view.findViewById(R.id.swipe_refresh_layout);
        // The cast requires the layout's root to be a FrameLayout.
        return new TwoViewBinding((FrameLayout) view, list, refresh, 0);
    }

    public View getRoot() {
        return root;
    }
}
