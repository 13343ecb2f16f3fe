/*
 * Shows each print option as a radio button and keeps exactly one option selected by rewriting
 * every option's flag on a tap. The selection lives in the model list shared with the activity,
 * not in the views, so any redraw restores it. After the flags change, the whole list is redrawn
 * and the chosen option goes to callback.
 */
package app.adapters2;

import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;

import androidx.recyclerview.widget.RecyclerView;

import com.obmeno.R;
import com.obmeno.activities.GiftDeliveryActivity;
import com.obmeno.models.DeliveryPrintOptionModel;

import java.util.List;

import app.listeners.ItemClickListener;

/**
 * Lists the gift's print options; a tap selects one (and clears the others) and hands it to the
 * activity.
 */
public class GiftDeliveryPrintAdapter extends RecyclerView.Adapter<GiftDeliveryPrintAdapter.PrintOptionHolder> {

    /**
     * Starts as the activity, which must therefore implement ItemClickListener; the field is
     * public and may be replaced.
     */
    public ItemClickListener callback;
    public final List<DeliveryPrintOptionModel> printOptions;
    public final GiftDeliveryActivity activity;

    public GiftDeliveryPrintAdapter(GiftDeliveryActivity activity, List<DeliveryPrintOptionModel> printOptions) {
        this.activity = activity;
        this.callback = activity;
        this.printOptions = printOptions;
    }

    @Override
    public int getItemCount() {
        // A null list shows no rows, so onBindViewHolder is never reached with it.
        return printOptions == null ? 0 : printOptions.size();
    }

    @Override
    public PrintOptionHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = activity.getLayoutInflater().inflate(R.layout.row_gift_print_option, parent, false);
        return new PrintOptionHolder(view);
    }

    @Override
    public void onBindViewHolder(PrintOptionHolder holder, int position) {
        DeliveryPrintOptionModel option = printOptions.get(holder.getAdapterPosition());
        holder.radioButton.setText(option.getLabel());
        holder.radioButton.setChecked(option.isSelected());
        holder.radioButton.setOnClickListener(v -> {
            for (DeliveryPrintOptionModel other : printOptions) {
                // This is an identity test: tapping the second of three options leaves the flags
                // false, true, false.
                other.setSelected(other == option);
            }
            // Redrawing every row is what unchecks the radio button that was checked before.
            notifyDataSetChanged();
            callback.onItemClick(option);
        });
    }

    public static class PrintOptionHolder extends RecyclerView.ViewHolder {

        public final RadioButton radioButton;

        public PrintOptionHolder(View itemView) {
            super(itemView);
            radioButton = itemView.findViewById(R.id.print_option_radio_button);
        }
    }
}
