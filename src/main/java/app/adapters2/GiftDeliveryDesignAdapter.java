/*
 * Shows the delivery designs of a gift as image tiles, marking the selected one with a check
 * image, a green frame background and an inset around the image. onCreateViewHolder inflates
 * row_gift_delivery_design, finds the check image, the design image and the frame in that order,
 * and wraps them in a ShapeHolder. onBindViewHolder loads the design image with Picasso, applies
 * the selected styling and puts a ClickAction on the frame. GiftDeliveryActivity is stored both as
 * the activity and as the ItemClickListener callback.
 */
package app.adapters2;

import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import androidx.core.content.ContextCompat;
import com.obmeno.R;
import com.squareup.picasso.Picasso;
import com.obmeno.activities.GiftDeliveryActivity;
import com.obmeno.models.DeliveryDesignModel;
import com.google.android.material.imageview.ShapeableImageView;

import java.util.List;

import app.adapters.ShapeHolder;
import app.listeners.ItemClickListener;
import app.rows.ThreeViewBinding;

public class GiftDeliveryDesignAdapter extends RecyclerView.Adapter {

    public ItemClickListener callback;
    public final List<DeliveryDesignModel> designs;
    public final GiftDeliveryActivity activity;

    public GiftDeliveryDesignAdapter(GiftDeliveryActivity activity, List<DeliveryDesignModel> designs) {
        this.activity = activity;
        // This compiles only because GiftDeliveryActivity implements ItemClickListener, so no
        // runtime cast is involved.
        this.callback = activity;
        this.designs = designs;
    }

    @Override
    public int getItemCount() {
        return designs.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = activity.getLayoutInflater().inflate(R.layout.row_gift_delivery_design, parent, false);
        // Holds the ID of the lookup in progress, so the exception message names the first missing
        // view.
        int missingId = R.id.checked_image_view;
        AppCompatImageView checkedImage = ViewBindings.findChildViewById(view, R.id.checked_image_view);
        if (checkedImage != null) {
            missingId = R.id.design_image_view;
            ShapeableImageView designImage = ViewBindings.findChildViewById(view, R.id.design_image_view);
            if (designImage != null) {
                missingId = R.id.main_frame_layout;
                FrameLayout mainFrame = ViewBindings.findChildViewById(view, R.id.main_frame_layout);
                if (mainFrame != null) {
                    // Assumes the root of the row layout is a CardView; any other root type throws
                    // ClassCastException.
                    CardView root = (CardView) view;
                    // The binding receives the views in lookup order, followed by the code 11.
                    ThreeViewBinding binding = new ThreeViewBinding(root, checkedImage, designImage, mainFrame, 11);
                    return new ShapeHolder(binding);
                }
            }
        }
        String message = "Missing required view with ID: ".concat(view.getResources().getResourceName(missingId));
        throw new NullPointerException(message);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ShapeHolder designHolder = (ShapeHolder) holder;
        int pos = designHolder.getAdapterPosition();
        DeliveryDesignModel designModel = designs.get(pos);
        // A Picasso load is started only when the model has an image; a null image starts no
        // request.
        if (designModel.getImage() != null) {
            Picasso.get().load(designModel.getImage()).into(designHolder.imageView, null);
        }
        designHolder.checkedView.setVisibility(designModel.isSelected() ? View.VISIBLE : View.GONE);
        // The selected design's frame is filled with the green color resource, and every other
        // frame is transparent.
        designHolder.frame.setBackgroundColor(designModel.isSelected() ? ContextCompat.getColor(activity, R.color.green) : Color.TRANSPARENT);
        // The click listener is set on the frame rather than on itemView, with this row's model
        // and the code 5.
        designHolder.frame.setOnClickListener(new ClickAction(this, designModel, 5));
        // The inset is derived from selection: a selected design gets default_spacing_x0_1 pixels
        // on all four sides of its image, and an unselected one gets 0. This leaves a band of the
        // frame's color visible around the selected image.
        int margin = 0;
        if (designModel.isSelected()) {
            margin = activity.getResources().getDimensionPixelSize(R.dimen.default_spacing_x0_1);
        }
        // The cast requires the image view's layout params to be MarginLayoutParams or a subclass
        // of it.
        ViewGroup.MarginLayoutParams marginParams = (ViewGroup.MarginLayoutParams) designHolder.imageView.getLayoutParams();
        marginParams.leftMargin = margin;
        marginParams.topMargin = margin;
        marginParams.rightMargin = margin;
        marginParams.bottomMargin = margin;
    }
}
