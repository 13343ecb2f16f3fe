/*
 * Shows a vertical list of order sections, each a title over its own vertical list of orders.
 * Every bind replaces the nested layout manager and creates a fresh OrderAdapter for the section,
 * so a recycled row never shows another section's orders.
 */
package app.adapters2;

import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.obmeno.models.OrderSectionModel;

import app.adapters.RecyclerViewHolder;
import app.base.BaseActivity;
import app.views.ContainerBinding;

import java.util.List;

/**
 * The orders list: one row per section, its name over its orders (OrderAdapter).
 */
public class OrderSectionAdapter extends RecyclerView.Adapter<RecyclerViewHolder> {
    public final BaseActivity activity;
    public final List<OrderSectionModel> sections;

    public OrderSectionAdapter(BaseActivity activity, List<OrderSectionModel> sections) {
        this.activity = activity;
        this.sections = sections;
    }

    @Override
    public int getItemCount() {
        return sections.size();
    }

    @Override
    public RecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new RecyclerViewHolder(ContainerBinding.inflate(activity.getLayoutInflater(), parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerViewHolder holder, int position) {
        OrderSectionModel section = sections.get(position);
        holder.titleText.setText(section.getName());
        // A LinearLayoutManager built from a context alone is vertical.
        holder.recyclerView.setLayoutManager(new LinearLayoutManager(activity));
        // getOrdersList must not return null, because OrderAdapter reads its size.
        holder.recyclerView.setAdapter(new OrderAdapter(activity, section.getOrdersList()));
    }
}
