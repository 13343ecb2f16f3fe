/*
 * Lists code strings, one row per entry in items, with an optional second list, secondaryItems,
 * that decides per row whether a link icon is shown. The constructor used fixes the row style: the
 * two-argument form gives plain rows without copy styling, and the three-argument form turns on
 * the code background and the copy icon. Each bind sets separate click listeners on the code text
 * and on the link icon. onCreateViewHolder checks three child views of row_code and wraps them in
 * a ThreeViewBinding held by a CodeHolder.
 */
package app.adapters2;

import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import com.obmeno.R;

import app.adapters.CodeHolder;
import app.base.BaseActivity;
import app.listeners.ClickHandler;
import app.rows.ThreeViewBinding;

import java.util.List;

public class CodeAdapter extends RecyclerView.Adapter {
    public final List<String> items;
    public final BaseActivity context;
    /**
     * Set only by the constructors: false for the single-list form and true for the form that
     * takes secondaryItems.
     */
    public final boolean showCopy;
    /**
     * Stays null when the two-argument constructor is used, which hides every link icon; when it
     * is set, it is read at the same index as items, so it must be at least as long as items.
     */
    public List<String> secondaryItems;

    public CodeAdapter(BaseActivity context, List<String> items) {
        this.items = items;
        this.context = context;
        this.showCopy = false;
    }

    public CodeAdapter(BaseActivity context, List<String> items, List<String> secondaryItems) {
        this.items = items;
        this.context = context;
        this.secondaryItems = secondaryItems;
        this.showCopy = true;
    }

    @Override
    public int getItemCount() {
        // The row count comes from items alone; secondaryItems has no effect on how many rows
        // there are.
        return items.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        CodeHolder codeHolder = (CodeHolder) holder;
        codeHolder.titleView.setText(items.get(codeHolder.getAdapterPosition()));
        // Codes without copy support show no background.
        codeHolder.titleView.setBackgroundColor(showCopy ? androidx.core.content.ContextCompat.getColor(context, R.color.orderDetailsCodeBackgroundColor) : Color.TRANSPARENT);
        // INVISIBLE, not GONE, keeps the icon's space, so code text lines up the same way whether
        // or not copying is offered.
        codeHolder.imageView.setVisibility(showCopy ? View.VISIBLE : View.INVISIBLE);
        // linkView is shown only when secondaryItems has a non-null, non-empty entry at the same
        // index as the code.
        codeHolder.linkView.setVisibility(secondaryItems == null ||
                secondaryItems.get(codeHolder.getAdapterPosition()) == null ||
                secondaryItems.get(codeHolder.getAdapterPosition()).isEmpty() ? View.GONE : View.VISIBLE);

        // The code text and the link icon get separate listeners, each given the holder, so a tap
        // on the text and a tap on the icon are handled apart.
        codeHolder.titleView.setOnClickListener(new ClickHandler(this, codeHolder, 5));
        codeHolder.linkView.setOnClickListener(new CardRowClickListener(this, codeHolder, 4));
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = context.getLayoutInflater().inflate(R.layout.row_code, parent, false);
        int missingId = R.id.arrow_image;
        AppCompatImageView arrowImage = ViewBindings.findChildViewById(itemView, R.id.arrow_image);
        if (arrowImage != null) {
            missingId = R.id.code_text;
            AppCompatTextView codeText = ViewBindings.findChildViewById(itemView, R.id.code_text);
            if (codeText != null) {
                missingId = R.id.direct_shipping_link_image_view;
                AppCompatImageView directShippingLinkImageView = ViewBindings.findChildViewById(itemView, R.id.direct_shipping_link_image_view);
                if (directShippingLinkImageView != null) {
                    // The root of row_code must be a LinearLayoutCompat for this cast to succeed.
                    ThreeViewBinding binding = new ThreeViewBinding((LinearLayoutCompat) itemView, arrowImage, codeText, directShippingLinkImageView, 10);
                    RecyclerView.ViewHolder viewHolder = new CodeHolder(binding);
                    return viewHolder;
                }
            }
        }
        // Reached only when a check above found a null view; missingId then names that view.
        String name = itemView.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(name));
    }
}
