/*
 * Groups a container and four related views with a kind code that records how the instance was
 * built, and so which types the Object fields hold. inflate builds a card row from its layout and
 * produces kind 4. bind wraps an existing LinearLayoutCompat row and produces kind 7. Three
 * constructors fix kinds 2, 3 and 6, and the two general ones take kind from the caller.
 * getContainer casts by kind, so kind and container type must agree.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.cardview.widget.CardView;

import androidx.viewbinding.ViewBindings;

import com.obmeno.R;

public final class RowFastBinding {
    /**
     * Values set in this class are 2, 3, 4, 6 and 7; the general constructors accept any value
     * from callers. Nothing checks kind against the container's actual type.
     */
    public final int kind;

    public final Object container;

    public final Object iconView;

    public final Object label;

    public final Object extraView;

    public final Object footerView;

    /**
     * Kinds 4 and 6 hold a card view; every other kind a LinearLayoutCompat.
     */
    public View getContainer() {
        // A kind that does not match the stored container throws ClassCastException here. For
        // example, the general constructor given a CardView with kind 0 fails in the case 0
        // branch.
        switch (this.kind) {
            case 0:
                return (LinearLayoutCompat) container;
            case 1:
                return (LinearLayoutCompat) container;
            case 2:
                return (LinearLayoutCompat) container;
            case 3:
                return (LinearLayoutCompat) container;
            case 4:
            case 6:
                return (CardView) container;
            default:
                return (LinearLayoutCompat) container;
        }
    }

    public static RowFastBinding inflate( LayoutInflater inflater, ViewGroup parent, boolean attachToParent)  {
        // The row is inflated unattached and added by hand only when attachToParent is true.
        // parent may be null only when attachToParent is false; otherwise addView is called on
        // null.
        View root = inflater.inflate(R.layout.row_fast, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }

        // viewId is set before each lookup, so the throw below names the first id that was
        // missing.
        int viewId = R.id.icon_image;
        AppCompatImageView iconImage = ViewBindings.findChildViewById(root, viewId);
        if (iconImage != null) {
            viewId = R.id.name_text;
            AppCompatTextView nameText = ViewBindings.findChildViewById(root, viewId);
            if (nameText != null) {
                // The root itself is cast to CardView, so the row_fast layout's root element must
                // be a CardView. The same object is passed as both container and extraView.
                CardView container = (CardView) root;
                viewId = R.id.row_fast_main_layout;
                FrameLayout mainLayout = ViewBindings.findChildViewById(root, viewId);
                if (mainLayout != null) {
                    // iconImage goes to iconView, nameText to label, the root card to extraView
                    // and the main frame to footerView, with kind 4.
                    return new RowFastBinding(container, iconImage, nameText, container, mainLayout, 4);
                }
            }
        }

        String resourceName = root.getResources().getResourceName(viewId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    public static RowFastBinding bind( View rootView)  {
        // bind works on a view that already exists and never inflates. rootView must be a
        // LinearLayoutCompat, or the cast below throws once the first two lookups succeed.
        int viewId = R.id.view_other_description_text;
        TextView otherDescriptionText = ViewBindings.findChildViewById(rootView, viewId);
        if (otherDescriptionText != null) {
            viewId = R.id.view_other_icon_image;
            ImageView otherIconImage = ViewBindings.findChildViewById(rootView, viewId);
            if (otherIconImage != null) {
                LinearLayoutCompat container = (LinearLayoutCompat) rootView;
                viewId = R.id.view_other_title_text;
                TextView otherTitleText = ViewBindings.findChildViewById(rootView, viewId);
                if (otherTitleText != null) {
                    // Here the description text goes into iconView, the icon image into label and
                    // the title text into footerView. For kind 7, the field names do not describe
                    // what the fields hold.
                    return new RowFastBinding(container, otherDescriptionText, otherIconImage, container,
                            otherTitleText, 7);
                }
            }
        }

        // Reached only when a lookup returned null; the resource name of the failing id goes into
        // the message.
        String resourceName = rootView.getResources().getResourceName(viewId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    public RowFastBinding(
            ViewGroup container,
            View iconView,
            View label,
            View extraView,
            View footerView,
            int kind) {
        this.kind = kind;
        this.container = container;
        this.iconView = iconView;
        this.label = label;
        this.extraView = extraView;
        this.footerView = footerView;
    }

    /**
     * This general form differs from the one above in taking extraView before label, and it
     * requires label to be an AppCompatTextView. A call whose fourth argument is any other view
     * type selects the first constructor.
     */
    public RowFastBinding(
            LinearLayoutCompat container,
            View iconView,
            View extraView,
            AppCompatTextView label,
            View footerView,
            int kind) {
        this.kind = kind;
        this.container = container;
        this.iconView = iconView;
        this.extraView = extraView;
        this.label = label;
        this.footerView = footerView;
    }

    /**
     * Kind 3 stores a layout in footerView and a text view in extraView.
     */
    public RowFastBinding(
            LinearLayoutCompat container,
            View iconView,
            AppCompatTextView label,
            LinearLayoutCompat footerView,
            AppCompatTextView extraView) {
        this.kind = 3;
        this.container = container;
        this.iconView = iconView;
        this.label = label;
        this.footerView = footerView;
        this.extraView = extraView;
    }

    /**
     * Kind 6 stores text views in all four view slots, iconView included, under a CardView
     * container.
     */
    public RowFastBinding(
            CardView container,
            AppCompatTextView label,
            AppCompatTextView extraView,
            AppCompatTextView footerView,
            AppCompatTextView iconView) {
        this.kind = 6;
        this.container = container;
        this.label = label;
        this.extraView = extraView;
        this.footerView = footerView;
        this.iconView = iconView;
    }

    /**
     * Kind 2 keeps an image in iconView and a frame in footerView, with two text views as label
     * and extraView.
     */
    public RowFastBinding(LinearLayoutCompat container, AppCompatTextView label,
            AppCompatTextView extraView, AppCompatImageView iconView, FrameLayout footerView) {
        this.kind = 2;
        this.container = container;
        this.label = label;
        this.extraView = extraView;
        this.iconView = iconView;
        this.footerView = footerView;
    }
}
