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

/**
 * Single-choice list of ticket options. Each row shows its text and a check image, visible only
 * for the selected model. The click listener changes the selected flags of this shared list in
 * place.
 */
public class TicketSelectionAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public final ItemClickListener listener;
    public final List<NewTicketSelectionModel> models;

    public TicketSelectionAdapter(BaseActivity baseActivity, List<NewTicketSelectionModel> list) {
        // The activity must implement ItemClickListener, or this cast throws ClassCastException at
        // construction.
        this.listener = (ItemClickListener) baseActivity;
        this.models = list;
    }

    @Override
    public int getItemCount() {
        return this.models.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int i) {
        ImageTitleHolder imageTitleHolder = (ImageTitleHolder) holder;
        NewTicketSelectionModel newTicketSelectionModel = this.models.get(imageTitleHolder.getAdapterPosition());
        imageTitleHolder.titleView.setText(newTicketSelectionModel.getText());
        // 0 is View.VISIBLE and 8 is View.GONE, so an unselected row leaves no space for the check
        // image.
        imageTitleHolder.imageView.setVisibility(newTicketSelectionModel.isSelected() ? 0 : 8);
        imageTitleHolder.itemView.setOnClickListener(new TicketSelectionClickListener(this, imageTitleHolder, newTicketSelectionModel));
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = ViewInflater.inflate(viewGroup, R.layout.row_type, viewGroup, false);
        // i2 always holds the id being looked up, so the exception below names the first view
        // missing from row_type.
        int i2 = R.id.checked_image_view;
        AppCompatImageView appCompatImageView = (AppCompatImageView) ViewBindings.findChildViewById(view, R.id.checked_image_view);
        if (appCompatImageView != null) {
            i2 = R.id.title_text_view;
            AppCompatTextView appCompatTextView = (AppCompatTextView) ViewBindings.findChildViewById(view, R.id.title_text_view);
            if (appCompatTextView != null) {
                return new ImageTitleHolder(new TwoViewBinding((LinearLayoutCompat) view, appCompatImageView, appCompatTextView, 7));
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i2)));
    }
}
