/*
 * Holds the views of a screen in six Object slots whose runtime types depend on the constructor
 * used. inflate builds a layout with a card, a content frame, a list, a nested row and a swipe
 * refresh layout. It looks up each required child by id in a fixed order, and binds the nested row
 * through RowFastBinding.bind. When any lookup fails it throws with the resource name of the first
 * missing id. The other two constructors store image views, or a mix of layouts, text and edit
 * views, in the same slots, so callers must know how an instance was made before casting.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import androidx.viewbinding.ViewBindings;

import com.obmeno.R;

public final class RecyclerScreenBinding {
    /**
     * No field records which constructor ran. The parameter types of each constructor are the only
     * guide for casting these slots.
     */
    public final Object rootView;

    public final Object cardAction;

    public final Object frameContent;

    public final Object recyclerList;

    public final Object otherSection;

    public final Object refreshLayout;

    public RecyclerScreenBinding(
            ScrollView rootView,
            AppCompatImageView frameContent,
            AppCompatImageView cardAction,
            AppCompatImageView recyclerList,
            AppCompatImageView otherSection,
            AppCompatImageView refreshLayout) {
        this.rootView = rootView;
        this.frameContent = frameContent;
        this.cardAction = cardAction;
        this.recyclerList = recyclerList;
        this.otherSection = otherSection;
        this.refreshLayout = refreshLayout;
    }

    /**
     * The layout is inflated with a null parent and attach false. As a result, the root's layout_
     * attributes take no effect until the view is added to a parent.
     */
    public static RecyclerScreenBinding inflate( LayoutInflater inflater)  {
        View root = inflater.inflate(R.layout.activity_recycler, null, false);
        // viewId is updated before each lookup, so the code after the nested ifs can report the id
        // that failed. For example, if the card and frame are found but the list is not, viewId
        // still holds fragment_recycler_list_recycler when the exception is built.
        int viewId = R.id.action_card_view;
        CardView cardAction = ViewBindings.findChildViewById(root, viewId);
        if (cardAction != null) {
            viewId = R.id.fragment_recycler_layout;
            FrameLayout frameContent = ViewBindings.findChildViewById(root, viewId);
            if (frameContent != null) {
                viewId = R.id.fragment_recycler_list_recycler;
                RecyclerView recyclerList = ViewBindings.findChildViewById(root, viewId);
                if (recyclerList != null) {
                    viewId = R.id.other_view;
                    View otherView = ViewBindings.findChildViewById(root, viewId);
                    if (otherView != null) {
                        // bind runs before the refresh layout is looked up. If the nested row
                        // lacks one of its own views, bind throws with that nested id, even if the
                        // refresh layout is also missing.
                        RowFastBinding otherSection = RowFastBinding.bind(otherView);
                        viewId = R.id.swipe_refresh_layout;
                        SwipeRefreshLayout refreshLayout =
                                (SwipeRefreshLayout) ViewBindings.findChildViewById(root, viewId);
                        if (refreshLayout != null) {
                            // The root is cast to LinearLayout here. The layout's root element
                            // must be a LinearLayout or a subclass, or this throws
                            // ClassCastException.
                            return new RecyclerScreenBinding((LinearLayout) root, cardAction, frameContent,
                                    recyclerList, otherSection, refreshLayout);
                        }
                    }
                }
            }
        }

        // Reached only when a lookup returned null. getResourceName turns the failing id into a
        // readable name for the exception message.
        String resourceName = root.getResources().getResourceName(viewId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    /**
     * In this form, recyclerList holds a text view, refreshLayout holds an edit text and
     * cardAction holds a layout. These are the slots where inflate stores a list, a refresh layout
     * and a card.
     */
    public RecyclerScreenBinding(
            LinearLayoutCompat rootView,
            AppCompatImageView frameContent,
            AppCompatTextView recyclerList,
            AppCompatEditText refreshLayout,
            LinearLayoutCompat cardAction,
            AppCompatTextView otherSection) {
        this.rootView = rootView;
        this.frameContent = frameContent;
        this.recyclerList = recyclerList;
        this.refreshLayout = refreshLayout;
        this.cardAction = cardAction;
        this.otherSection = otherSection;
    }

    public RecyclerScreenBinding(
            LinearLayout rootView,
            CardView cardAction,
            FrameLayout frameContent,
            RecyclerView recyclerList,
            RowFastBinding otherSection,
            SwipeRefreshLayout refreshLayout) {
        this.rootView = rootView;
        this.cardAction = cardAction;
        this.frameContent = frameContent;
        this.recyclerList = recyclerList;
        this.otherSection = otherSection;
        this.refreshLayout = refreshLayout;
    }
}
