/*
 * Turns a list of OccasionModel entries into rows that each show one picture loaded by Picasso,
 * with the row width taken from the screen width. onCreateViewHolder inflates row_occasion and
 * wraps its root and picture view in an ImageItemBinding inside a ShapeableImageViewHolder.
 * onBindViewHolder reads the model at the holder's adapter position, sets the width, starts the
 * load and attaches a ClickAction built from the holder, the model and 16.
 */
package app.adapters2;

import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.obmeno.R;
import com.obmeno.activities.MainActivity;
import com.obmeno.models.OccasionModel;
import com.google.android.material.imageview.ShapeableImageView;

import app.adapters.ShapeableImageViewHolder;
import app.viewbinding.ImageItemBinding;
import app.util.ViewInflater;
import androidx.viewbinding.ViewBindings;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import java.util.List;

public class OccasionAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public final MainActivity activity;
    public final List<OccasionModel> occasions;

    public OccasionAdapter(MainActivity mainActivity, List<OccasionModel> list) {
        this.occasions = list;
        this.activity = mainActivity;
    }

    @Override
    public int getItemCount() {
        return this.occasions.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ShapeableImageViewHolder shapeableImageViewHolder = (ShapeableImageViewHolder) holder;
        OccasionModel occasionModel = this.occasions.get(shapeableImageViewHolder.getAdapterPosition());
        // Width is the screen width divided by 1.1 and truncated, so a width of 1080 gives 981.
        shapeableImageViewHolder.binding.root.getLayoutParams().width = (int) (shapeableImageViewHolder.activity.helper.getScreenWidth() / 1.1d);
        // With a null or empty image URL no load is started.
        if (occasionModel.getImage() != null && !occasionModel.getImage().isEmpty()) {
            RequestCreator request = Picasso.get().load(occasionModel.getImage());
            request.into(shapeableImageViewHolder.imageView, null);
        }
        shapeableImageViewHolder.binding.root.setOnClickListener(new ClickAction(shapeableImageViewHolder, occasionModel, 16));
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = ViewInflater.inflate(parent, R.layout.row_occasion, parent, false);
        ShapeableImageView shapeableImageView = ViewBindings.findChildViewById(view, R.id.pic_image_view);
        if (shapeableImageView != null) {
            return new ShapeableImageViewHolder(new ImageItemBinding((LinearLayoutCompat) view, shapeableImageView), this.activity);
        }
        // Reached only when row_occasion has no pic_image_view; the message gives that id's
        // resource name.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.pic_image_view)));
    }
}
