/*
 * Lists integer amounts as single text rows. Binding turns each amount into a string, shows it,
 * and makes a tap on the row write that same string into the activity's amount input.
 */
package app.adapters2;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.obmeno.R;
import com.obmeno.activities.CheckoutActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * The preset amounts to charge the balance with (CheckoutActivity.amountAdapter). A tap types the
 * amount into the amount field, whose watcher takes it.
 */
public class AmountAdapter extends RecyclerView.Adapter<AmountAdapter.AmountHolder> {

    public final CheckoutActivity activity;
    /**
     * Public and replaceable. After changing it, callers must call a notify method, and a null
     * list shows no rows.
     */
    public List<Integer> items = new ArrayList<>();

    public AmountAdapter(CheckoutActivity activity) {
        this.activity = activity;
    }

    @Override
    public AmountHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new AmountHolder(activity.getLayoutInflater().inflate(R.layout.row_amount, parent, false));
    }

    @Override
    public void onBindViewHolder(AmountHolder holder, int position) {
        String amount = String.valueOf(items.get(position));
        holder.amountText.setText(amount);
        // The lambda captures this position's string, so a rebound holder gets a fresh listener
        // with its new amount. For example, an item of 50 sets the input to "50".
        holder.amountText.setOnClickListener(v -> activity.amountInput.setText(amount));
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    public static class AmountHolder extends RecyclerView.ViewHolder {

        public final TextView amountText;

        public AmountHolder(View view) {
            super(view);
            // The inflated row's root must itself be a TextView, or this cast throws.
            amountText = (TextView) view;
        }
    }
}
