/*
 * Fills one row per bank with its name and a three-line account block, and sends the tapped bank
 * to the activity's onItemClick.
 */
package app.adapters2;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.obmeno.R;
import com.obmeno.activities.PaymentTransferActivity;
import com.obmeno.models.BankModel;

import java.util.List;

/**
 * The banks the user can transfer to (BankTransferSheet); a tap hands the bank to the transfer
 * screen.
 */
public class BankAdapter extends RecyclerView.Adapter<BankAdapter.BankHolder> {

    public final PaymentTransferActivity activity;
    public final List<BankModel> banks;

    public BankAdapter(PaymentTransferActivity activity, List<BankModel> banks) {
        this.activity = activity;
        this.banks = banks;
    }

    @Override
    public BankHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new BankHolder(activity.getLayoutInflater().inflate(R.layout.row_bank, parent, false));
    }

    @Override
    public void onBindViewHolder(BankHolder holder, int position) {
        BankModel bank = banks.get(position);
        holder.nameText.setText(bank.getName());
        // Account name, number and IBAN each go on their own line. String.format prints a null
        // field as "null".
        holder.accountText.setText(String.format("%s\n%s\n%s", bank.getAccountName(), bank.getAccountNumber(), bank.getIBAN()));
        // A new listener is set on every bind and replaces the one from the holder's previous
        // position.
        holder.itemView.setOnClickListener(v -> activity.onItemClick(bank));
    }

    @Override
    public int getItemCount() {
        return banks.size();
    }

    public static class BankHolder extends RecyclerView.ViewHolder {

        public final TextView nameText, accountText;

        public BankHolder(View view) {
            super(view);
            // Looked up once per holder. Either field stays null if the row lacks that ID, and
            // binding would then throw.
            nameText = view.findViewById(R.id.name_text_view);
            accountText = view.findViewById(R.id.account_text_view);
        }
    }
}
