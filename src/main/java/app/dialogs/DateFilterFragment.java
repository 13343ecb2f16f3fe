/*
 * A bottom sheet whose button handler simply closes it.
 */
package app.dialogs;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

/**
 * The date filter sheet whose button app.adapters.OwnerClickListener's default kind serves:
 * the button closes it.
 */
public class DateFilterFragment extends BottomSheetDialogFragment {

    /**
     * dismiss() also removes the fragment.
     */
    public void onButtonClick() {
        dismiss();
    }
}
