package app.adapters;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import app.binding.StatsRowBinding;
import app.listeners.ItemClickListener;

public class DealViewHolder extends RecyclerView.ViewHolder {

    public final StatsRowBinding binding;
    public final ItemClickListener presenter;
    public View mainLayout;
    public ImageView logoImage;
    public TextView nameText;
    public TextView number4Text;
    public TextView number1Text;
    public TextView number2Text;
    public TextView expiresText;
    public TextView number3Text;
    public ImageView deleteImage;

    /**
     * The click listener is only stored here, and no click handler is attached in this
     * constructor.
     */
    public DealViewHolder(StatsRowBinding statsRowBinding, ItemClickListener clickListener) {
        // The root must be a CardView, the second, third and fourth group views AppCompatTextView,
        // and both images AppCompatImageView, or construction throws.
        super((CardView) statsRowBinding.footerLayout);
        binding = statsRowBinding;
        presenter = clickListener;
        mainLayout = statsRowBinding.summaryLayout;
        number1Text = statsRowBinding.captionText;
        number2Text = (AppCompatTextView) statsRowBinding.radioB;
        number3Text = (AppCompatTextView) statsRowBinding.listView;
        number4Text = (AppCompatTextView) statsRowBinding.inputEdit;
        nameText = statsRowBinding.valueText;
        expiresText = statsRowBinding.labelText;
        logoImage = (AppCompatImageView) statsRowBinding.radioA;
        deleteImage = (AppCompatImageView) statsRowBinding.extraLayout;
    }
}
