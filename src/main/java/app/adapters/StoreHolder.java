/*
 * Holds a card row showing a store logo, an amount label and a footer frame. bindStore loads the
 * logo and applies the selection styling.
 */
package app.adapters;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.obmeno.R;

import app.binding.RowFastBinding;
import app.base.ViewHelper;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

public class StoreHolder extends RecyclerView.ViewHolder {

    public final static int TYPE_STORE = 0;

    public final RowFastBinding binding;

    public final ViewHelper helper;
    public View cardLayout;
    public TextView amountText;
    public ImageView logoView;

    public StoreHolder(RowFastBinding binding, ViewHelper helper) {
        super((CardView) binding.container);
        this.binding = binding;
        this.helper = helper;
        cardLayout = (FrameLayout) binding.footerView;
        amountText = (AppCompatTextView) binding.label;
        logoView = (AppCompatImageView) binding.iconView;
    }

    /**
     * Loads url into the logo and shows it, or hides the logo when url is null or empty. The
     * selection background is set in both cases, so a hidden logo still gets it.
     */
    public void bindStore(String url, boolean isSelected) {
        if(url != null && !url.isEmpty()) {
            final RequestCreator req = Picasso.get().load(url);
            // Resizes to a square whose side is the default_spacing_x3 dimension, and noFade shows
            // the image without Picasso's fade-in.
            req.resizeDimen(R.dimen.default_spacing_x3, R.dimen.default_spacing_x3);
            req.noFade();
            req.into(logoView, null);
            logoView.setVisibility(View.VISIBLE);
        } else {
            logoView.setVisibility(View.GONE);
        }
        logoView.setBackgroundResource(isSelected? R.drawable.bg_store_selected: R.drawable.bg_fast);
    }
}
