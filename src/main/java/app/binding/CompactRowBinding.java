/*
 * Groups a row's container, icon and label with a kind code. One constructor takes kind from the
 * caller; the other fixes kind at 2 and takes the label before the icon.
 */
package app.binding;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;

public final class CompactRowBinding {
    public final int kind;

    public final LinearLayoutCompat container;

    public final AppCompatImageView iconView;

    public final AppCompatTextView labelView;

    /**
     * Every branch returns the same field, so the result does not depend on kind. Any value
     * outside 0 to 2, negative ones included, goes through default and gives the same container.
     */
    public LinearLayoutCompat getContainer() {
        switch (this.kind) {
            case 0:
                return container;
            case 1:
                return container;
            case 2:
                return container;
            default:
                return container;
        }
    }

    public CompactRowBinding(
            LinearLayoutCompat container,
            AppCompatImageView iconView,
            AppCompatTextView labelView,
            int kind) {
        this.kind = kind;
        this.container = container;
        this.iconView = iconView;
        this.labelView = labelView;
    }

    public CompactRowBinding(
            LinearLayoutCompat container,
            AppCompatTextView labelView,
            AppCompatImageView iconView) {
        this.kind = 2;
        this.container = container;
        this.labelView = labelView;
        this.iconView = iconView;
    }
}
