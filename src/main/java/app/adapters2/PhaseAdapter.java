/*
 * Lists star phases, each row showing an image, the phase name and a points label built from its
 * gain charge. The selected phase id is given to the adapter, passed to every ListItemHolder when
 * the holder is created, and read back from the holder at bind time to choose between the active
 * and inactive image.
 */
package app.adapters2;

import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;

import app.adapters.ListItemHolder;
import app.base.BaseActivity;
import app.binding.PairRowBinding;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;
import androidx.viewbinding.ViewBindings;

import com.obmeno.R;
import com.obmeno.models.PhaseModel;

import java.util.List;
import java.util.Locale;

public class PhaseAdapter extends RecyclerView.Adapter {

    public final BaseActivity activity;
    public final List<PhaseModel> phases;
    /**
     * The id of the selected phase. It is fixed when the adapter is built, so showing a different
     * selection needs a new adapter.
     */
    public final int selectedPhase;

    public PhaseAdapter(BaseActivity activity, List<PhaseModel> phases, int selectedPhase) {
        this.activity = activity;
        this.phases = phases;
        this.selectedPhase = selectedPhase;
    }

    @Override
    public int getItemCount() {
        // phases must be non-null, because its size is read without a check.
        return phases.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ListItemHolder phaseHolder = (ListItemHolder) holder;
        PhaseModel model = phases.get(phaseHolder.getAdapterPosition());

        String imageUrl;
        // Only a phase whose id equals the holder's selectedPhase field uses the active image. Every
        // other phase uses the inactive one.
        if (model.getId() == phaseHolder.selectedPhase) { // active phase
            imageUrl = model.getImageUrl();
        } else {
            imageUrl = model.getImageInactiveUrl();
        }

        // An image is requested only when the chosen URL is non-null and non-empty.
        if (imageUrl != null && !imageUrl.isEmpty()) {
            RequestCreator request = Picasso.get().load(imageUrl);
            // The phase image is resized to the default_spacing_x3 dimension on both sides and
            // fitted inside without cropping.
            request.resizeDimen(R.dimen.default_spacing_x3, R.dimen.default_spacing_x3);
            request.centerInside();
            request.into(phaseHolder.binding.imageView, null);
        }

        phaseHolder.binding.rightText.setText(model.getName());
        // The stars_cards_point string is used as the format pattern, with the gain charge as its
        // argument. Locale.ENGLISH fixes how the number is written.
        phaseHolder.binding.leftText.setText(String.format(Locale.ENGLISH, phaseHolder.activity.getString(R.string.stars_cards_point), model.getGainCharge()));
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = activity.getLayoutInflater().inflate(R.layout.row_stars_phase, parent, false);
        // Three views are required, checked in the order count, name, image. missingId tracks the
        // one being checked.
        int missingId = R.id.count_text_view;
        AppCompatTextView countTextView = ViewBindings.findChildViewById(view, R.id.count_text_view);
        if (countTextView != null) {
            missingId = R.id.name_text_view;
            AppCompatTextView nameTextView = ViewBindings.findChildViewById(view, R.id.name_text_view);
            if (nameTextView != null) {
                missingId = R.id.phase_image_view;
                AppCompatImageView phaseImageView = ViewBindings.findChildViewById(view, R.id.phase_image_view);
                if (phaseImageView != null) {
                    LinearLayoutCompat root = (LinearLayoutCompat) view;
                    PairRowBinding binding = new PairRowBinding(root, countTextView, nameTextView, phaseImageView);
                    // The selected phase id is copied into each holder here, which is where
                    // onBindViewHolder reads it.
                    return new ListItemHolder(binding, activity, selectedPhase);
                }
            }
        }
        String message = "Missing required view with ID: ".concat(view.getResources().getResourceName(missingId));
        throw new NullPointerException(message);
    }

}
