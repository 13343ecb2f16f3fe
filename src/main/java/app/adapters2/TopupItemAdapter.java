/*
 * Shows top-up items that can be selected, each with a checkbox labeled with the item name and a
 * price line. onCreateViewHolder inflates row_topup_item, finds the inner layout, the checkbox and
 * the price view in that order, and wraps them in a CheckableHolder. On bind, the model's selected
 * flag sets both the checkbox state and the container background, and each row gets a ClickHandler
 * carrying its item and the code 11.
 */
package app.adapters2;

import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import com.obmeno.R;
import com.obmeno.activities.TopupActivity;
import com.obmeno.models.TopupItemModel;

import java.util.ArrayList;
import java.util.List;

import app.adapters.CheckableHolder;
import app.listeners.ItemClickListener;
import app.listeners.ClickHandler;
import app.rows.ThreeViewBinding;
import app.util.ViewInflater;

public class TopupItemAdapter extends RecyclerView.Adapter {

    /**
     * Starts as an empty list; it is not final, so the caller may replace it and then notify the
     * adapter.
     */
    public List<TopupItemModel> items;
    public final ItemClickListener callback;
    public final TopupActivity activity;

    public TopupItemAdapter(TopupActivity activity) {
        this.activity = activity;
        // TopupActivity implements ItemClickListener, so it serves directly as the callback.
        this.callback = activity;
        items = new ArrayList<>();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = ViewInflater.inflate(parent, R.layout.row_topup_item, parent, false);
        // Holds the ID being looked up, so the exception names the first missing view.
        int missingId = R.id.main_linear_layout_view;
        LinearLayoutCompat mainLayout = ViewBindings.findChildViewById(view, R.id.main_linear_layout_view);
        if (mainLayout != null) {
            missingId = R.id.name_checkbox;
            AppCompatCheckBox nameCheckBox = ViewBindings.findChildViewById(view, R.id.name_checkbox);
            if (nameCheckBox != null) {
                missingId = R.id.price_text_view;
                AppCompatTextView priceView = ViewBindings.findChildViewById(view, R.id.price_text_view);
                if (priceView != null) {
                    // Assumes the root of row_topup_item is a CardView; any other root type throws
                    // ClassCastException.
                    CardView root = (CardView) view;
                    ThreeViewBinding binding = new ThreeViewBinding(root, mainLayout, nameCheckBox, priceView, 14);
                    return new CheckableHolder(binding);
                }
            }
        }
        String message = "Missing required view with ID: ".concat(view.getResources().getResourceName(missingId));
        throw new NullPointerException(message);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        CheckableHolder itemHolder = (CheckableHolder) holder;
        TopupItemModel itemModel = items.get(itemHolder.getAdapterPosition());
        itemHolder.checkBox.setText(itemModel.getName());
        // The price goes through two steps: helper.formatPrice first combines the user's currency
        // symbol with the item price, and that result is then placed into the topup_price string
        // resource by String.format.
        itemHolder.textView.setText(String.format(activity.getString(R.string.topup_price), activity.helper.formatPrice(activity.appModel.getUserCurrencySymbol(), itemModel.getPrice())));
        // The checkbox state is reset from the model on every bind, so a recycled row never keeps
        // the check from the item it showed before.
        itemHolder.checkBox.setChecked(itemModel.isSelected());
        itemHolder.container.setBackgroundResource(itemModel.isSelected() ? R.drawable.bg_topup_item_selected : R.drawable.bg_topup_item);
        // The click listener is on the whole row, with this row's item and the code 11.
        itemHolder.itemView.setOnClickListener(new ClickHandler(this, itemModel, 11));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}
