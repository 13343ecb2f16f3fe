/*
 * Plain holder: both views come from the caller, and nothing here finds or checks them.
 */
package app.viewbinding;

import android.view.View;

/**
 * row_occasion: a banner image under its root.
 */
public final class ImageItemBinding {

    public final View root;
    public final View imageView;

    public ImageItemBinding(View root, View imageView) {
        this.root = root;
        this.imageView = imageView;
    }
}
