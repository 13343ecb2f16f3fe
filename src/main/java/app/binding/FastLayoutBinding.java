/*
 * Holds final references to every view of the quick-add sheet, passed in once. Each of the four
 * levels gets the same trio of a container layout, a RecyclerView and a title text. Code that
 * handles one level can therefore be repeated for the others by swapping fields. The loader and
 * the add image stand apart from the levels.
 */
package app.binding;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.progressindicator.LinearProgressIndicator;

/**
 * The views of fragment_fast (the quick-add sheet): one title, list and block per level
 * (category, product, store, card), the loader and the add button.
 */
public final class FastLayoutBinding {

    /**
     * The sheet's root view is a CardView.
     */
    public final CardView root;
    public final AppCompatImageView addImage;
    public final LinearLayoutCompat cardsLayout;
    public final RecyclerView cardsListRecycler;
    public final AppCompatTextView cardsTitleText;
    public final LinearLayoutCompat categoriesLayout;
    public final RecyclerView categoriesListRecycler;
    public final AppCompatTextView categoriesTitleText;
    /**
     * A Material LinearProgressIndicator, serving as the loader.
     */
    public final LinearProgressIndicator loadingView;
    public final LinearLayoutCompat productsLayout;
    public final RecyclerView productsListRecycler;
    public final AppCompatTextView productsTitleText;
    public final LinearLayoutCompat storesLayout;
    public final RecyclerView storesListRecycler;
    public final AppCompatTextView storesTitleText;

    /**
     * Parameters follow id order (cards, categories, loading, products, stores), not the category,
     * product, store, card order of the levels; the assignments keep that same order.
     */
    public FastLayoutBinding(CardView root, AppCompatImageView addImage, LinearLayoutCompat cardsLayout,
                             RecyclerView cardsListRecycler, AppCompatTextView cardsTitleText,
                             LinearLayoutCompat categoriesLayout, RecyclerView categoriesListRecycler,
                             AppCompatTextView categoriesTitleText, LinearProgressIndicator loadingView,
                             LinearLayoutCompat productsLayout, RecyclerView productsListRecycler,
                             AppCompatTextView productsTitleText, LinearLayoutCompat storesLayout,
                             RecyclerView storesListRecycler, AppCompatTextView storesTitleText) {
        // No argument is checked, so a null view is stored as is.
        this.root = root;
        this.addImage = addImage;
        this.cardsLayout = cardsLayout;
        this.cardsListRecycler = cardsListRecycler;
        this.cardsTitleText = cardsTitleText;
        this.categoriesLayout = categoriesLayout;
        this.categoriesListRecycler = categoriesListRecycler;
        this.categoriesTitleText = categoriesTitleText;
        this.loadingView = loadingView;
        this.productsLayout = productsLayout;
        this.productsListRecycler = productsListRecycler;
        this.productsTitleText = productsTitleText;
        this.storesLayout = storesLayout;
        this.storesListRecycler = storesListRecycler;
        this.storesTitleText = storesTitleText;
    }
}
