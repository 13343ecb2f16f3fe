/*
 * Bottom-sheet base class whose single helper casts the host activity to BaseActivity.
 */
package base;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import app.base.BaseActivity;

/**
 * The app's sheets over a screen: each reaches the screen's preferences, helper, navigator and
 * requests through the activity that shows it.
 */
public class BaseFragment extends BottomSheetDialogFragment {

    public BaseActivity getHostActivity() {
        // Null before the sheet is attached; a host that is not a BaseActivity throws
        // ClassCastException.
        return (BaseActivity) getActivity();
    }
}
