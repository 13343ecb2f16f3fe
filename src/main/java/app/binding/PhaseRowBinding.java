/*
 * Stores the views of the bank details sheet, each final and passed in once; the root is exposed
 * through two accessors.
 */
package app.binding;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;

/**
 * Binding of fragment_referral_history_details (BankDetailsSheet): a title and a bank's name,
 * account name and account number, with a close image.
 */
public final class PhaseRowBinding {

    public final LinearLayoutCompat container;
    /**
     * All four texts keep their widget type, so setText needs no cast.
     */
    public final AppCompatTextView bankTextView, numberTextView, titleTextView, usernameTextView;
    public final AppCompatImageView closeImage;

    /**
     * Parameters come in id order, not field order.
     */
    public PhaseRowBinding(LinearLayoutCompat container, AppCompatTextView bankTextView, AppCompatImageView closeImage,
                           AppCompatTextView numberTextView, AppCompatTextView titleTextView,
                           AppCompatTextView usernameTextView) {
        this.container = container;
        this.bankTextView = bankTextView;
        this.closeImage = closeImage;
        this.numberTextView = numberTextView;
        this.titleTextView = titleTextView;
        this.usernameTextView = usernameTextView;
    }

    public LinearLayoutCompat getRoot() {
        return container;
    }

    /**
     * Returns the same view as getRoot(), so either name can be used.
     */
    public LinearLayoutCompat getContainer() {
        return container;
    }
}
