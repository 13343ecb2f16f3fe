/*
 * Looks up a print row's views by id in the given item view and keeps the name and date text views
 * in fields.
 */
package app.adapters;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.obmeno.R;

/**
 * The {@code PrintRowViewHolder} prepares view for attached to presenter.
 */
public class PrintRowViewHolder extends RecyclerView.ViewHolder {

    public TextView nameText;
    public TextView dateText;

    public PrintRowViewHolder(View v) {
        super(v);
        TextView codeText = v.findViewById(R.id.row_print_code_text);
        nameText = v.findViewById(R.id.row_print_name_text);
        TextView serialText = v.findViewById(R.id.row_print_serial_text);
        // findViewById returns null when an id is absent from v, so these fields can be null for a
        // layout that lacks them.
        dateText = v.findViewById(R.id.row_print_date_text);
    }
}
