/*
 * Shows a confirmation bottom sheet for converting points, filled from pointsModel, and reports
 * the confirmation to presenter. The caller must set both fields before the view is created.
 * onCreateView formats the description; the close view only dismisses, while the submit view
 * dismisses and then sends Boolean.TRUE. The style and window animation are set in onCreate and
 * onActivityCreated, the same way as in the card sheet.
 */
package app.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBindings;

import app.base.BaseActivity;
import app.listeners.ItemClickListener;
import app.rows.ThreeViewBinding;

import com.obmeno.R;
import com.obmeno.models.StarsPointsToBalanceModel;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import java.util.Locale;

public class StarsConvertConfirmSheet extends BottomSheetDialogFragment {

    /**
     * leftView is the close image and rightView is the submit text, following the constructor
     * order in onCreateView.
     */
    public ThreeViewBinding binding;
    public ItemClickListener presenter;
    /**
     * Read once in onCreateView. Changing it later does not update the text already shown.
     */
    public StarsPointsToBalanceModel pointsModel;

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Applied here because the dialog's window exists only after onCreateDialog has run.
        getDialog().getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Called in onCreate so the style is in place before the dialog is built.
        setStyle(STYLE_NORMAL, R.style.bottomSheetDialog_Countries);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final View view = inflater.inflate(R.layout.fragment_stars_convert_confirm, container, false);
        // missingId is moved forward before each lookup, so a null result is reported under the id
        // of the view that was not found.
        int missingId = R.id.close_image;
        AppCompatImageView closeImage = ViewBindings.findChildViewById(view, R.id.close_image);
        if (closeImage != null) {
            missingId = R.id.description_text_view;
            AppCompatTextView descriptionTextView = ViewBindings.findChildViewById(view, R.id.description_text_view);
            if (descriptionTextView != null) {
                missingId = R.id.submit_text;
                AppCompatTextView submitText = ViewBindings.findChildViewById(view, R.id.submit_text);
                if (submitText != null) {
                    // The last argument selects this layout's variant of the shared binding class.
                    binding = new ThreeViewBinding((LinearLayoutCompat) view, closeImage, descriptionTextView,
                            submitText, 8);
                    // Formatted with Locale.ENGLISH; the host activity must be a BaseActivity to
                    // reach helper, or the cast fails.
                    descriptionTextView.setText(String.format(
                            Locale.ENGLISH,
                            getString(R.string.stars_convert_conformation_description),
                            pointsModel.getPointsToSar(),
                            ((BaseActivity) getActivity()).helper
                                    .formatPrice("\u0631.\u0633", pointsModel.getSar())
                    ));
                    // Closing does not notify presenter, so cancelling leaves the caller with no
                    // callback.
                    binding.leftView.setOnClickListener(v -> dismiss());
                    binding.rightView.setOnClickListener(v -> {
                        // The sheet closes before presenter runs; a null presenter throws
                        // here after dismissal.
                        dismiss();
                        // presenter receives only a confirmation flag. Any amounts it needs must
                        // come from its own copy of the model.
                        presenter.onItemClick(Boolean.TRUE);
                    });
                    return binding.getRoot();
                }
            }
        }
        // Reached only when a lookup failed; missingId then holds that view's id.
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
