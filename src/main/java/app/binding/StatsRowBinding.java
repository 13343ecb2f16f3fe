package app.binding;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Fields typed Object receive different view types from the two constructors. labelText,
 * summaryLayout, valueText and captionText keep the same declared type in both.
 */
public final class StatsRowBinding {
    public final Object footerLayout;

    public final Object extraLayout;

    public final AppCompatTextView labelText;

    public final Object radioA;

    public final LinearLayoutCompat summaryLayout;

    public final AppCompatTextView valueText;

    public final AppCompatTextView captionText;

    public final Object radioB;

    public final Object listView;

    public final Object inputEdit;

    /**
     * In this form radioA and radioB are AppCompatRadioButtons, listView is a RecyclerView, and
     * inputEdit is an edit text.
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
        this.summaryLayout = summaryLayout;
        this.radioA = radioA;
        this.labelText = labelText;
        this.listView = listView;
        this.inputEdit = inputEdit;
        this.footerLayout = footerLayout;
        this.radioB = radioB;
        this.valueText = valueText;
        this.extraLayout = extraLayout;
        this.captionText = captionText;
    }

    /**
     * Here footerLayout is a CardView, radioA and extraLayout are image views, and radioB,
     * listView and inputEdit are all AppCompatTextViews. Casting them to the first constructor's
     * types will fail.
     */
    public StatsRowBinding(
            CardView footerLayout,
            AppCompatImageView extraLayout,
            AppCompatTextView labelText,
            AppCompatImageView radioA,
            LinearLayoutCompat summaryLayout,
            AppCompatTextView valueText,
            AppCompatTextView captionText,
            AppCompatTextView radioB,
            AppCompatTextView listView,
            AppCompatTextView inputEdit) {
        this.footerLayout = footerLayout;
        this.extraLayout = extraLayout;
        this.labelText = labelText;
        this.radioA = radioA;
        this.summaryLayout = summaryLayout;
        this.valueText = valueText;
        this.captionText = captionText;
        this.radioB = radioB;
        this.listView = listView;
        this.inputEdit = inputEdit;
    }
}
