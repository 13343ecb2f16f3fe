/*
 * Pairs a row's container layout with its label text and a kind code chosen by the caller, which
 * nothing in the class reads or checks.
 */
package app.binding;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;

public final class SimpleRowBinding {
    public final int kind;

    public final LinearLayoutCompat container;

    public final AppCompatTextView labelText;

    public SimpleRowBinding(LinearLayoutCompat container, AppCompatTextView labelText, int kind) {
        this.kind = kind;
        this.container = container;
        this.labelText = labelText;
    }
}
