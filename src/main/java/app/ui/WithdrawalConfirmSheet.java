package app.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.fragment.app.DialogFragment;
import androidx.viewbinding.ViewBindings;

import app.binding.CompactRowBinding;
import app.listeners.ItemClickListener;

import com.obmeno.R;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

/**
 * Bottom sheet that asks the user to confirm a withdrawal. Submitting calls the listener and then
 * closes.
 */
public class WithdrawalConfirmSheet extends BottomSheetDialogFragment {
  public CompactRowBinding binding;
  /**
   * Must be set before the submit view is tapped; while null, a tap throws NullPointerException.
   */
  public ItemClickListener presenter;

  @Override
  public void onActivityCreated(Bundle savedInstanceState) {
    super.onActivityCreated(savedInstanceState);
    getDialog().getWindow().getAttributes().windowAnimations =
        R.style.DialogAnimation;
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setStyle(DialogFragment.STYLE_NORMAL,
        R.style.bottomSheetDialog_Countries);
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container,
                           Bundle savedInstanceState) {
    View view = inflater.inflate(R.layout.fragment_referral_withdrawal_confirm, container, false);
    int id;
    // Every view of the layout is required; the first missing one ends in the error below.
    missingId: {
      id = R.id.close_image;
      AppCompatImageView closeImage = ViewBindings.findChildViewById(view, id);
      if (closeImage == null) break missingId;
      id = R.id.submit_text_view;
      AppCompatTextView submitTextView = ViewBindings.findChildViewById(view, id);
      if (submitTextView == null) break missingId;
      // The cast requires the layout root to be a LinearLayoutCompat.
      binding = new CompactRowBinding((LinearLayoutCompat) view, closeImage, submitTextView, 0);
      closeImage.setOnClickListener(v -> dismiss());
      // onItemClick() runs before dismissal, so the listener acts while the sheet is still attached.
      binding.labelView.setOnClickListener(v -> {
        presenter.onItemClick(Boolean.TRUE);
        dismiss();
      });
      return binding.getContainer();
    }
    // Reached only when a lookup returned null; id then holds that view's ID.
    String resourceName = view.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
  }
}
