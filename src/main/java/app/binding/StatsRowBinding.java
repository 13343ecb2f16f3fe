package app.binding;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Fields typed Object receive different view types from the two constructors. expiresTextView,
 * mainLinearLayout, nameTextView and number1TextView keep the same declared type in both.
 */
public final class StatsRowBinding {
    public final Object root;

    public final Object deleteImageView;

    public final AppCompatTextView expiresTextView;

    public final Object logoImageView;

    public final LinearLayoutCompat mainLinearLayout;

    public final AppCompatTextView nameTextView;

    public final AppCompatTextView number1TextView;

    public final Object number2TextView;

    public final Object number3TextView;

    public final Object number4TextView;

    /**
     * In this form logoImageView and number2TextView are AppCompatRadioButtons, number3TextView is a RecyclerView, and
     * number4TextView is an edit text.
     */
    public StatsRowBinding(
            LinearLayoutCompat summaryLayout,
            AppCompatRadioButton radioA,
            AppCompatTextView labelText,
            RecyclerView listView,
            AppCompatEditText inputEdit,
            LinearLayoutCompat footerLayout,
            AppCompatRadioButton radioB,
            AppCompatTextView valueText,
            LinearLayoutCompat extraLayout,
            AppCompatTextView captionText) {
        this.mainLinearLayout = summaryLayout;
        this.logoImageView = radioA;
        this.expiresTextView = labelText;
        this.number3TextView = listView;
        this.number4TextView = inputEdit;
        this.root = footerLayout;
        this.number2TextView = radioB;
        this.nameTextView = valueText;
        this.deleteImageView = extraLayout;
        this.number1TextView = captionText;
    }

    /**
     * Here root is a CardView, logoImageView and deleteImageView are image views, and number2TextView,
     * number3TextView and number4TextView are all AppCompatTextViews. Casting them to the first constructor's
     * types will fail.
     */
    public StatsRowBinding(
            CardView root,
            AppCompatImageView deleteImageView,
            AppCompatTextView expiresTextView,
            AppCompatImageView logoImageView,
            LinearLayoutCompat mainLinearLayout,
            AppCompatTextView nameTextView,
            AppCompatTextView number1TextView,
            AppCompatTextView number2TextView,
            AppCompatTextView number3TextView,
            AppCompatTextView number4TextView) {
        this.root = root;
        this.deleteImageView = deleteImageView;
        this.expiresTextView = expiresTextView;
        this.logoImageView = logoImageView;
        this.mainLinearLayout = mainLinearLayout;
        this.nameTextView = nameTextView;
        this.number1TextView = number1TextView;
        this.number2TextView = number2TextView;
        this.number3TextView = number3TextView;
        this.number4TextView = number4TextView;
    }
}
