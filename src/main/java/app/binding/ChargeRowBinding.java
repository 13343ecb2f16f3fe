/*
 * Keeps final references to the views of one charge row, given once at construction. All fields
 * keep their concrete widget types, so no casts are needed.
 */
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
    /**
     * Balance layouts and balance texts are separate fields, one pair for the balance before and
     * one for after.
     */
    public final LinearLayoutCompat mainLayout, balanceBeforeLayout, balanceLayout;
    public final AppCompatTextView idText, amountText, dateText, statusText, paymentText, balanceBeforeText, balanceText;

    /**
     * Parameters come in id order; each is stored under the field of the same name.
     */
    public ChargeRowBinding(CardView root, AppCompatTextView amountText, LinearLayoutCompat balanceBeforeLayout,
                            AppCompatTextView balanceBeforeText, LinearLayoutCompat balanceLayout,
                            AppCompatTextView balanceText, AppCompatTextView dateText, AppCompatTextView idText,
                            LinearLayoutCompat mainLayout, AppCompatTextView paymentText, AppCompatTextView statusText) {
        this.root = root;
        this.mainLayout = mainLayout;
        this.balanceBeforeLayout = balanceBeforeLayout;
        this.balanceLayout = balanceLayout;
        this.idText = idText;
        this.amountText = amountText;
        this.dateText = dateText;
        this.statusText = statusText;
        this.paymentText = paymentText;
        this.balanceBeforeText = balanceBeforeText;
        this.balanceText = balanceText;
    }
}
