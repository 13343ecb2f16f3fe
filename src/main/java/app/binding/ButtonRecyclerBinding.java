/*
 * Holds direct references to the views of three different layouts in one class, so screens read
 * widgets as fields instead of looking them up by id each time. Which constructor ran decides
 * which fields are set. Every field that constructor does not name keeps its default null. Nothing
 * records which layout an instance came from, so callers must already know it.
 */
package app.binding;

import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

/**
 * The views of three layouts: fragment_recycler_button (orders list), fragment_cart and
 * row_occasion_header. Each constructor fills the fields its layout has; the others stay null.
 */
public final class ButtonRecyclerBinding {

    /**
     * Typed as Object, so every read needs a cast to the real widget class, and a wrong cast fails
     * only at run time with ClassCastException.
     */
    public Object root, rootLayout, buttonCard, iconImage, listRecycler, otherView, refreshLayout,
            swipeRefreshLayout, totalLinearLayout, totalTextView, imageView, titleText, daysText,
            hoursText, minutesText, secondsText;

    /**
     * These three keep their widget type, so they can be used without a cast.
     */
    public AppCompatTextView labelText, submitTextView, subtitleText;

    /** fragment_recycler_button. */
    public ButtonRecyclerBinding(FrameLayout root, CardView buttonCard, AppCompatImageView iconImage,
            AppCompatTextView labelText, FrameLayout rootLayout, RecyclerView listRecycler,
            RowFastBinding otherView, SwipeRefreshLayout refreshLayout) {
        // Also fills labelText; the pull-to-refresh view goes into refreshLayout, leaving
        // swipeRefreshLayout null.
        this.root = root;
        this.buttonCard = buttonCard;
        this.iconImage = iconImage;
        this.labelText = labelText;
        this.rootLayout = rootLayout;
        this.listRecycler = listRecycler;
        this.otherView = otherView;
        this.refreshLayout = refreshLayout;
    }

    /** fragment_cart. */
    public ButtonRecyclerBinding(FrameLayout root, FrameLayout rootLayout, RecyclerView listRecycler,
            RowFastBinding otherView, AppCompatTextView submitTextView,
            SwipeRefreshLayout swipeRefreshLayout, LinearLayoutCompat totalLinearLayout,
            AppCompatTextView totalTextView) {
        // Here the pull-to-refresh view goes into swipeRefreshLayout instead, so code shared by
        // both layouts must read the right field for the layout in hand.
        this.root = root;
        this.rootLayout = rootLayout;
        this.listRecycler = listRecycler;
        this.otherView = otherView;
        this.submitTextView = submitTextView;
        this.swipeRefreshLayout = swipeRefreshLayout;
        this.totalLinearLayout = totalLinearLayout;
        this.totalTextView = totalTextView;
    }

    /** row_occasion_header. */
    public ButtonRecyclerBinding(LinearLayoutCompat root, AppCompatImageView imageView,
            AppCompatTextView subtitleText, AppCompatTextView daysText, AppCompatTextView hoursText,
            AppCompatTextView minutesText, AppCompatTextView secondsText, AppCompatTextView titleText) {
        // root is a LinearLayoutCompat here but a FrameLayout in the other two forms.
        this.root = root;
        this.imageView = imageView;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.daysText = daysText;
        this.hoursText = hoursText;
        this.minutesText = minutesText;
        this.secondsText = secondsText;
    }
}
