package app.binding;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.cardview.widget.CardView;

import com.google.android.material.progressindicator.LinearProgressIndicator;

/**
 * headerCard, progressBar, actionFour and inputEdit are typed Object because the two constructors
 * store different view types in them. A reader must cast to the type used by the constructor that
 * built this instance. No field records which constructor that was.
 */
public final class PanelBinding {
    public final LinearLayoutCompat headerLayout;

    public final Object headerCard;

    public final AppCompatEditText searchEdit;

    public final Object progressBar;

    public final AppCompatTextView titleText;

    public final AppCompatImageView actionOne;

    public final AppCompatImageView actionTwo;

    public final AppCompatImageView actionThree;

    public final Object actionFour;

    public final Object inputEdit;

    /**
     * In this form headerCard and progressBar hold LinearLayoutCompat, actionFour holds
     * AppCompatTextView, and inputEdit holds AppCompatEditText.
     */
    public PanelBinding(
            LinearLayoutCompat headerLayout,
            LinearLayoutCompat headerCard,
            AppCompatEditText searchEdit,
            LinearLayoutCompat progressBar,
            AppCompatTextView titleText,
            AppCompatImageView actionOne,
            AppCompatImageView actionTwo,
            AppCompatImageView actionThree,
            AppCompatTextView actionFour,
            AppCompatEditText inputEdit) {
        this.headerLayout = headerLayout;
        this.headerCard = headerCard;
        this.searchEdit = searchEdit;
        this.progressBar = progressBar;
        this.titleText = titleText;
        this.actionOne = actionOne;
        this.actionTwo = actionTwo;
        this.actionThree = actionThree;
        this.actionFour = actionFour;
        this.inputEdit = inputEdit;
    }

    /**
     * Here headerCard is a CardView, progressBar is a LinearProgressIndicator, and inputEdit and
     * actionFour are image views. Their parameter order also differs from the other constructor,
     * with inputEdit before actionFour.
     */
    public PanelBinding(
            CardView headerCard,
            AppCompatEditText searchEdit,
            LinearProgressIndicator progressBar,
            AppCompatImageView actionOne,
            AppCompatImageView actionTwo,
            AppCompatImageView actionThree,
            AppCompatImageView inputEdit,
            AppCompatImageView actionFour,
            LinearLayoutCompat headerLayout,
            AppCompatTextView titleText) {
        this.headerCard = headerCard;
        this.searchEdit = searchEdit;
        this.progressBar = progressBar;
        this.actionOne = actionOne;
        this.actionTwo = actionTwo;
        this.actionThree = actionThree;
        this.inputEdit = inputEdit;
        this.actionFour = actionFour;
        this.headerLayout = headerLayout;
        this.titleText = titleText;
    }
}
