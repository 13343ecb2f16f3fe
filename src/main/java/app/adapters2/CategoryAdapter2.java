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
import app.base.ViewHelper;
import app.listeners.ItemClickListener;
import app.listeners.ClickHandler;

import java.util.ArrayList;

/**
 * Binds CategoryModel rows in one of two layouts chosen by fastMode. onBindViewHolder casts each
 * holder to StoreHolder or IconHolder, so the holder type must match what onCreateViewHolder built
 * for the same fastMode.
 */
public class CategoryAdapter2 extends RecyclerView.Adapter {
    public final MainActivity activity;
    public final ItemClickListener listener;
    public final ArrayList<CategoryModel> categories;
    /**
     * Final, so create and bind always take the same branch for a given adapter.
     */
    public final boolean fastMode;

    public CategoryAdapter2(MainActivity activity, ItemClickListener listener, ArrayList<CategoryModel> categories, boolean fastMode) {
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
        CategoryModel method = categories.get(holder.getAdapterPosition());
        if (fastMode) {
            StoreHolder storeHolder = (StoreHolder) holder;
            // fast mode bind
            ItemClickListener listener = this.listener;
            // Selected rows get the white tint at full opacity. Unselected rows get
            // fastCategoryTintColor at 0.4 alpha.
            int tintColor = ContextCompat.getColor(activity, R.color.fastCategoryTintColor);
            int selectedTintColor = ContextCompat.getColor(activity, R.color.white);
            storeHolder.bindStore(method.getImageUrl(), method.isSelected());
            storeHolder.logoView.setColorFilter(method.isSelected() ? selectedTintColor : tintColor);
            storeHolder.logoView.setAlpha(method.isSelected() ? 1f : 0.4f);
            storeHolder.itemView.setOnClickListener(new CardRowClickListener(listener, method, 15));
        } else {
            IconHolder iconHolder = (IconHolder) holder;
            iconHolder.titleView.setText(method.getName());
            // Icon-only categories hide both the title and the image view. Only iconView stays
            // visible.
            iconHolder.titleView.setVisibility(method.isClicked() ? View.GONE : View.VISIBLE);
            iconHolder.imageView.setVisibility(method.isClicked() ? View.GONE : View.VISIBLE);
            // Passing null for unselected rows clears a background left on a reused view by a
            // selected row.
            iconHolder.iconView.setBackground(method.isSelected() ? ContextCompat.getDrawable(activity, R.drawable.bg_menu_category) : null);
            iconHolder.iconView.setColorFilter(ContextCompat.getColor(activity, method.isSelected() ? R.color.menuCategoriesBackground : R.color.white));
            // An image request is made only for a non-null, non-empty image string.
            if (method.getImageUrl() != null && !method.getImageUrl().isEmpty()) {
                RequestCreator request = Picasso.get().load(method.getImageUrl());
                request.resizeDimen(R.dimen.default_spacing_x2_5, R.dimen.default_spacing_x2_5);
                request.noFade();
                request.into(iconHolder.iconView, null);
            }
            iconHolder.itemView.setOnClickListener(new ClickHandler(this, method, 3));
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // row_category is inflated and checked even in fastMode, where the IconHolder built from
        // it is then replaced. The layout therefore needs all three IDs in both modes, or creation
        // throws.
        View itemView = activity.getLayoutInflater().inflate(R.layout.row_category, parent, false);
        // i10 is set to each ID before its lookup, so the exception names the first ID that came
        // back null.
        int i10 = R.id.arrow_image;
        AppCompatImageView arrowImage = (AppCompatImageView) ViewBindings.findChildViewById(itemView, R.id.arrow_image);
        if (arrowImage != null) {
            i10 = R.id.icon_image;
            AppCompatImageView iconImage = (AppCompatImageView) ViewBindings.findChildViewById(itemView, R.id.icon_image);
            if (iconImage != null) {
                i10 = R.id.name_text;
                AppCompatTextView nameText = (AppCompatTextView) ViewBindings.findChildViewById(itemView, R.id.name_text);
                if (nameText != null) {
                    ImageRowBinding binding = new ImageRowBinding((LinearLayoutCompat) itemView, arrowImage, iconImage, nameText);
                    RecyclerView.ViewHolder viewHolder = new IconHolder(binding);
                    if (fastMode) {
                        RowFastBinding fastBinding = RowFastBinding.inflate(activity.getLayoutInflater(), parent, false);
                        ViewHelper currencyFormatter = activity.helper;
                        viewHolder = new StoreHolder(fastBinding, currencyFormatter);
                    }
                    return viewHolder;
                }
            }
        }
        // getResourceName returns the full "package:id/name" form for the message.
        String name = itemView.getResources().getResourceName(i10);
        throw new NullPointerException("Missing required view with ID: ".concat(name));
    }
}
