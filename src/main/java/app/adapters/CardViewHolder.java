package app.adapters;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.fragment.app.h0_2;
import androidx.recyclerview.widget.RecyclerView;

import com.obmeno.activities.MainActivity;

import app.listeners.CardNavigator;

/**
 * The {@code CardViewHolder} holds the card's frame and image views.
 */
public class CardViewHolder extends RecyclerView.ViewHolder {

    public final h0_2 binding;
    public final MainActivity activity;
    public final CardNavigator presenter;
    public View picLayout;
    public ImageView imageView;

    public CardViewHolder(h0_2 cardBinding, MainActivity mainActivity) {
        // The binding's root must be a CardView, or construction throws ClassCastException.
        super((CardView) cardBinding.b);
        binding = cardBinding;
        activity = mainActivity;
        // The same object is stored as MainActivity and as CardNavigator, so MainActivity has to
        // implement CardNavigator.
        presenter = mainActivity;
        picLayout = (FrameLayout) cardBinding.d;
        imageView = (AppCompatImageView) cardBinding.c;
    }
}
