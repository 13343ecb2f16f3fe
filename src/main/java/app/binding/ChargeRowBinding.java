package app.binding;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.cardview.widget.CardView;

/**
 * Binding of row_charge (ChargeHolder): id, amount, date, status and payment texts, and the
 * balance before and after, each in its own layout.
 */
public final class ChargeRowBinding {

    public final CardView root;
    public final LinearLayoutCompat mainLayout, leftLayout, rightLayout;
    public final AppCompatTextView titleView, subtitleView, valueView, unitView, detailView, noteView, priceView;

    public ChargeRowBinding(CardView root, AppCompatTextView amountText, LinearLayoutCompat balanceBeforeLayout,
                            AppCompatTextView balanceBeforeText, LinearLayoutCompat balanceLayout,
                            AppCompatTextView balanceText, AppCompatTextView dateText, AppCompatTextView idText,
                            LinearLayoutCompat mainLayout, AppCompatTextView paymentText, AppCompatTextView statusText) {
        this.root = root;
        this.mainLayout = mainLayout;
        this.leftLayout = balanceBeforeLayout;
        this.rightLayout = balanceLayout;
        this.titleView = idText;
        this.subtitleView = amountText;
        this.valueView = dateText;
        this.unitView = statusText;
        this.detailView = paymentText;
        this.noteView = balanceBeforeText;
        this.priceView = balanceText;
    }
}
