/*
 * Shows a list of CountryModel rows, each with a name, a selected mark and a flag image loaded
 * through Picasso. onCreateViewHolder inflates row_country, looks up its three child views in a
 * fixed order and wraps them in an ImageRowBinding inside a DualImageHolder. onBindViewHolder
 * fills those views from the model at the holder's adapter position and attaches a ClickHandler
 * built with this adapter, that model and the code 6. The constructor casts the activity to
 * ItemClickListener, so the activity passed in must implement that interface.
 */
package app.adapters2;

import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import com.obmeno.R;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;
import com.obmeno.models.CountryModel;

import app.adapters.DualImageHolder;
import app.base.BaseActivity;
import app.binding.ImageRowBinding;
import app.listeners.ItemClickListener;
import app.listeners.ClickHandler;
import app.ui.CountriesSheet;

import java.util.ArrayList;

public class CountryAdapter extends RecyclerView.Adapter {

    /**
     * The list passed to the constructor is kept by reference, so changes the caller makes to it
     * show up here after the adapter is notified.
     */
    public ArrayList<CountryModel> countries;
    public ItemClickListener callback;
    public CountriesSheet listener;
    public BaseActivity activity;

    public CountryAdapter(BaseActivity activity, CountriesSheet listener, ArrayList<CountryModel> countries) {
        this.activity = activity;
        // Throws ClassCastException at construction if the given activity does not implement
        // ItemClickListener.
        this.callback = (ItemClickListener) activity;
        this.listener = listener;
        this.countries = countries;
    }

    @Override
    public int getItemCount() {
        return countries.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = activity.getLayoutInflater().inflate(R.layout.row_country, parent, false);
        // Holds the ID of the lookup in progress, so the exception below names the first view that
        // was not found; for example, if flag_image is found and name_text is not, the message
        // names name_text.
        int missingId = R.id.flag_image;
        AppCompatImageView flagImage = ViewBindings.findChildViewById(view, R.id.flag_image);
        if (flagImage != null) {
            missingId = R.id.name_text;
            AppCompatTextView nameText = ViewBindings.findChildViewById(view, R.id.name_text);
            if (nameText != null) {
                missingId = R.id.selected_image;
                AppCompatImageView selectedImage = ViewBindings.findChildViewById(view, R.id.selected_image);
                if (selectedImage != null) {
                    // Assumes the root of row_country is a LinearLayoutCompat; any other root type
                    // throws ClassCastException here.
                    LinearLayoutCompat root = (LinearLayoutCompat) view;
                    ImageRowBinding binding = new ImageRowBinding(root, flagImage, nameText, selectedImage);
                    return new DualImageHolder(binding);
                }
            }
        }
        // Reached only when one of the three lookups returned null; getResourceName turns the
        // numeric ID into its readable resource name for the message.
        String message = "Missing required view with ID: ".concat(view.getResources().getResourceName(missingId));
        throw new NullPointerException(message);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        DualImageHolder countryHolder = (DualImageHolder) holder;
        // The row is read at the holder's current adapter position rather than from the position
        // argument.
        CountryModel countryModel = countries.get(countryHolder.getAdapterPosition());
        countryHolder.titleView.setText(countryModel.getName());
        countryHolder.selectedView.setVisibility(countryModel.isSelected() ? View.VISIBLE : View.GONE);
        // A load is started only for a URL that is both non-null and non-empty.
        if (countryModel.getFlagUrl() != null && !countryModel.getFlagUrl().isEmpty()) {
            RequestCreator request = Picasso.get().load(countryModel.getFlagUrl());
            // Width and height both come from the same dimension resource, so the flag is fit into
            // a square; centerCrop then fills that square and trims the overflow.
            request.resizeDimen(R.dimen.default_spacing_x2, R.dimen.default_spacing_x2);
            request.centerCrop();
            request.into(countryHolder.imageView, null);
        } else {
            // A recycled row may still have a load pending from its previous item, so that load is
            // cancelled and the image cleared; this stops an earlier country's flag from arriving
            // late on this row.
            Picasso.get().cancelRequest(countryHolder.imageView);
            countryHolder.imageView.setImageDrawable(null);
        }
        // A new listener is created on every bind and captures this row's model, so a recycled
        // view always reports the item it currently shows.
        countryHolder.itemView.setOnClickListener(new ClickHandler(this, countryModel, 6));
    }
}
