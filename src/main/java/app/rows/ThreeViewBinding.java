/*
 * Holds one inflated row or sheet: the root, three slot views and a kind code. The constructor
 * takes views the caller found itself, while inflate builds the list-sheet form, leaves the three
 * slots null and fills titleText, listRecycler and loadingView instead, so readers must use the
 * fields that match how the binding was made.
 */
package app.rows;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.obmeno.R;

/**
 * A row of three views (left, center, right) under one root; kind names the layout it was built
 * from. Each holder casts the three slots to the types its own layout has.
 */
public final class ThreeViewBinding {

    public final ViewGroup container;
    public final View leftView;
    public final View centerView;
    public final View rightView;
    /**
     * Only stored; 15 marks the form that inflate builds.
     */
    public final int kind;
    /** The list sheets' title and list (fragment_list_sheet, kind 15), and its loading bar (TicketSelectionSheet). */
    public View titleText, listRecycler, loadingView;

    public ThreeViewBinding(ViewGroup root, View leftView, View centerView, View rightView, int kind) {
        this.container = root;
        this.leftView = leftView;
        this.centerView = centerView;
        this.rightView = rightView;
        this.kind = kind;
    }

    public ViewGroup getRoot() {
        // The same ViewGroup passed to the constructor as root.
        return container;
    }

    /** A sheet with a title over a list (CountriesSheet, GiftDeliverySheet). */
    public static ThreeViewBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        ViewGroup root = (ViewGroup) inflater.inflate(R.layout.fragment_list_sheet, parent, attachToParent);
        // The three slots are null in this form, so reading leftView, centerView or rightView from
        // an inflated sheet gives null.
        ThreeViewBinding binding = new ThreeViewBinding(root, null, null, null, 15);
        binding.titleText = root.findViewById(R.id.title_text_view);
        binding.listRecycler = root.findViewById(R.id.list_recycler);
        // Each lookup gives null if the layout has no view with that id; the binding is returned
        // either way.
        binding.loadingView = root.findViewById(R.id.loading_view);
        return binding;
    }
}
