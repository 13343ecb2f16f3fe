/*
 * Lists star steps as rows, each with a checkbox title and a points label. A status of 1 marks a
 * step as activated, and that single flag sets the row's check state, colours, icon tint and label
 * opacity.
 */
package app.adapters2;

import android.graphics.PorterDuff;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import app.binding.TwoViewBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.adapters.StarsStepHolder;
import app.base.BaseActivity;
import androidx.core.content.ContextCompat;
import androidx.viewbinding.ViewBindings;

import com.obmeno.R;
import com.obmeno.models.StarsStepModel;

import java.util.List;
import java.util.Locale;

public class StarsStepAdapter extends RecyclerView.Adapter {

    public final BaseActivity activity;
    /**
     * steps must be non-null, because getItemCount reads its size directly.
     */
    public final List<StarsStepModel> steps;

    public StarsStepAdapter(BaseActivity activity, List<StarsStepModel> steps) {
        this.activity = activity;
        this.steps = steps;
    }

    @Override
    public int getItemCount() {
        return steps.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        StarsStepHolder stepHolder = (StarsStepHolder) holder;
        StarsStepModel model = steps.get(stepHolder.getAdapterPosition());

        // Only status 1 counts as activated; any other value, such as 0 or 2, is treated as not
        // reached. Activated steps are checked with a green title, and their points label and
        // start icon use settingsUnselectedTextColor. Other steps are unchecked with the title in
        // settingsUnselectedTextColor and the label and icon in yellow. The points view must have
        // a start compound drawable, because index 0 is tinted without a null check.
        boolean isActivated = model.getStatus() == 1;

        ((AppCompatCheckBox) stepHolder.binding.second).setChecked(isActivated);
        ((AppCompatCheckBox) stepHolder.binding.second).setText(model.getTitle());
        ((AppCompatCheckBox) stepHolder.binding.second).setTextColor(ContextCompat.getColor(stepHolder.activity, isActivated ? R.color.green : R.color.settingsUnselectedTextColor));

        ((AppCompatTextView) stepHolder.binding.first).setText(String.format(Locale.ENGLISH, stepHolder.activity.getString(R.string.stars_cards_point), model.getPoints()));
        ((AppCompatTextView) stepHolder.binding.first).setTextColor(ContextCompat.getColor(stepHolder.activity, isActivated ? R.color.settingsUnselectedTextColor : R.color.yellow));
        ((AppCompatTextView) stepHolder.binding.first).getCompoundDrawablesRelative()[0].setColorFilter(ContextCompat.getColor(stepHolder.activity, !isActivated ? R.color.yellow : R.color.settingsUnselectedTextColor), PorterDuff.Mode.SRC_IN);

        // Activated rows dim the points label to 70% opacity; other rows show it fully opaque.
        stepHolder.binding.first.setAlpha(isActivated ? 0.7f : 1.0f);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = activity.getLayoutInflater().inflate(R.layout.row_stars_step, parent, false);
        // Both the points text and the title checkbox must exist in row_stars_step. The first one
        // missing is named in the NullPointerException.
        int missingId = R.id.points_text_view;
        AppCompatTextView pointsTextView = ViewBindings.findChildViewById(view, R.id.points_text_view);
        if (pointsTextView != null) {
            missingId = R.id.title_check_box;
            AppCompatCheckBox titleCheckBox = ViewBindings.findChildViewById(view, R.id.title_check_box);
            if (titleCheckBox != null) {
                LinearLayoutCompat root = (LinearLayoutCompat) view;
                TwoViewBinding binding = new TwoViewBinding(root, pointsTextView, titleCheckBox, 6);
                return new StarsStepHolder(binding, activity);
            }
        }
        String message = "Missing required view with ID: ".concat(view.getResources().getResourceName(missingId));
        throw new NullPointerException(message);
    }

}
