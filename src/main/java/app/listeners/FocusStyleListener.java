/*
 * Restyles an input when its focus changes: kind 0 switches the phone screen's field between its
 * focused and normal background drawables, and any other kind raises the search box to elevation 5
 * while focused and flattens it to 0 otherwise.
 */
package app.listeners;

import android.view.View;

import com.obmeno.R;
import com.obmeno.activities.MobileActivity;

import app.ui.SearchFragment;

public final class FocusStyleListener implements View.OnFocusChangeListener {
    public final int kind;
    public final Object target;

    public FocusStyleListener(Object target, int kind) {

        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onFocusChange(View view, boolean hasFocus) {

        switch (kind) {
            case 0:
                ((MobileActivity) target).inputView.setBackgroundResource(hasFocus ? R.drawable.bg_account_edit_focused : R.drawable.bg_account_edit);
                break;
            default:

                ((SearchFragment) target).keywordEdit.setElevation(hasFocus ? 5.0f : 0.0f);
                break;
        }
    }
}
