/*
 * Shows one bank account's details in a bottom sheet. onCreate sets the sheet style, and
 * onCreateView inflates the layout, checks that each needed child view exists and wraps them in a
 * PhaseRowBinding. It then fills the title and three formatted lines from the fragment arguments
 * and lets the close image dismiss the sheet. Once the activity is created, the dialog window gets
 * its enter and exit animation style. Before showing the sheet, callers must put a "title" string
 * and a Serializable BankModel under "model" into the arguments.
 */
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

import app.binding.PhaseRowBinding;

import com.obmeno.R;
import com.obmeno.models.BankModel;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

public class BankDetailsSheet extends BottomSheetDialogFragment {
  public PhaseRowBinding binding;
  public String title;
  public BankModel bankModel;

  @Override
  public void onActivityCreated(Bundle savedInstanceState) {
    super.onActivityCreated(savedInstanceState);
    getDialog().getWindow().getAttributes().windowAnimations =
        R.style.DialogAnimation;
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // The style must be set here in onCreate, before the dialog is built, or it has no effect on
    // it.
    setStyle(DialogFragment.STYLE_NORMAL,
        R.style.bottomSheetDialog_Countries);
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container,
                           Bundle savedInstanceState) {
    View view = inflater.inflate(R.layout.fragment_referral_history_details, container, false);
    // Holds the ID being checked, so after a break it still names the view that was not found.
    int id;
    // Every view of the layout is required; the first missing one ends in the error below.
    missingId: {
      id = R.id.bank_text_view;
      AppCompatTextView bankTextView = ViewBindings.findChildViewById(view, id);
      if (bankTextView == null) break missingId;
      id = R.id.close_image;
      AppCompatImageView closeImage = ViewBindings.findChildViewById(view, id);
      if (closeImage == null) break missingId;
      id = R.id.number_text_view;
      AppCompatTextView numberTextView = ViewBindings.findChildViewById(view, id);
      if (numberTextView == null) break missingId;
      id = R.id.title_text_view;
      AppCompatTextView titleTextView = ViewBindings.findChildViewById(view, id);
      if (titleTextView == null) break missingId;
      id = R.id.username_text_view;
      AppCompatTextView usernameTextView = ViewBindings.findChildViewById(view, id);
      if (usernameTextView == null) break missingId;
      binding = new PhaseRowBinding((LinearLayoutCompat) view, bankTextView, closeImage,
          numberTextView, titleTextView, usernameTextView);
      // A missing "title" gives null, which setText shows as empty text; a missing "model" leaves
      // bankModel null, and the getName() call below then throws.
      title = getArguments().getString( "title");
      bankModel = (BankModel) getArguments().getSerializable("model");
      binding.closeImage.setOnClickListener(v -> dismiss());
      binding.titleTextView.setText(title);
      // Each line fills its string resource's format placeholder with one BankModel field: the
      // bank name, the account holder name and the account number.
      binding.bankTextView.setText(String.format(getString(R.string.referral_history_bank_name),
          bankModel.getName()));
      binding.usernameTextView.setText(String.format(getString(R.string.referral_history_account_name),
          bankModel.getAccountName()));
      binding.numberTextView.setText(String.format(getString(R.string.referral_history_account_number),
          bankModel.getAccountNumber()));
      return binding.getRoot();
    }
    // Reached only through a break; the resource name of the missing ID goes into the exception
    // message.
    String resourceName = view.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
  }
}
