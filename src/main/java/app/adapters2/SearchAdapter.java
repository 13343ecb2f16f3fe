/*
 * Shows search results as tiles. Each SearchModel supplies a title from its key, and its product
 * supplies an image and an optional gradient background. The hosting activity must implement
 * CardNavigator because the constructor casts it. Tapping a row goes to a CardRowClickListener
 * built with this adapter, the tapped model and code 8.
 */
package app.adapters2;

import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;

import app.adapters.BannerHolder;
import app.base.BaseActivity;
import app.listeners.CardNavigator;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;
import app.rows.ThreeViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obmeno.R;
import com.obmeno.models.SearchModel;

import java.util.List;

public class SearchAdapter extends RecyclerView.Adapter {

    public final BaseActivity activity;
    public final List<SearchModel> models;
    public final CardNavigator listener;

    public SearchAdapter(BaseActivity activity, List<SearchModel> models) {
        this.activity = activity;
        this.models = models;
        // The activity is cast to CardNavigator, so an activity that does not implement it throws
        // ClassCastException when the adapter is built.
        this.listener = (CardNavigator) activity;
    }

    @Override
    public int getItemCount() {
        return models.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        BannerHolder resultHolder = (BannerHolder) holder;
        // Tile size is a third of the screen width divided by 1.7. On a 1080 px wide screen, 1080
        // / 3 = 360 and 360 / 1.7 = 211.8, cast to 211.
        int tileSize = (int) (activity.helper.getScreenWidth() / 3 / 1.7);

        SearchModel model = models.get(resultHolder.getAdapterPosition());

        resultHolder.titleView.setText(model.getKey());

        // Only the heights are set, for the container and the image; their widths stay as the
        // layout defines them.
        resultHolder.container.getLayoutParams().height = tileSize;
        resultHolder.imageView.getLayoutParams().height = tileSize;

        // Each model must have a product model, since it is read without a null check. Its image
        // is resized to a tileSize square and centre-cropped to fill it.
        if (model.getProductModel().getImageUrl() != null && !model.getProductModel().getImageUrl().isEmpty()) {
            RequestCreator imageRequest = Picasso.get().load(model.getProductModel().getImageUrl());
            imageRequest.resize(tileSize, tileSize);
            imageRequest.centerCrop();
            imageRequest.into(resultHolder.imageView, null);
        }
        // The orientation is parsed from the digits of the last gradient colour entry; a last
        // entry with no digits throws NumberFormatException. The background is replaced only when
        // colours exist.
        if (model.getProductModel().getGradientColors() != null) {
            GradientDrawable gd = new GradientDrawable(activity.helper.getOrientation(Integer.parseInt(model.getProductModel().getGradientColors()[model.getProductModel().getGradientColors().length - 1].replaceAll("[^0-9]", ""))), activity.helper.getColors(model.getProductModel().getGradientColors()));
            resultHolder.container.setBackground(gd);
        }
        resultHolder.itemView.setOnClickListener(new CardRowClickListener(this, model, 8));
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // row_search_product must provide the name text, the picture and the picture frame. The
        // first one missing is named in the exception.
        View view = activity.getLayoutInflater().inflate(R.layout.row_search_product, parent, false);
        int missingId = R.id.name_text_view;
        AppCompatTextView nameTextView = ViewBindings.findChildViewById(view, R.id.name_text_view);
        if (nameTextView != null) {
            missingId = R.id.pic_image_view;
            AppCompatImageView picImageView = ViewBindings.findChildViewById(view, R.id.pic_image_view);
            if (picImageView != null) {
                missingId = R.id.pic_layout_frame;
                FrameLayout picLayoutFrame = ViewBindings.findChildViewById(view, R.id.pic_layout_frame);
                if (picLayoutFrame != null) {
                    LinearLayoutCompat root = (LinearLayoutCompat) view;
                    ThreeViewBinding binding = new ThreeViewBinding(root, nameTextView, picImageView, picLayoutFrame, 13);
                    return new BannerHolder(binding);
                }
            }
        }
        String message = "Missing required view with ID: ".concat(view.getResources().getResourceName(missingId));
        throw new NullPointerException(message);
    }

}
