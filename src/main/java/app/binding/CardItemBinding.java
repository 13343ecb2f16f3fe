/*
 * Holds the views of two card rows in one class. Both constructors set root. Apart from that, the
 * first fills the frequently-bought fields and the second the tutorial fields, so the other group
 * stays null. The tutorial constructor stores its views under generic names, which callers must
 * use instead of the layout's names.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.cardview.widget.CardView;

/**
 * The views of a card row built from one of two layouts: row_card_frequently (a frequently bought
 * card: image, amount, name, store and the add button). Each constructor fills the fields of its
 * layout; the others stay null.
 */
public final class CardItemBinding {

    /**
     * The only field both constructors assign; being final, it is set once per instance.
     */
    public final View root;

    public AppCompatTextView addCartText;
    public AppCompatTextView amountText;
    public AppCompatTextView nameText;
    public AppCompatImageView picImage;
    public FrameLayout picLayout;
    public AppCompatImageView storeFlagImage;
    public LinearLayoutCompat storeLayout;
    public AppCompatTextView storeNameText;

    /**
     * row_card_frequently.
     */
    public CardItemBinding(LinearLayoutCompat root, AppCompatTextView addCartText, AppCompatTextView amountText,
                           AppCompatTextView nameText, AppCompatImageView picImage, FrameLayout picLayout,
                           AppCompatImageView storeFlagImage, LinearLayoutCompat storeLayout,
                           AppCompatTextView storeNameText) {
        this.root = root;
        this.addCartText = addCartText;
        this.amountText = amountText;
        this.nameText = nameText;
        this.picImage = picImage;
        this.picLayout = picLayout;
        this.storeFlagImage = storeFlagImage;
        this.storeLayout = storeLayout;
        this.storeNameText = storeNameText;
    }

    /** row_cards_tutorial (the product page's tutorial video card). */
    public CardView cardView;
    public View container;
    public AppCompatTextView titleView, subtitleView, detailView, actionView, footerView;
    public AppCompatImageView imageView;

    /**
     * Mapping used below: descriptionText to detailView, nameText to subtitleView,
     * supportSubmitText to footerView, thumbCardView to cardView, thumbImage to imageView,
     * titleText to titleView, transparentBackgroundView to container, usingSubmitText to
     * actionView.
     */
    public CardItemBinding(LinearLayoutCompat root, AppCompatTextView descriptionText, AppCompatTextView nameText,
                           AppCompatTextView supportSubmitText, CardView thumbCardView, AppCompatImageView thumbImage,
                           AppCompatTextView titleText, View transparentBackgroundView, AppCompatTextView usingSubmitText) {
        this.root = root;
        this.detailView = descriptionText;
        this.subtitleView = nameText;
        this.footerView = supportSubmitText;
        this.cardView = thumbCardView;
        this.imageView = thumbImage;
        this.titleView = titleText;
        this.container = transparentBackgroundView;
        this.actionView = usingSubmitText;
    }

    public View getRoot() {
        return root;
    }

    /**
     * Returns root, the same view as getRoot(), not the container field.
     */
    public View getContainer() {
        return root;
    }
}
