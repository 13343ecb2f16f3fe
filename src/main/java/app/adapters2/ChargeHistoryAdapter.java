/*
 * Shows a list of charge records as cards, one row per entry in the charges list, which starts
 * empty and is filled by callers through the public field. onCreateViewHolder inflates row_charge,
 * checks that each required child view exists, and wraps them in a ChargeRowBinding held by a
 * ChargeHolder. onBindViewHolder then copies one ChargeModel into that holder's views, hides the
 * balance sections that have no value, colours the status text and attaches the row click
 * listener.
 */
package app.adapters2;

import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.obmeno.R;
import com.obmeno.models.ChargeModel;

import app.adapters.ChargeHolder;
import app.base.BaseActivity;
import app.binding.ChargeRowBinding;
import app.util.ViewInflater;
import androidx.viewbinding.ViewBindings;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * The adapter is untyped, so every holder it receives is cast to ChargeHolder; only holders made
 * by onCreateViewHolder below fit that cast.
 */
public class ChargeHistoryAdapter extends RecyclerView.Adapter {
    public final BaseActivity context;
    /**
     * Left mutable and public so the owning screen can replace or fill the list; getItemCount
     * reads its size directly.
     */
    public List<ChargeModel> charges;

    public ChargeHistoryAdapter(BaseActivity context) {
        this.context = context;
        this.charges = new ArrayList<>();
    }

    @Override
    public int getItemCount() {
        return charges.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ChargeHolder chargeHolder = (ChargeHolder) holder;
        // The row is read at the holder's current adapter position rather than the position
        // argument, so the list index and the holder must agree when the bind runs.
        ChargeModel model = charges.get(chargeHolder.getAdapterPosition());
        // The id is put into the charge_history_id format string with Locale.ENGLISH, so digits
        // use Western numerals whatever the device locale is.
        chargeHolder.titleView.setText(String.format(Locale.ENGLISH, context.getString(R.string.charge_history_id), model.getId()));
        chargeHolder.subtitleView.setText(model.getAmount());
        chargeHolder.valueView.setText(model.getDate());
        chargeHolder.unitView.setText(model.getStatus());
        chargeHolder.detailView.setText(model.getPaymentMethodModel().getName());
        chargeHolder.noteView.setText(model.getBalanceBefore());
        chargeHolder.priceView.setText(model.getBalance());
        // A null or empty balance-before value removes its whole layout (GONE), so the row closes
        // the gap instead of showing an empty label.
        chargeHolder.leftLayout.setVisibility(model.getBalanceBefore() == null || model.getBalanceBefore().isEmpty() ? View.GONE : View.VISIBLE);
        // The same rule applies to the current balance section: with no balance, that layout takes
        // no space.
        chargeHolder.rightLayout.setVisibility(model.getBalance() == null || model.getBalance().isEmpty() ? View.GONE : View.VISIBLE);
        // Color.parseColor accepts forms such as "#RRGGBB" or "#AARRGGBB" and throws
        // IllegalArgumentException for an unknown string, so the status colour from the model must
        // be in one of those forms.
        chargeHolder.unitView.setTextColor(Color.parseColor(model.getStatusColor()));
        // Each bind attaches a new listener carrying this row's model, so a recycled holder always
        // reports the charge it currently shows.
        chargeHolder.itemView.setOnClickListener(new CardRowClickListener(this, model, 2));
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The row is inflated without attaching it to the parent; RecyclerView adds it itself.
        View itemView = ViewInflater.inflate(parent, R.layout.row_charge, parent, false);
        // Ten IDs are checked in this order. missingId holds the ID being checked, so the exception
        // names the first one found missing.
        int missingId = R.id.amount_text_view;
        AppCompatTextView amountTextView = ViewBindings.findChildViewById(itemView, R.id.amount_text_view);
        if (amountTextView != null) {
            missingId = R.id.balance_before_linear_layout;
            LinearLayoutCompat balanceBeforeLinearLayout = ViewBindings.findChildViewById(itemView, R.id.balance_before_linear_layout);
            if (balanceBeforeLinearLayout != null) {
                missingId = R.id.balance_before_text_view;
                AppCompatTextView balanceBeforeTextView = ViewBindings.findChildViewById(itemView, R.id.balance_before_text_view);
                if (balanceBeforeTextView != null) {
                    missingId = R.id.balance_linear_layout;
                    LinearLayoutCompat balanceLinearLayout = ViewBindings.findChildViewById(itemView, R.id.balance_linear_layout);
                    if (balanceLinearLayout != null) {
                        missingId = R.id.balance_text_view;
                        AppCompatTextView balanceTextView = ViewBindings.findChildViewById(itemView, R.id.balance_text_view);
                        if (balanceTextView != null) {
                            missingId = R.id.date_text_view;
                            AppCompatTextView dateTextView = ViewBindings.findChildViewById(itemView, R.id.date_text_view);
                            if (dateTextView != null) {
                                missingId = R.id.id_text_view;
                                AppCompatTextView idTextView = ViewBindings.findChildViewById(itemView, R.id.id_text_view);
                                if (idTextView != null) {
                                    missingId = R.id.main_layout;
                                    LinearLayoutCompat mainLinearLayout = ViewBindings.findChildViewById(itemView, R.id.main_layout);
                                    if (mainLinearLayout != null) {
                                        missingId = R.id.payment_text_view;
                                        AppCompatTextView paymentTextView = ViewBindings.findChildViewById(itemView, R.id.payment_text_view);
                                        if (paymentTextView != null) {
                                            missingId = R.id.status_text_view;
                                            AppCompatTextView statusTextView = ViewBindings.findChildViewById(itemView, R.id.status_text_view);
                                            if (statusTextView != null) {
                                                // The root is cast to CardView, so row_charge must
                                                // have a CardView as its top element; the ten
                                                // checked children are passed in the same order they
                                                // were found.
                                                ChargeRowBinding binding = new ChargeRowBinding((CardView) itemView, amountTextView, balanceBeforeLinearLayout, balanceBeforeTextView, balanceLinearLayout, balanceTextView, dateTextView, idTextView, mainLinearLayout, paymentTextView, statusTextView);
                                                return new ChargeHolder(binding);
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // getResourceName turns the numeric ID into its resource name, so the message names the
        // missing view in readable form.
        String name = itemView.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(name));
    }
}
