/*
 * Holds a row container, two image views and a caption text, tagged kind 0 or 1 by the constructor
 * that ran.
 */
package app.binding;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;

public final class ImageRowBinding {
    public final int kind;

    public final LinearLayoutCompat container;

    public final AppCompatImageView leftIcon;

    public final AppCompatImageView rightIcon;

    public final AppCompatTextView captionText;

    public ImageRowBinding(
            LinearLayoutCompat container,
            AppCompatImageView leftIcon,
            AppCompatImageView rightIcon,
            AppCompatTextView captionText) {
        this.kind = 0;
        this.container = container;
        this.leftIcon = leftIcon;
        this.rightIcon = rightIcon;
        this.captionText = captionText;
    }

    /**
     * This form differs from the first only in parameter order, with the caption before the right
     * icon. Because the types at those positions differ, passing the arguments in the other order
     * selects the other constructor and records kind 0 instead of 1.
     */
    public ImageRowBinding(
            LinearLayoutCompat container,
            AppCompatImageView leftIcon,
            AppCompatTextView captionText,
            AppCompatImageView rightIcon) {
        this.kind = 1;
        this.container = container;
        this.leftIcon = leftIcon;
        this.captionText = captionText;
        this.rightIcon = rightIcon;
    }
}
