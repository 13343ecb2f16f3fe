/*
 * Holds one row of the order details list, built from a RowFastBinding, with a link back to the
 * DetailsOrderActivity that hosts it. The constructor casts each binding view to the widget this
 * row needs: footerView to a FrameLayout for the picture, label to the amount text, extraView to
 * the code text and iconView to the picture image.
 */
package app.adapters;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import app.binding.RowFastBinding;
import com.obmeno.activities.DetailsOrderActivity;

public class OrderDetailsViewHolder extends RecyclerView.ViewHolder {

    public final RowFastBinding binding;
    public final DetailsOrderActivity activity;
    public View picLayout;
    public TextView amountText;
    public TextView codeText;
    public ImageView picImage;

    public OrderDetailsViewHolder(RowFastBinding rowFastBinding, DetailsOrderActivity detailsOrderActivity) {
        super(rowFastBinding.getContainer());
        binding = rowFastBinding;
        activity = detailsOrderActivity;
        picLayout = (FrameLayout) rowFastBinding.footerView;
        amountText = (AppCompatTextView) rowFastBinding.label;
        // OwnerClickListener type 0 copies this view's text to the clipboard.
        codeText = (AppCompatTextView) rowFastBinding.extraView;
        picImage = (AppCompatImageView) rowFastBinding.iconView;
    }

}
