/*
 * Gives an order row's adapter direct handles to its layout and five text views, each cast to its
 * AppCompat type once when the holder is built. The CardView root becomes itemView.
 */
package app.adapters;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import app.binding.CardInfoBinding;

/**
 * The {@code OrderHolder} holds a layout and the text views of an order row.
 */
public class OrderHolder extends RecyclerView.ViewHolder {

    public final CardInfoBinding binding;
    public View layout;
    public TextView titleText;
    public TextView subtitleText;
    public TextView valueText;
    public TextView labelText;
    public TextView noteText;

    public OrderHolder(CardInfoBinding cardInfoBinding) {
        // The root must be a CardView and each text view an AppCompatTextView. Any other widget
        // class throws ClassCastException here.
        super((CardView) cardInfoBinding.root);
        binding = cardInfoBinding;
        // layout is declared as a plain View, so callers must cast it again to use
        // LinearLayoutCompat methods.
        layout = (LinearLayoutCompat) cardInfoBinding.mainLayout;
        // Field names follow a generic order: titleText is the ID view, subtitleText the date,
        // valueText the total, labelText the status and noteText the payment.
        titleText = (AppCompatTextView) cardInfoBinding.idTextView;
        subtitleText = (AppCompatTextView) cardInfoBinding.dateTextView;
        valueText = (AppCompatTextView) cardInfoBinding.totalTextView;
        labelText = (AppCompatTextView) cardInfoBinding.statusTextView;
        noteText = (AppCompatTextView) cardInfoBinding.paymentTextView;
    }
}
