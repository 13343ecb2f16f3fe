/*
 * Shows categories as rows whose look depends on fastMode: either a store-style logo tinted by
 * selection, or an icon with a title loaded through Picasso. In fast mode a tap goes to the
 * listener through CardRowClickListener kind 15; otherwise it goes to ClickHandler type 3.
 * onCreateViewHolder always validates row_category first and throws a NullPointerException that
 * names the first missing ID.
 */
package app.adapters2;

import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import com.obmeno.R;
import com.obmeno.activities.MainActivity;
import com.obmeno.models.CategoryModel;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import app.adapters.IconHolder;
import app.adapters.StoreHolder;
import app.binding.ImageRowBinding;
import app.binding.RowFastBinding;
import app.listeners.ItemClickListener;
import app.listeners.ClickHandler;

import java.util.ArrayList;

/**
 * Binds CategoryModel rows in one of two layouts chosen by fastMode. onBindViewHolder casts each
 * holder to StoreHolder or IconHolder, so the holder type must match what onCreateViewHolder built
 * for the same fastMode.
 */
public class CategoryAdapter extends RecyclerView.Adapter {
    /**
     * Supplies the inflater, colors, drawables and helper. It is not changed after construction.
     */
    public final MainActivity activity;
    public final ItemClickListener listener;
    /**
     * Kept by reference. getItemCount and binding read it live, so changes need a notify call.
     */
    public final ArrayList<CategoryModel> categories;
    /**
     * Final, so create and bind always take the same branch for a given adapter.
     */
    public final boolean fastMode;

    public CategoryAdapter(MainActivity activity, ItemClickListener listener, ArrayList<CategoryModel> categories, boolean fastMode) {
        this.activity = activity;
        this.listener = listener;
        this.categories = categories;
        this.fastMode = fastMode;
    }

    @Override
    public int getItemCount() {
        return categories.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Uses holder.getAdapterPosition() instead of the position argument. A holder with no
        // adapter position (-1) would make get throw.
        CategoryModel category = categories.get(holder.getAdapterPosition());
        if (fastMode) {
            StoreHolder storeHolder = (StoreHolder) holder;
            // fast mode bind
            // Selected rows get the white tint at full opacity. Unselected rows get
            // fastCategoryTintColor at 0.4 alpha.
            int tintColor = ContextCompat.getColor(activity, R.color.fastCategoryTintColor);
            int selectedTintColor = ContextCompat.getColor(activity, R.color.white);
            storeHolder.bindStore(category.getImageUrl(), category.isSelected());
            storeHolder.logoView.setColorFilter(category.isSelected() ? selectedTintColor : tintColor);
            storeHolder.logoView.setAlpha(category.isSelected() ? 1f : 0.4f);
            // Fast rows report through the listener with kind 15, so onItemClick receives this
            // CategoryModel.
            storeHolder.itemView.setOnClickListener(new CardRowClickListener(listener, category, 15));
        } else {
            IconHolder iconHolder = (IconHolder) holder;
            iconHolder.titleView.setText(category.getName());
            // Icon-only categories hide both the title and the image view. Only iconView stays
            // visible.
            iconHolder.titleView.setVisibility(category.isClicked() ? View.GONE : View.VISIBLE);
            iconHolder.imageView.setVisibility(category.isClicked() ? View.GONE : View.VISIBLE);
            // Passing null for unselected rows clears a background left on a reused view by a
            // selected row.
            iconHolder.iconView.setBackground(category.isSelected() ? ContextCompat.getDrawable(activity, R.drawable.bg_menu_category) : null);
            // Selected icons are tinted menuCategoriesBackground over the bg_menu_category
            // background. Unselected icons are white with no background.
            iconHolder.iconView.setColorFilter(ContextCompat.getColor(activity, category.isSelected() ? R.color.menuCategoriesBackground : R.color.white));
            // An image request is made only for a non-null, non-empty image string.
            if (category.getImageUrl() != null && !category.getImageUrl().isEmpty()) {
                RequestCreator request = Picasso.get().load(category.getImageUrl());
                // Both sides are sized to default_spacing_x2_5 and fading is turned off. The null
                // callback means load results are not reported.
                request.resizeDimen(R.dimen.default_spacing_x2_5, R.dimen.default_spacing_x2_5);
                request.noFade();
                request.into(iconHolder.iconView, null);
            }
            // Non-fast rows go to ClickHandler with this adapter and type 3, not to the listener
            // directly.
            iconHolder.itemView.setOnClickListener(new ClickHandler(this, category, 3));
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // row_category is inflated and checked even in fastMode, where the IconHolder built from
        // it is then replaced. The layout therefore needs all three IDs in both modes, or creation
        // throws.
        View itemView = activity.getLayoutInflater().inflate(R.layout.row_category, parent, false);
        // missingId is set to each ID before its lookup, so the exception names the first ID that came
        // back null.
        int missingId = R.id.arrow_image;
        // findChildViewById returns null when the ID is absent, and the nested checks turn that
        // null into the exception below.
        AppCompatImageView arrowImage = ViewBindings.findChildViewById(itemView, R.id.arrow_image);
        if (arrowImage != null) {
            missingId = R.id.icon_image;
            AppCompatImageView iconImage = ViewBindings.findChildViewById(itemView, R.id.icon_image);
            if (iconImage != null) {
                missingId = R.id.name_text;
                AppCompatTextView nameText = ViewBindings.findChildViewById(itemView, R.id.name_text);
                if (nameText != null) {
                    // The root is cast to LinearLayoutCompat, so row_category's top view must be
                    // one.
                    ImageRowBinding binding = new ImageRowBinding((LinearLayoutCompat) itemView, arrowImage, iconImage, nameText);
                    RecyclerView.ViewHolder viewHolder = new IconHolder(binding);
                    if (fastMode) {
                        // In fast mode the holder uses a separately inflated RowFastBinding and
                        // the activity's helper. viewType is never read, so every row of one
                        // adapter uses the same layout.
                        RowFastBinding fastBinding = RowFastBinding.inflate(activity.getLayoutInflater(), parent, false);
                        viewHolder = new StoreHolder(fastBinding, activity.helper);
                    }
                    return viewHolder;
                }
            }
        }
        // getResourceName returns the full "package:id/name" form for the message.
        String name = itemView.getResources().getResourceName(missingId);
        // For example, if arrow_image is found but icon_image is absent, missingId still holds
        // R.id.icon_image here, so the message names icon_image.
        throw new NullPointerException("Missing required view with ID: ".concat(name));
    }
}
