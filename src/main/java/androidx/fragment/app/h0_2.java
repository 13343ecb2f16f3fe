package androidx.fragment.app;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.obmeno.R;

/**
 * The app's binding of a root and two views (R8 merged several view bindings into this class):
 * n() inflates fragment_recycler (b the root FrameLayout, c its RecyclerView, d its
 * SwipeRefreshLayout); the constructor holds the views of the other layouts, kind naming which.
 */
public final class h0_2 {

    public final int kind;
    public final View b;
    public final View c;
    public final View d;

    public h0_2(View root, View first, View second, int kind) {
        this.kind = kind;
        this.b = root;
        this.c = first;
        this.d = second;
    }

    public static h0_2 n(LayoutInflater inflater, ViewGroup parent, boolean attach) {
        View view = inflater.inflate(R.layout.fragment_recycler, parent, false);
        if (attach) {
            parent.addView(view);
        }
        RecyclerView list = view.findViewById(R.id.fragment_recycler_list_recycler);
        SwipeRefreshLayout refresh = view.findViewById(R.id.swipe_refresh_layout);
        return new h0_2((FrameLayout) view, list, refresh, 0);
    }

    public View l() {
        return b;
    }
}
