/*
 * Shows a list of NewTicketSelectionModel entries as text rows where a check image marks the
 * selected row. The activity passed in also serves as the ItemClickListener. Each bound row gets a
 * TicketSelectionClickListener that reads this adapter's list and listener. A click rewrites the
 * selection flags and asks for every row to be rebound, which re-runs the visibility rule in
 * onBindViewHolder.
 */
package app.adapters2;

import app.adapters.ImageTitleHolder;

import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import app.binding.TwoViewBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.obmeno.R;
import com.obmeno.models.NewTicketSelectionModel;

import app.base.BaseActivity;
import app.listeners.ItemClickListener;
import app.util.ViewInflater;
import androidx.viewbinding.ViewBindings;

import java.util.List;

public class TicketSelectionAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public final ItemClickListener listener;
    public final List<NewTicketSelectionModel> models;

    public TicketSelectionAdapter(BaseActivity baseActivity, List<NewTicketSelectionModel> list) {
        // The cast throws ClassCastException when the activity does not implement
        // ItemClickListener, so such a mismatch shows at construction rather than at the first
        // click.
        this.listener = (ItemClickListener) baseActivity;
        this.models = list;
    }

    @Override
    public int getItemCount() {
        return this.models.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ImageTitleHolder imageTitleHolder = (ImageTitleHolder) holder;
        // Read by adapter position, the same index the click listener compares against.
        NewTicketSelectionModel newTicketSelectionModel = this.models.get(imageTitleHolder.getAdapterPosition());
        imageTitleHolder.titleView.setText(newTicketSelectionModel.getText());
        // An unselected row leaves no space for the check image.
        imageTitleHolder.imageView.setVisibility(newTicketSelectionModel.isSelected() ? View.VISIBLE : View.GONE);
        imageTitleHolder.itemView.setOnClickListener(new TicketSelectionClickListener(this, imageTitleHolder, newTicketSelectionModel));
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = ViewInflater.inflate(parent, R.layout.row_type, parent, false);
        // missingId always holds the id being looked up, so the exception below names the first view
        // missing from row_type.
        int missingId = R.id.checked_image_view;
        AppCompatImageView checkedImage = ViewBindings.findChildViewById(view, R.id.checked_image_view);
        if (checkedImage != null) {
            missingId = R.id.title_text_view;
            AppCompatTextView titleText = ViewBindings.findChildViewById(view, R.id.title_text_view);
            if (titleText != null) {
                // The root is cast to LinearLayoutCompat, and the check image and title go into a
                // TwoViewBinding built with 7.
                return new ImageTitleHolder(new TwoViewBinding((LinearLayoutCompat) view, checkedImage, titleText, 7));
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
    }
}
