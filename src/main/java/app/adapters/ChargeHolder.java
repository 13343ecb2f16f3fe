/*
 * Holds the views of one charge row so binding code can fill them without looking them up again.
 * The constructor copies nine references from the binding and hands the binding's root to
 * RecyclerView as itemView.
 */
package app.adapters;

import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;

import app.binding.ChargeRowBinding;

/**
 * Holder for a charge row with a left and a right layout. All nine views are assigned from the
 * binding once, without casts, so each field keeps the type the binding declares.
 */
public class ChargeHolder extends RecyclerView.ViewHolder {

    public final ChargeRowBinding binding;
    public LinearLayoutCompat leftLayout;
    public LinearLayoutCompat rightLayout;
    public TextView titleView;
    public TextView subtitleView;
    public TextView valueView;
    public TextView unitView;
    public TextView detailView;
    public TextView noteView;
    public TextView priceView;

    public ChargeHolder(ChargeRowBinding binding) {
        super(binding.root);
        this.binding = binding;
        // The holder's names differ from the binding's: leftLayout is balanceBeforeLayout and
        // rightLayout is balanceLayout.
        leftLayout = binding.balanceBeforeLayout;
        rightLayout = binding.balanceLayout;
        // The text views are mapped the same way. titleView holds idText, valueView holds
        // dateText, noteView holds balanceBeforeText and priceView holds balanceText, so code that
        // uses these fields must follow this mapping.
        titleView = binding.idText;
        subtitleView = binding.amountText;
        valueView = binding.dateText;
        unitView = binding.statusText;
        detailView = binding.paymentText;
        noteView = binding.balanceBeforeText;
        priceView = binding.balanceText;
    }
}
