/*
 * Holds a row container, an image view and left and right text views, with kind 0 or 1 recording
 * which constructor ran.
 */
package app.binding;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;

public final class PairRowBinding {
    public final int kind;

    public final LinearLayoutCompat container;

    public final AppCompatImageView imageView;

    public final AppCompatTextView leftText;

    public final AppCompatTextView rightText;

    public PairRowBinding(
            LinearLayoutCompat container,
            AppCompatImageView imageView,
            AppCompatTextView leftText,
            AppCompatTextView rightText) {
        this.kind = 0;
        this.container = container;
        this.imageView = imageView;
        this.leftText = leftText;
        this.rightText = rightText;
    }

    /**
     * This form takes the two texts before the image. With the image passed last it is the
     * constructor that runs, and it sets kind 1. All fields keep the same types in both forms.
     */
    public PairRowBinding(
            LinearLayoutCompat container,
            AppCompatTextView leftText,
            AppCompatTextView rightText,
            AppCompatImageView imageView) {
        this.kind = 1;
        this.container = container;
        this.leftText = leftText;
        this.rightText = rightText;
        this.imageView = imageView;
    }
}
