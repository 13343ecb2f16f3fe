/*
 * Looks up the three text views once, when the binding is built, from a root that must be a
 * LinearLayoutCompat.
 */
package app.viewbinding;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;

import com.obmeno.R;

/**
 * Binding of row_referral_history: a withdrawal's type, amount and date.
 */
public final class DetailsBinding {

    public final LinearLayoutCompat container;
    public final TextView typeText, amountText, dateText;

    public DetailsBinding(View root) {
        // The cast throws ClassCastException if the row's root is another kind of view.
        container = (LinearLayoutCompat) root;
        // An id missing from the layout leaves the matching field null.
        typeText = root.findViewById(R.id.type_text);
        amountText = root.findViewById(R.id.amount_text);
        dateText = root.findViewById(R.id.date_text);
    }

    public LinearLayoutCompat getContainer() {
        return container;
    }
}
