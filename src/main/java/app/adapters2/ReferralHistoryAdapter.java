/*
 * Binds each ReferralHistoryModel's type, amount and date into a SimpleViewHolder built on
 * row_referral_history. The caller fills or replaces items and notifies the adapter, since
 * getItemCount reads the list live.
 */
package app.adapters2;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.obmeno.R;
import com.obmeno.models.ReferralHistoryModel;

import java.util.ArrayList;
import java.util.List;

import app.adapters.SimpleViewHolder;
import app.base.BaseActivity;
import app.listeners.ClickHandler;
import app.viewbinding.DetailsBinding;

/**
 * The referral withdrawals; a row with a bank opens its details (ClickHandler 12).
 */
public class ReferralHistoryAdapter extends RecyclerView.Adapter {

    public final BaseActivity activity;
    public List<ReferralHistoryModel> items = new ArrayList<>();

    public ReferralHistoryAdapter(BaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new SimpleViewHolder(new DetailsBinding(activity.getLayoutInflater()
                .inflate(R.layout.row_referral_history, parent, false)), activity);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        SimpleViewHolder row = (SimpleViewHolder) holder;
        ReferralHistoryModel model = items.get(position);
        row.binding.typeText.setText(model.getType());
        row.binding.amountText.setText(model.getAmount());
        row.binding.dateText.setText(model.getCreatedDate());
        // The listener is set on every bind, and set to null when there is no bank. That way a
        // recycled row that once had a bank does not stay tappable for a row without one.
        row.itemView.setOnClickListener(model.getBankModel() == null ? null : new ClickHandler(row, model, 12));
    }
}
