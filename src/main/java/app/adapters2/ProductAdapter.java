/*
 * Shows a list of ProductModel entries as picture cards whose width comes from the screen width,
 * with pictures loaded by Picasso. onCreateViewHolder inflates row_occasion_product, finds its
 * picture view and frame, and wraps them with the CardView root in a TwoViewBinding built with 5
 * inside a CardViewHolder. onBindViewHolder reads the model at the holder's adapter position, sets
 * the frame width, loads the picture and attaches a ClickHandler built from the holder, the model
 * and 18.
 */
package app.adapters2;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import app.binding.TwoViewBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.obmeno.R;
import com.obmeno.activities.MainActivity;
import com.obmeno.models.ProductModel;

import app.adapters.CardViewHolder;
import app.listeners.ClickHandler;
import androidx.viewbinding.ViewBindings;
import com.squareup.picasso.Picasso;

import java.util.List;

public class ProductAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public final MainActivity activity;
    public final List<ProductModel> products;

    public ProductAdapter(MainActivity mainActivity, List<ProductModel> list) {
        this.activity = mainActivity;
        this.products = list;
    }

    @Override
    public int getItemCount() {
        return this.products.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        CardViewHolder cardViewHolder = (CardViewHolder) holder;
        ProductModel productModel = this.products.get(cardViewHolder.getAdapterPosition());
        // The frame gets the screen width over 1.8, truncated, so 1080 gives 600. Only the width
        // is set; the height is left to the layout.
        int width = (int) (cardViewHolder.activity.helper.getScreenWidth() / 1.8d);
        cardViewHolder.picLayout.getLayoutParams().width = width;
        if (productModel.getImageUrl() != null && !productModel.getImageUrl().isEmpty()) {
            // No resize or crop is requested, and a null or empty URL starts no load.
            Picasso.get().load(productModel.getImageUrl()).into(cardViewHolder.imageView, null);
        }
        cardViewHolder.itemView.setOnClickListener(new ClickHandler(cardViewHolder, productModel, 18));
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = this.activity.getLayoutInflater().inflate(R.layout.row_occasion_product, parent, false);
        // missingId always holds the id being looked up, so the exception names the first view missing
        // from row_occasion_product.
        int missingId = R.id.pic_image_view;
        AppCompatImageView picImage = ViewBindings.findChildViewById(view, R.id.pic_image_view);
        if (picImage != null) {
            missingId = R.id.pic_layout_frame;
            FrameLayout picLayout = ViewBindings.findChildViewById(view, R.id.pic_layout_frame);
            if (picLayout != null) {
                // The root is cast to CardView, so row_occasion_product must have one at its top
                // or a ClassCastException follows.
                return new CardViewHolder(new TwoViewBinding((CardView) view, picImage, picLayout, 5), this.activity);
            }
        }
        // Reached when either lookup returns null, naming the id held in missingId.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
    }
}
