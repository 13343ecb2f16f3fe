/*
 * Lists the price breakdown rows shown inside the cart footer: each CartDetailsModel becomes a
 * label and a formatted amount, both coloured by the model's type. CartAdapter builds a new
 * instance on each footer bind, so the list given here is fixed for the life of the adapter.
 */
package app.adapters2;

import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;

import app.adapters.TitleHolder;
import app.base.BaseActivity;
import app.binding.RowFastBinding;
import androidx.core.content.ContextCompat;
import androidx.viewbinding.ViewBindings;

import com.obmeno.R;
import com.obmeno.models.CartDetailsModel;

import java.util.List;

public class CartDetailsAdapter extends RecyclerView.Adapter {

    public final BaseActivity activity;
    /**
     * Can be null. getItemCount then returns 0, so onBindViewHolder is never called with a null
     * list.
     */
    public final List<CartDetailsModel> details;

    public CartDetailsAdapter(BaseActivity activity, List<CartDetailsModel> details) {
        this.activity = activity;
        this.details = details;
    }

    @Override
    public int getItemCount() {
        return details == null ? 0 : details.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        TitleHolder detailHolder = (TitleHolder) holder;

        // The row is looked up by the holder's current adapter position.
        CartDetailsModel model = details.get(detailHolder.getAdapterPosition());

        detailHolder.titleView.setText(model.getLabel());
        // The value is a string parsed with Double.parseDouble, so a value that is not numeric
        // throws NumberFormatException. The parsed amount is formatted with the user's currency
        // symbol.
        detailHolder.subtitleView.setText(activity.helper.formatPrice(activity.appModel.getUserCurrencySymbol(), Double.parseDouble(model.getValue())));

        // Type "+" shows both texts in grayLight, and any other type shows them in red. A null
        // type would throw on contentEquals.
        detailHolder.titleView.setTextColor(ContextCompat.getColor(activity, model.getType().contentEquals("+") ? R.color.grayLight : R.color.red));
        detailHolder.subtitleView.setTextColor(ContextCompat.getColor(activity, model.getType().contentEquals("+") ? R.color.grayLight : R.color.red));
        // The divider is hidden only on the last row and shown on all others. With 3 details,
        // only index 2 hides it.
        detailHolder.dividerView.setVisibility(detailHolder.getAdapterPosition() == (details.size() - 1) ? View.GONE : View.VISIBLE);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // row_cart_details must contain the four views checked below. The first one missing is
        // named in the NullPointerException.
        View view = activity.getLayoutInflater().inflate(R.layout.row_cart_details, parent, false);
        int missingId = R.id.divider_view;
        View dividerView = ViewBindings.findChildViewById(view, R.id.divider_view);
        if (dividerView != null) {
            missingId = R.id.label_text_view;
            AppCompatTextView labelTextView = ViewBindings.findChildViewById(view, R.id.label_text_view);
            if (labelTextView != null) {
                missingId = R.id.linear_layout;
                LinearLayoutCompat linearLayout = ViewBindings.findChildViewById(view, R.id.linear_layout);
                if (linearLayout != null) {
                    missingId = R.id.value_text_view;
                    AppCompatTextView valueTextView = ViewBindings.findChildViewById(view, R.id.value_text_view);
                    if (valueTextView != null) {
                        LinearLayoutCompat root = (LinearLayoutCompat) view;
                        RowFastBinding binding = new RowFastBinding(root, dividerView, labelTextView, linearLayout, valueTextView);
                        return new TitleHolder(binding);
                    }
                }
            }
        }
        String message = "Missing required view with ID: ".concat(view.getResources().getResourceName(missingId));
        throw new NullPointerException(message);
    }

}
