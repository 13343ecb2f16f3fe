/*
 * Holds one card row for a RecyclerView: the CardView root, a frame layout and an image view from
 * a TwoViewBinding, plus the MainActivity that serves as both host and CardNavigator presenter.
 */
package app.adapters;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import app.binding.TwoViewBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.obmeno.activities.MainActivity;

import app.listeners.CardNavigator;

/**
 * The {@code CardViewHolder} holds the card's frame and image views.
 */
public class CardViewHolder extends RecyclerView.ViewHolder {

    public final TwoViewBinding binding;
    public final MainActivity activity;
    public final CardNavigator presenter;
    public View picLayout;
    public ImageView imageView;

    public CardViewHolder(TwoViewBinding cardBinding, MainActivity mainActivity) {
        super((CardView) cardBinding.root);
        binding = cardBinding;
        activity = mainActivity;
        presenter = mainActivity;
        // The frame comes from second and the image from first, and each cast fails if the layout
        // puts another widget in that slot.
        picLayout = (FrameLayout) cardBinding.second;
        imageView = (AppCompatImageView) cardBinding.first;
    }
}
