/*
 * Binds one list of ProductModel to one of two row kinds, fixed for the adapter's life by
 * fastMode. onCreateViewHolder builds a StoreHolder or an IconHolder, and onBindViewHolder casts
 * to the same kind, so both methods must read the same fastMode. The caller fills productList
 * directly, and nothing here notifies the list of changes. Taps go to a ClickHandler whose kind
 * number and argument order differ between the two modes.
 */
package app.adapters2;

import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.obmeno.R;
import com.obmeno.activities.MainActivity;
import com.obmeno.models.ProductModel;
import com.squareup.picasso.Picasso;

import app.adapters.IconHolder;
import app.adapters.StoreHolder;
import app.binding.ImageRowBinding;
import app.binding.RowFastBinding;
import app.listeners.ClickHandler;
import app.listeners.ItemClickListener;

import java.util.ArrayList;

/**
 * The products of the chosen category: rows with name and icon in the category menu, or logo
 * tiles (selected at full opacity) in the quick-add sheet (fastMode). A tap hands the product to
 * productListener.
 */
public class CategoryProductAdapter extends RecyclerView.Adapter {

    public final MainActivity activity;
    public final ItemClickListener productListener;
    public final boolean fastMode;
    /**
     * Public and mutable; getItemCount reads it live, so whoever replaces or edits it must call a
     * notify method afterwards.
     */
    public ArrayList<ProductModel> productList = new ArrayList<>();

    public CategoryProductAdapter(MainActivity activity, ItemClickListener productListener, boolean fastMode) {
        this.activity = activity;
        this.productListener = productListener;
        this.fastMode = fastMode;
    }

    @Override
    public int getItemCount() {
        return productList.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The index comes from the holder rather than the position parameter; the two agree while
        // no adapter change is pending.
        ProductModel product = productList.get(holder.getAdapterPosition());
        if (fastMode) {
            StoreHolder storeHolder = (StoreHolder) holder;
            storeHolder.bindStore(product.getImageUrl(), product.isSelected());
            // Unselected logos are dimmed to 40% opacity. The alpha is set on every bind, so a
            // recycled tile never keeps the previous product's value.
            storeHolder.logoView.setAlpha(product.isSelected() ? 1f : 0.4f);
            storeHolder.itemView.setOnClickListener(new ClickHandler(product, productListener, 17));
        } else {
            IconHolder iconHolder = (IconHolder) holder;
            iconHolder.titleView.setText(product.getName());
            // Picasso is called only for a non-empty URL. The icon is resized to the
            // default_spacing_x2_5 dimension on both sides and fitted inside it without cropping.
            if (product.getImageUrl() != null && !product.getImageUrl().isEmpty()) {
                Picasso.get().load(product.getImageUrl()).resizeDimen(R.dimen.default_spacing_x2_5, R.dimen.default_spacing_x2_5).centerInside().into(iconHolder.iconView);
            }
            // Here the adapter itself, not productListener, is passed along with the product,
            // under kind 9.
            iconHolder.itemView.setOnClickListener(new ClickHandler(this, product, 9));
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (fastMode) {
            return new StoreHolder(RowFastBinding.inflate(activity.getLayoutInflater(), parent, false), activity.helper);
        }
        // The category row's views are found by id here, and its root must be a LinearLayoutCompat
        // for the cast in the binding to pass.
        View itemView = activity.getLayoutInflater().inflate(R.layout.row_category, parent, false);
        AppCompatImageView arrowImage = itemView.findViewById(R.id.arrow_image);
        AppCompatImageView iconImage = itemView.findViewById(R.id.icon_image);
        AppCompatTextView nameText = itemView.findViewById(R.id.name_text);
        return new IconHolder(new ImageRowBinding((LinearLayoutCompat) itemView, arrowImage, iconImage, nameText));
    }
}
