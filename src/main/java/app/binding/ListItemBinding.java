/*
 * Holds a list item's views, with kind telling which of two constructors filled them. Kind 0 puts
 * an image view in headerView, a progress indicator in priceText and an edit text in thumbnail.
 * Kind 1 puts a plain View, a text view and a ShapeableImageView in those same slots. container,
 * titleText, recyclerList and subtitleText have the same types in both forms.
 */
package app.binding;

import android.view.View;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.progressindicator.LinearProgressIndicator;

public final class ListItemBinding {
    /**
     * kind is 0 or 1 and is the only way to tell how to cast headerView, priceText and thumbnail.
     */
    public final int kind;

    public final LinearLayoutCompat container;

    public final AppCompatTextView titleText;

    public final RecyclerView recyclerList;

    /**
     * These three fields are typed Object because their runtime types differ by kind. For example,
     * casting priceText to a text view works for kind 1 and throws ClassCastException for kind 0.
     */
    public final Object headerView;

    public final Object priceText;

    public final Object thumbnail;

    public final AppCompatTextView subtitleText;

    public ListItemBinding(
            LinearLayoutCompat container,
            AppCompatTextView titleText,
            RecyclerView recyclerList,
            AppCompatImageView headerView,
            LinearProgressIndicator priceText,
            AppCompatEditText thumbnail,
            AppCompatTextView subtitleText) {
        this.kind = 0;
        this.container = container;
        this.titleText = titleText;
        this.recyclerList = recyclerList;
        this.headerView = headerView;
        this.priceText = priceText;
        this.thumbnail = thumbnail;
        this.subtitleText = subtitleText;
    }

    /**
     * Kind 1 takes the list before the title and the price as a text view. A caller reading
     * priceText as text must first confirm kind is 1.
     */
    public ListItemBinding(
            LinearLayoutCompat container,
            RecyclerView recyclerList,
            View headerView,
            AppCompatTextView titleText,
            AppCompatTextView subtitleText,
            AppCompatTextView priceText,
            ShapeableImageView thumbnail) {
        this.kind = 1;
        this.container = container;
        this.recyclerList = recyclerList;
        this.headerView = headerView;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.priceText = priceText;
        this.thumbnail = thumbnail;
    }
}
