/*
 * Binds each OrderModel into a card built from row_order and attaches a ClickHandler of kind 8
 * carrying the adapter and the order. The list is held, not copied, and must not be null, since
 * getItemCount reads its size. onCreateViewHolder looks the views up by id, wraps them in a
 * CardInfoBinding and hands that to OrderHolder.
 */
package app.adapters2;

import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import com.obmeno.R;
import com.obmeno.models.OrderModel;

import app.adapters.OrderHolder;
import app.base.BaseActivity;
import app.binding.CardInfoBinding;
import app.listeners.ClickHandler;

import java.util.List;
import java.util.Locale;

/**
 * The orders of one section: number, date, total, status and payment method; a row opens the
 * order's details (ClickHandler 8).
 */
public class OrderAdapter extends RecyclerView.Adapter<OrderHolder> {
    public final BaseActivity activity;
    public final List<OrderModel> orders;

    public OrderAdapter(BaseActivity activity, List<OrderModel> orders) {
        this.activity = activity;
        this.orders = orders;
    }

    @Override
    public int getItemCount() {
        return orders.size();
    }

    @Override
    public OrderHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = activity.getLayoutInflater().inflate(R.layout.row_order, parent, false);
        // The root must be a CardView. A missing id yields null from findChildViewById, which the
        // casts let through. The arguments must follow the order of CardInfoBinding's constructor.
        return new OrderHolder(new CardInfoBinding((CardView) view,
                (AppCompatTextView) ViewBindings.findChildViewById(view, R.id.date_text_view),
                (AppCompatTextView) ViewBindings.findChildViewById(view, R.id.id_text_view),
                (LinearLayoutCompat) ViewBindings.findChildViewById(view, R.id.main_layout),
                (AppCompatTextView) ViewBindings.findChildViewById(view, R.id.payment_text_view),
                (AppCompatTextView) ViewBindings.findChildViewById(view, R.id.status_text_view),
                (AppCompatTextView) ViewBindings.findChildViewById(view, R.id.total_text_view)));
    }

    @Override
    public void onBindViewHolder(OrderHolder holder, int position) {
        OrderModel order = orders.get(position);
        // Locale.ENGLISH keeps the order number in Latin digits whatever the device locale. The
        // order_details_id string must hold one format specifier that accepts the id.
        holder.titleText.setText(String.format(Locale.ENGLISH, activity.getString(R.string.order_details_id), order.getId()));
        holder.subtitleText.setText(order.getCreatedAt());
        holder.valueText.setText(order.getTotalWithFees());
        // getStatusModel and getPaymentMethodModel must not return null, or binding throws
        // NullPointerException.
        holder.labelText.setText(order.getStatusModel().getName());
        holder.noteText.setText(order.getPaymentMethodModel().getName());
        holder.itemView.setOnClickListener(new ClickHandler(this, order, 8));
    }
}
