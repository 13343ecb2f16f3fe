/*
 * Expands an AboutDialog's bottom sheet to the display height when the dialog is shown. The height
 * is read from the host activity of the fragment passed in at construction.
 */
package app.ui;

import android.content.DialogInterface;
import android.util.DisplayMetrics;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.obmeno.R;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;

/**
 * On show listener.
 */
public final class AboutDialogShowListener implements DialogInterface.OnShowListener {
  /** Dialog fragment. */
  public final AboutDialog dialogFragment;

  /**
   * On show listener.
   *
   * @param instance the instance
   */
  public AboutDialogShowListener(final AboutDialog instance) {
    this.dialogFragment = instance;
  }

  /** Expands the bottom sheet to the full screen height. */
  @Override
  public void onShow(final DialogInterface dialog) {
    // The dialog must be a BottomSheetDialog. The sheet container is looked up by the material
    // library's standard bottom-sheet id.
    FrameLayout bottomSheet = ((BottomSheetDialog) dialog).findViewById(R.id.design_bottom_sheet);
    BottomSheetBehavior bottomSheetBehavior = BottomSheetBehavior.from(bottomSheet);
    final ViewGroup.LayoutParams layoutParams = bottomSheet.getLayoutParams();

    DisplayMetrics metrics = new DisplayMetrics();
    // The fragment must still be attached to an activity when the dialog is shown. heightPixels is
    // the display height in pixels.
    dialogFragment.getActivity().getWindowManager().getDefaultDisplay().getMetrics(metrics);
    int height = metrics.heightPixels;

    if (layoutParams != null) {
      layoutParams.height = height;
    }
    bottomSheet.setLayoutParams(layoutParams);
    bottomSheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);
  }
}
