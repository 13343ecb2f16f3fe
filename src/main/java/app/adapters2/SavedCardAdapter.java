/*
 * Shows saved payment cards as styled rows. onCreateViewHolder looks up each required view of
 * row_saved_card and wraps them in a SavedCardHolder with the click listener, throwing with the
 * resource name of the first view it cannot find. onBindViewHolder picks a logo and gradient from
 * the card type, splits the number into four-character groups, shows the holder name and expiry,
 * and wires the delete and row clicks. The list is held by reference, so the row count follows its
 * size.
 */
package app.adapters2;

import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.obmeno.R;
import com.obmeno.models.SavedCreditModel;

import app.binding.StatsRowBinding;
import app.adapters.SavedCardHolder;
import app.util.ViewInflater;
import app.listeners.ItemClickListener;
import app.listeners.ClickHandler;
import androidx.viewbinding.ViewBindings;

import java.util.List;

public class SavedCardAdapter extends RecyclerView.Adapter {

    /**
     * Assigned directly from the constructor argument, so changes made by the caller show here
     * after a notify call.
     */
    public final List<SavedCreditModel> savedCards;
    public final ItemClickListener listener;

    public SavedCardAdapter(List<SavedCreditModel> savedCards, ItemClickListener listener) {
        this.savedCards = savedCards;
        this.listener = listener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = ViewInflater.inflate(parent, R.layout.row_saved_card, parent, false);
        // Each id is recorded just before its lookup, so a break leaves the id of the first
        // missing view for the exception message.
        int missingId = R.id.delete_image_view;
        missing:
        {
            AppCompatImageView deleteImage = ViewBindings.findChildViewById(view, R.id.delete_image_view);
            if (deleteImage == null) break missing;
            missingId = R.id.expires_text_view;
            AppCompatTextView expiresText = ViewBindings.findChildViewById(view, R.id.expires_text_view);
            if (expiresText == null) break missing;
            missingId = R.id.logo_image_view;
            AppCompatImageView logoImage = ViewBindings.findChildViewById(view, R.id.logo_image_view);
            if (logoImage == null) break missing;
            missingId = R.id.main_linear_layout;
            LinearLayoutCompat mainLayout = ViewBindings.findChildViewById(view, R.id.main_linear_layout);
            if (mainLayout == null) break missing;
            missingId = R.id.name_text_view;
            AppCompatTextView nameText = ViewBindings.findChildViewById(view, R.id.name_text_view);
            if (nameText == null) break missing;
            missingId = R.id.number_1_text_view;
            AppCompatTextView number1Text = ViewBindings.findChildViewById(view, R.id.number_1_text_view);
            if (number1Text == null) break missing;
            missingId = R.id.number_2_text_view;
            AppCompatTextView number2Text = ViewBindings.findChildViewById(view, R.id.number_2_text_view);
            if (number2Text == null) break missing;
            missingId = R.id.number_3_text_view;
            AppCompatTextView number3Text = ViewBindings.findChildViewById(view, R.id.number_3_text_view);
            if (number3Text == null) break missing;
            missingId = R.id.number_4_text_view;
            AppCompatTextView number4Text = ViewBindings.findChildViewById(view, R.id.number_4_text_view);
            if (number4Text == null) break missing;

            StatsRowBinding binding = new StatsRowBinding((CardView) view, deleteImage, expiresText, logoImage, mainLayout,
                    nameText, number1Text, number2Text, number3Text, number4Text);
            // The listener is passed into the holder, which keeps it alongside the views.
            return new SavedCardHolder(binding, listener);
        }
        // Reached only through a break out of the lookup block.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        final SavedCardHolder cardHolder = (SavedCardHolder) holder;

        // Reads the model at the holder's binding adapter position rather than the position
        // argument.
        final SavedCreditModel model = savedCards.get(cardHolder.getBindingAdapterPosition());

        // The visa image and first gradient are the defaults for any type string other than
        // "mastercard" or "mada".
        int resource = R.drawable.img_visacard;
        int[] colors = new int[]{Color.parseColor("#AD60ED"), Color.parseColor("#7352EC")};

        // contentEquals is exact and case-sensitive, so "Mastercard" falls back to the default.
        if (model.getType().contentEquals("mastercard")) {
            resource = R.drawable.img_mastercard;
            colors = new int[]{Color.parseColor("#AD60ED"), Color.parseColor("#7352EC")};
        } else if (model.getType().contentEquals("mada")) {
            resource = R.drawable.img_mada;
            colors = new int[]{Color.parseColor("#2DB8C5"), Color.parseColor("#A2C748")};
        }

        // The number is split into four groups of four characters, and each group is set only when
        // the number is long enough. A 10-character number fills the first two groups. The later
        // fields are emptied first, so a recycled row keeps no digits of another card.
        cardHolder.number1Text.setText("");
        cardHolder.number2Text.setText("");
        cardHolder.number3Text.setText("");
        cardHolder.number4Text.setText("");
        if (model.getNumber().length() > 3) cardHolder.number1Text.setText(model.getNumber().substring(0, 4));
        if (model.getNumber().length() > 7) cardHolder.number2Text.setText(model.getNumber().substring(4, 8));
        if (model.getNumber().length() > 11) cardHolder.number3Text.setText(model.getNumber().substring(8, 12));
        // Characters past the sixteenth are never shown. A 19-character number displays only its
        // first 16.
        if (model.getNumber().length() > 15) cardHolder.number4Text.setText(model.getNumber().substring(12, 16));

        cardHolder.nameText.setText(model.getName());
        // Month comes first, for example month "04" and year "27" show as "04/27".
        cardHolder.expiresText.setText(String.format("%s/%s", model.getMonth(), model.getYear()));
        cardHolder.logoImage.setImageResource(resource);
        // The gradient runs from bottom-left to top-right across the row.
        cardHolder.mainLayout.setBackground(new GradientDrawable(GradientDrawable.Orientation.BL_TR, colors));

        // The delete icon and the rest of the card send the same model to different handlers.
        cardHolder.deleteImage.setOnClickListener(new ClickHandler(cardHolder, model, 19));
        cardHolder.mainLayout.setOnClickListener(new CardRowClickListener(cardHolder, model, 17));
    }

    @Override
    public int getItemCount() {
        return savedCards.size();
    }
}
