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
    public View view;
    public TextView titleText;
    public TextView valueText;
    public ImageView imageView;

    public OrderDetailsViewHolder(RowFastBinding rowFastBinding, DetailsOrderActivity ma) {
        super(rowFastBinding.getContainer());
        binding = rowFastBinding;
        activity = ma;
        // footerView must be a FrameLayout here, while RadioItemViewHolder casts the same field to
        // RadioButton.
        view = (FrameLayout) rowFastBinding.footerView;
        titleText = (AppCompatTextView) rowFastBinding.label;
        // OwnerClickListener type 0 copies this view's text to the clipboard.
        valueText = (AppCompatTextView) rowFastBinding.extraView;
        imageView = (AppCompatImageView) rowFastBinding.iconView;
    }

}
