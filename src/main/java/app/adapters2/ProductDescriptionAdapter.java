/*
 * Shows a product description as a mix of title rows and plain text rows, chosen per item from the
 * model's type string. getItemViewType maps the type "title" to titleViewType and every other type
 * to 0. onCreateViewHolder builds a SingleTextHolder or a LabelHolder to match, and
 * onBindViewHolder casts the holder according to the same view type.
 */
package app.adapters2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import com.obmeno.R;
import com.obmeno.models.ProductDescriptionModel;

import java.util.ArrayList;
import java.util.List;

import app.adapters.LabelHolder;
import app.adapters.SingleTextHolder;
import app.binding.SimpleRowBinding;

public class ProductDescriptionAdapter extends RecyclerView.Adapter {

    /**
     * The view type used for title rows; getItemViewType, onCreateViewHolder and onBindViewHolder
     * all compare against this field, so changing it moves all three together.
     */
    public int titleViewType = 1;
    /**
     * Starts empty; the caller fills or replaces this list before notifying the adapter.
     */
    public List<ProductDescriptionModel> descriptions = new ArrayList<>();

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The subtitle layout is inflated and checked for every view type, so a title row also
        // throws if row_topup_description_subtitle lacks text_text_view.
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_topup_description_subtitle, parent, false);
        AppCompatTextView subtitleText = ViewBindings.findChildViewById(v, R.id.text_text_view);
        if (subtitleText == null) {
            String message = "Missing required view with ID: ".concat(v.getResources().getResourceName(R.id.text_text_view));
            throw new NullPointerException(message);
        }
        LinearLayoutCompat subtitleRoot = (LinearLayoutCompat) v;
        RecyclerView.ViewHolder viewHolder = new SingleTextHolder(new SimpleRowBinding(subtitleRoot, subtitleText, 1));
        // For a title row, the subtitle holder built above is discarded and replaced with a
        // LabelHolder over the title layout.
        if (viewType == titleViewType) {
            v = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_topup_description_title, parent, false);
            AppCompatTextView titleText = ViewBindings.findChildViewById(v, R.id.text_text_view);
            if (titleText == null) {
                String message = "Missing required view with ID: ".concat(v.getResources().getResourceName(R.id.text_text_view));
                throw new NullPointerException(message);
            }
            LinearLayoutCompat titleRoot = (LinearLayoutCompat) v;
            viewHolder = new LabelHolder(new SimpleRowBinding(titleRoot, titleText, 1));
        }
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ProductDescriptionModel model = descriptions.get(holder.getAdapterPosition());
        // getItemViewType returns the type this holder was created with, so the cast below always
        // matches the holder class that onCreateViewHolder built.
        if (holder.getItemViewType() == titleViewType) {
            ((LabelHolder) holder).labelView.setText(model.getText());
        } else {
            ((SingleTextHolder) holder).textView.setText(model.getText());
        }
    }

    @Override
    public int getItemCount() {
        return descriptions.size();
    }

    @Override
    public int getItemViewType(int position) {
        // The comparison is exact and case-sensitive, so "Title" becomes type 0; for types
        // ["title", "text"] the view types are [1, 0]. A null type throws NullPointerException.
        return descriptions.get(position).getType().contentEquals("title") ? titleViewType : 0;
    }
}
