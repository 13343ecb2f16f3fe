package app.binding;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.cardview.widget.CardView;

import com.google.android.material.progressindicator.LinearProgressIndicator;

/**
 * rootView, loadingView, star5ImageView and star4ImageView are typed Object because the two constructors
 * store different view types in them. A reader must cast to the type used by the constructor that
 * built this instance. No field records which constructor that was.
 */
public final class PanelBinding {
    public final LinearLayoutCompat starsLayout;

    public final Object rootView;

    public final AppCompatEditText commentEditView;

    public final Object loadingView;

    public final AppCompatTextView submitTextView;

    public final AppCompatImageView star1ImageView;

    public final AppCompatImageView star2ImageView;

    public final AppCompatImageView star3ImageView;

    public final Object star5ImageView;

    public final Object star4ImageView;

    /**
     * In this form rootView and loadingView hold LinearLayoutCompat, star5ImageView holds
     * AppCompatTextView, and star4ImageView holds AppCompatEditText.
     */
    public PanelBinding(
            LinearLayoutCompat starsLayout,
            LinearLayoutCompat rootView,
            AppCompatEditText commentEditView,
            LinearLayoutCompat loadingView,
            AppCompatTextView submitTextView,
            AppCompatImageView star1ImageView,
            AppCompatImageView star2ImageView,
            AppCompatImageView star3ImageView,
            AppCompatTextView star5ImageView,
            AppCompatEditText star4ImageView) {
        this.starsLayout = starsLayout;
        this.rootView = rootView;
        this.commentEditView = commentEditView;
        this.loadingView = loadingView;
        this.submitTextView = submitTextView;
        this.star1ImageView = star1ImageView;
        this.star2ImageView = star2ImageView;
        this.star3ImageView = star3ImageView;
        this.star5ImageView = star5ImageView;
        this.star4ImageView = star4ImageView;
    }

    /**
     * Here rootView is a CardView, loadingView is a LinearProgressIndicator, and star4ImageView and
     * star5ImageView are image views. Their parameter order also differs from the other constructor,
     * with star4ImageView before star5ImageView.
     */
    public PanelBinding(
            CardView rootView,
            AppCompatEditText commentEditView,
            LinearProgressIndicator loadingView,
            AppCompatImageView star1ImageView,
            AppCompatImageView star2ImageView,
            AppCompatImageView star3ImageView,
            AppCompatImageView star4ImageView,
            AppCompatImageView star5ImageView,
            LinearLayoutCompat starsLayout,
            AppCompatTextView submitTextView) {
        this.rootView = rootView;
        this.commentEditView = commentEditView;
        this.loadingView = loadingView;
        this.star1ImageView = star1ImageView;
        this.star2ImageView = star2ImageView;
        this.star3ImageView = star3ImageView;
        this.star4ImageView = star4ImageView;
        this.star5ImageView = star5ImageView;
        this.starsLayout = starsLayout;
        this.submitTextView = submitTextView;
    }
}
