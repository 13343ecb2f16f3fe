/*
 * Holds a card row's views: a logo, a name, four number groups, an expiry text and a delete image.
 * The CardView root becomes itemView, and the click listener is kept for the code that binds the
 * row.
 */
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

public class SavedCardHolder extends RecyclerView.ViewHolder {

    public final StatsRowBinding binding;
    public final ItemClickListener presenter;
    /**
     * Typed View. The binding's mainLinearLayout is stored without a cast.
     */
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
    public SavedCardHolder(StatsRowBinding statsRowBinding, ItemClickListener clickListener) {
        // The root must be a CardView, the second, third and fourth group views AppCompatTextView,
        // and both images AppCompatImageView, or construction throws.
        super((CardView) statsRowBinding.root);
        binding = statsRowBinding;
        // CardRowClickListener kind 17 later reaches this presenter through the holder and passes
        // it the row's item.
        presenter = clickListener;
        mainLayout = statsRowBinding.mainLinearLayout;
        // number1TextView is the only number group taken without a cast.
        number1Text = statsRowBinding.number1TextView;
        number2Text = (AppCompatTextView) statsRowBinding.number2TextView;
        number3Text = (AppCompatTextView) statsRowBinding.number3TextView;
        number4Text = (AppCompatTextView) statsRowBinding.number4TextView;
        nameText = statsRowBinding.nameTextView;
        expiresText = statsRowBinding.expiresTextView;
        logoImage = (AppCompatImageView) statsRowBinding.logoImageView;
        deleteImage = (AppCompatImageView) statsRowBinding.deleteImageView;
    }
}
