/*
 * Shows stores in one of two modes, fixed by the constructor. In list mode each row is an
 * ImageTextHolder with the store's name, image and selection styling. In placeholder mode, while
 * stores is empty, the list shows placeholderCount blank StoreHolder rows. Even after stores are
 * added, rows keep using StoreHolder, which shows the store logo dimmed when it is not selected.
 * onCreateViewHolder inflates and checks row_store in both modes, and in placeholder mode it
 * returns a StoreHolder built from a RowFastBinding instead.
 */
package app.adapters2;

import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import com.obmeno.R;
import com.obmeno.models.StoreModel;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import app.adapters.ImageTextHolder;
import app.adapters.StoreHolder;
import app.base.BaseActivity;
import app.binding.CompactRowBinding;
import app.binding.RowFastBinding;
import app.listeners.ItemClickListener;
import app.listeners.ClickHandler;

import java.util.ArrayList;

public class StoreAdapter
        extends RecyclerView.Adapter {

    public final BaseActivity context;
    public final ItemClickListener listener;
    public ArrayList<StoreModel> stores;
    /**
     * True only when the placeholder constructor is used. It changes both the row count and which
     * holder type onCreateViewHolder returns.
     */
    public boolean emptyPlaceholder;
    public int placeholderCount;

    public StoreAdapter(BaseActivity context, ItemClickListener listener, ArrayList<StoreModel> stores) {
        this.context = context;
        this.listener = listener;
        this.stores = stores;
    }

    public StoreAdapter(BaseActivity context, ItemClickListener listener, int placeholderCount) {
        this.context = context;
        this.listener = listener;
        this.placeholderCount = placeholderCount;
        this.emptyPlaceholder = true;
        this.stores = new ArrayList<>();
    }

    @Override
    public int getItemCount() {
        // Placeholder rows are counted only while stores is empty. For example, with
        // placeholderCount 6 the list shows 6 rows; after 2 stores arrive it shows 2.
        return emptyPlaceholder && stores.isEmpty() ? placeholderCount : stores.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // store is null when the list is empty, which happens in placeholder mode before stores
        // arrive.
        StoreModel store = stores.isEmpty() ? null : stores.get(holder.getAdapterPosition());

        if (emptyPlaceholder) {
            StoreHolder storeHolder = (StoreHolder) holder;

            if (store != null) {

                storeHolder.bindStore(store.getImageUrl(), storeHolder.helper.isEnabled(store.getIsSelected()));
                // An enabled store's logo is fully opaque, and any other is drawn at 40% opacity.
                storeHolder.logoView.setAlpha(storeHolder.helper.isEnabled(store.getIsSelected()) ? 1f : 0.4f);
                storeHolder.logoView.setPadding(0, 0, 0, 0);

            } else {
                // A placeholder row hides its logo, and its click listener below receives a null
                // store.
                storeHolder.logoView.setVisibility(View.GONE);
            }

            // In placeholder mode the click goes straight to the external listener, not through
            // this adapter.
            storeHolder.itemView.setOnClickListener(new CardRowClickListener(listener, store, 14));
        } else {

            ImageTextHolder imageTextHolder = (ImageTextHolder) holder;

            imageTextHolder.titleView.setText(store.getName());
            // Selection here is read from context.helper. The placeholder branch reads
            // it from storeHolder.helper instead.
            imageTextHolder.titleView.setTextColor(ContextCompat.getColor(context, context.helper.isEnabled(store.getIsSelected()) ? R.color.white : R.color.onboardingRowTitleTextColor));
            imageTextHolder.itemView.setBackgroundResource(context.helper.isEnabled(store.getIsSelected()) ? R.drawable.bg_store_selected : R.drawable.bg_store);

            if (store.getImageUrl() != null) {
                // The image is loaded only when a URL is present, resized to the default_spacing
                // dimension on both sides, and shown without a fade-in.
                RequestCreator request = Picasso.get().load(store.getImageUrl());
                request.resizeDimen(R.dimen.default_spacing, R.dimen.default_spacing);
                request.noFade();
                request.into(imageTextHolder.imageView, null);
            }

            // In list mode the click goes through this adapter rather than directly to the
            // listener.
            imageTextHolder.itemView.setOnClickListener(new ClickHandler(this, store, 10));
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View itemView = context.getLayoutInflater().inflate(R.layout.row_store, parent, false);
        int missingId = R.id.flag_image;
        AppCompatImageView flagImage = ViewBindings.findChildViewById(itemView, R.id.flag_image);
        if (flagImage != null) {
            missingId = R.id.name_text;
            AppCompatTextView nameText = ViewBindings.findChildViewById(itemView, R.id.name_text);
            if (nameText != null) {
                // The root of row_store must be a LinearLayoutCompat.
                CompactRowBinding binding = new CompactRowBinding((LinearLayoutCompat) itemView, flagImage, nameText, 3);

                RecyclerView.ViewHolder viewHolder = new ImageTextHolder(binding);

                // In placeholder mode the ImageTextHolder built above is replaced by a StoreHolder
                // from a separately inflated RowFastBinding, but row_store must still contain both
                // required views or the exception below is thrown.
                if (emptyPlaceholder) {
                    RowFastBinding fastBinding = RowFastBinding.inflate(context.getLayoutInflater(), parent, false);
                    viewHolder = new StoreHolder(fastBinding, context.helper);
                }

                return viewHolder;
            }
        }
        String name = itemView.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(name));
    }

}
