/*
 * Shows a list of CardModel entries in one of several row styles, chosen by the type string fixed
 * at construction: "full_image_cards", "normal_cards", "stars_cards", "frequently_bought_cards" or
 * "fast_cards". onCreateViewHolder picks a layout and holder class from that type.
 * onBindViewHolder casts the holder back to the same class and fills it, so both methods must
 * agree on the type. Row clicks come back to onItemClick, which navigates, opens details, adds one
 * unit to the cart through the CartApi view model, or asks to be notified when an item is
 * available. Two flags make sure each of its LiveData observers is registered once per adapter.
 */
package app.adapters2;

import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.obmeno.R;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;
import com.obmeno.models.CardModel;

import app.base.BaseActivity;
import app.binding.CardItemBinding;
import app.binding.ProductItemBinding;
import app.binding.CompactRowBinding;
import app.binding.RowFastBinding;
import app.listeners.ActionClickListener;
import app.adapters.ProductItemHolder;
import app.adapters.FrequentCardHolder;
import app.adapters.FullImageCardHolder;
import app.adapters.StoreHolder;
import app.listeners.CardNavigator;
import app.listeners.ItemClickListener;
import app.listeners.ClickHandler;
import app.listeners.ListenerAdapter;
import app.home.SafeLiveData;
import app.viewmodel.CartViewModel;
import androidx.viewbinding.ViewBindings;
import app.util.CommonUtils;
import app.network.api.CartApi;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Objects;

public class CardListAdapter extends RecyclerView.Adapter implements ItemClickListener {

    /**
     * Set only by the second constructor, which casts the activity to CardNavigator. It stays null
     * otherwise, so the navigate branch of onItemClick is skipped.
     */
    public final CardNavigator navigator;
    public final BaseActivity activity;
    /**
     * Held by reference and read on every bind. Replacing or changing it needs a notify call on
     * this adapter.
     */
    public List<CardModel> cards;
    /**
     * Obtained from a ViewModelProvider scoped to the activity, so rows of every adapter on the
     * same activity share one CartApi instance. Only the second and third constructors set it.
     */
    public CartApi viewModel;
    /**
     * Compared with contentEquals in every method, so a value that matches no branch gets the full
     * image holder and no binding.
     */
    public final String type;

    /**
     * Receives clicks from stars rows in place of this adapter. Set only by the first and third
     * constructors.
     */
    public ItemClickListener listener;
    /** Set once onItemClick has added its observer on operatedCardId, and on the notify replies. */
    public boolean observingOperatedCardId;
    /**
     * Guards the errorEvent observer in the same way as observingOperatedCardId.
     */
    public boolean observingNotify;

    /**
     * Builds a stars list, with clicks on the add button going to the given listener.
     */
    public CardListAdapter(BaseActivity context, ItemClickListener listener, List<CardModel> cards) {
        this.activity = context;
        this.cards = cards;
        this.type = "stars_cards";
        this.navigator = null;
        this.listener = listener;
    }

    /**
     * Throws ClassCastException if the activity does not implement CardNavigator.
     */
    public CardListAdapter(BaseActivity context, String type, List<CardModel> cards) {
        this.activity = context;
        this.cards = cards;
        this.type = type;
        this.navigator = (CardNavigator) context;
        this.viewModel = new ViewModelProvider(context).get(CartApi.class);
    }

    /**
     * Starts with an empty list, which getItemCount turns into placeholder rows until cards are
     * supplied.
     */
    public CardListAdapter(BaseActivity context, ItemClickListener listener) {
        this.activity = context;
        this.listener = listener;
        this.type = "fast_cards";
        this.cards = new ArrayList<>();
        this.navigator = null;
        this.viewModel = new ViewModelProvider(context).get(CartApi.class);
    }

    @Override
    public int getItemCount() {
        // An empty fast list still reports 10 rows, so placeholders show while data loads.
        // onBindViewHolder then sees a null model and blanks each of them.
        if (this.type.contentEquals("fast_cards") && cards.isEmpty()) {
            return 10;
        }
        return cards.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The full image row is always inflated and used as the fallback holder
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_card_full, parent, false);
        // missingId is moved to the next id before each lookup. If a lookup fails, it names the
        // first view that was not found.
        int missingId = R.id.name_text;
        AppCompatTextView fullNameText = ViewBindings.findChildViewById(view, R.id.name_text);
        if (fullNameText != null) {
            missingId = R.id.pic_image;
            AppCompatImageView fullPicImage = ViewBindings.findChildViewById(view, R.id.pic_image);
            if (fullPicImage != null) {
                CompactRowBinding fullBinding = new CompactRowBinding((LinearLayoutCompat) view, fullNameText, fullPicImage);
                // The screen width is read once per holder and stored in it as itemWidth, which
                // the full image bind divides.
                int screenWidth = activity.helper.getScreenWidth();
                RecyclerView.ViewHolder holder = new FullImageCardHolder(fullBinding, this, screenWidth);

                // Normal and stars cards share the row_card layout. Only the stars flag passed to
                // ProductItemHolder separates them.
                if (this.type.contentEquals("normal_cards") || this.type.contentEquals("stars_cards")) {
                    View cardView = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_card, parent, false);
                    // Same scheme as missingId: each id is recorded before its lookup, and a break
                    // leaves the missing one in cardMissingId for the exception below.
                    int cardMissingId = R.id.add_cart_text;
                    missing:
                    {
                        AppCompatTextView addCartText = ViewBindings.findChildViewById(cardView, R.id.add_cart_text);
                        if (addCartText == null) break missing;
                        cardMissingId = R.id.amount_text;
                        AppCompatTextView amountText = ViewBindings.findChildViewById(cardView, R.id.amount_text);
                        if (amountText == null) break missing;
                        cardMissingId = R.id.ds_point_text;
                        AppCompatTextView dsPointText = ViewBindings.findChildViewById(cardView, R.id.ds_point_text);
                        if (dsPointText == null) break missing;
                        cardMissingId = R.id.name_text;
                        AppCompatTextView nameText = ViewBindings.findChildViewById(cardView, R.id.name_text);
                        if (nameText == null) break missing;
                        cardMissingId = R.id.old_price_text;
                        AppCompatTextView oldPriceText = ViewBindings.findChildViewById(cardView, R.id.old_price_text);
                        if (oldPriceText == null) break missing;
                        cardMissingId = R.id.pic_image;
                        AppCompatImageView picImage = ViewBindings.findChildViewById(cardView, R.id.pic_image);
                        if (picImage == null) break missing;
                        cardMissingId = R.id.pic_layout_frame;
                        FrameLayout picLayout = ViewBindings.findChildViewById(cardView, R.id.pic_layout_frame);
                        if (picLayout == null) break missing;
                        cardMissingId = R.id.price_stars_text;
                        AppCompatTextView priceStarsText = ViewBindings.findChildViewById(cardView, R.id.price_stars_text);
                        if (priceStarsText == null) break missing;
                        cardMissingId = R.id.price_text;
                        AppCompatTextView priceText = ViewBindings.findChildViewById(cardView, R.id.price_text);
                        if (priceText == null) break missing;
                        cardMissingId = R.id.store_flag_image;
                        AppCompatImageView storeFlagImage = ViewBindings.findChildViewById(cardView, R.id.store_flag_image);
                        if (storeFlagImage == null) break missing;
                        cardMissingId = R.id.store_name_text;
                        AppCompatTextView storeNameText = ViewBindings.findChildViewById(cardView, R.id.store_name_text);
                        if (storeNameText == null) break missing;

                        ProductItemBinding binding = new ProductItemBinding((CardView) cardView, addCartText, amountText, dsPointText,
                                nameText, oldPriceText, picImage, picLayout, priceStarsText, priceText, storeFlagImage, storeNameText);
                        // Stars rows send clicks to the external listener and every other row type
                        // sends them to this adapter. The currency symbol is read once, when the
                        // holder is created, and is not re-read on bind.
                        return new ProductItemHolder(binding, this.type.contentEquals("stars_cards") ? listener : this, activity, activity.appModel.getUserCurrencySymbol(), type.contentEquals("stars_cards"));
                    }
                    // Reached only through a break, so the message names the row_card view that
                    // was not found.
                    throw new NullPointerException("Missing required view with ID: ".concat(cardView.getResources().getResourceName(cardMissingId)));
                }

                // Frequently bought rows use their own layout, with a store container that bind
                // shows or hides as a whole.
                if (this.type.contentEquals("frequently_bought_cards")) {
                    View cardView = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_card_frequently, parent, false);
                    int cardMissingId = R.id.add_cart_text;
                    missing:
                    {
                        AppCompatTextView addCartText = ViewBindings.findChildViewById(cardView, R.id.add_cart_text);
                        if (addCartText == null) break missing;
                        cardMissingId = R.id.amount_text;
                        AppCompatTextView amountText = ViewBindings.findChildViewById(cardView, R.id.amount_text);
                        if (amountText == null) break missing;
                        cardMissingId = R.id.name_text;
                        AppCompatTextView nameText = ViewBindings.findChildViewById(cardView, R.id.name_text);
                        if (nameText == null) break missing;
                        cardMissingId = R.id.pic_image;
                        AppCompatImageView picImage = ViewBindings.findChildViewById(cardView, R.id.pic_image);
                        if (picImage == null) break missing;
                        cardMissingId = R.id.pic_layout_frame;
                        FrameLayout picLayout = ViewBindings.findChildViewById(cardView, R.id.pic_layout_frame);
                        if (picLayout == null) break missing;
                        cardMissingId = R.id.store_flag_image;
                        AppCompatImageView storeFlagImage = ViewBindings.findChildViewById(cardView, R.id.store_flag_image);
                        if (storeFlagImage == null) break missing;
                        cardMissingId = R.id.store_layout_linear;
                        LinearLayoutCompat storeLayout = ViewBindings.findChildViewById(cardView, R.id.store_layout_linear);
                        if (storeLayout == null) break missing;
                        cardMissingId = R.id.store_name_text;
                        AppCompatTextView storeNameText = ViewBindings.findChildViewById(cardView, R.id.store_name_text);
                        if (storeNameText == null) break missing;

                        CardItemBinding binding = new CardItemBinding((LinearLayoutCompat) cardView, addCartText, amountText, nameText,
                                picImage, picLayout, storeFlagImage, storeLayout, storeNameText);
                        return new FrequentCardHolder(binding, this, activity.helper);
                    }
                    // Reached only through a break out of the block above.
                    throw new NullPointerException("Missing required view with ID: ".concat(cardView.getResources().getResourceName(cardMissingId)));
                }

                // Fast rows replace the full image holder with a StoreHolder on the inflated
                // row_fast binding. The full image row inflated above goes unused.
                if (this.type.contentEquals("fast_cards")) {
                    RowFastBinding binding = RowFastBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
                    holder = new StoreHolder(binding, activity.helper);
                }
                // Any type not matched above, including "full_image_cards", returns the full image
                // holder.
                return holder;
            }
        }
        // Reached only when row_card_full lacks name_text or pic_image.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The model stays null only for fast placeholder rows. Every other branch dereferences it.
        CardModel model = null;
        // Uses the holder's adapter position rather than the position argument.
        if (!cards.isEmpty()) model = cards.get(holder.getAdapterPosition());
        if (this.type.contentEquals("full_image_cards")) {
            FullImageCardHolder fullImageHolder = (FullImageCardHolder) holder;

            // The image is sized from the stored row width. For an itemWidth of 900, the width is
            // 500 and the height is 700, so the image is taller than it is wide.
            final int imageWidth = (int) (fullImageHolder.itemWidth / 1.8);
            final int imageHeight = (int) (imageWidth * 1.4);

            fullImageHolder.picImage.getLayoutParams().width = imageWidth;
            fullImageHolder.picImage.getLayoutParams().height = imageHeight;

            // centerInside scales the whole image to fit within the computed box. The card rows
            // below use centerCrop, which fills the box and cuts off the overflow.
            if (model.getImageUrl() != null && !model.getImageUrl().isEmpty()) {
                RequestCreator imageRequest = Picasso.get().load(model.getImageUrl());
                imageRequest.resize(imageWidth, imageHeight);
                imageRequest.centerInside();
                imageRequest.into(fullImageHolder.picImage, null);
            }

            fullImageHolder.nameText.setText(model.getProductName());

            fullImageHolder.itemView.setOnClickListener(new CardRowClickListener(fullImageHolder, model, 10));
        } else if (this.type.contentEquals("normal_cards") || this.type.contentEquals("stars_cards")) {
            ProductItemHolder cardHolder = (ProductItemHolder) holder;

            // Sizes derive from the screen width with truncation at each step. For a width of
            // 1080: frameWidth 514, imageWidth 285, imageHeight 158, frameHeight 302.
            final int frameWidth = (int) (cardHolder.formatter.getScreenWidth() / 2.1);
            // Each size is truncated before the next is derived from it, so imageHeight builds on
            // the already truncated imageWidth.
            final int imageWidth = (int) (frameWidth / 1.8);
            final int imageHeight = (int) (imageWidth / 1.8);
            final int frameHeight = (int) (frameWidth / 1.7);

            // The frame gets a minimum width but a fixed height. The frequently bought branch
            // instead fixes both through its layout params.
            cardHolder.picLayout.setMinimumWidth(frameWidth);
            cardHolder.picLayout.getLayoutParams().height = frameHeight;

            cardHolder.picImage.getLayoutParams().width = imageWidth;
            cardHolder.picImage.getLayoutParams().height = imageHeight;

            if (model.getImageUrl() != null && !model.getImageUrl().isEmpty()) {
                RequestCreator imageRequest = Picasso.get().load(model.getImageUrl());
                imageRequest.resize(imageWidth, imageHeight);
                imageRequest.centerCrop();
                imageRequest.into(cardHolder.picImage, null);
            }

            if (model.getStoreModel() != null) {
                if (model.getStoreModel().getImageUrl() != null && !model.getStoreModel().getImageUrl().isEmpty()) {
                    RequestCreator imageRequest = Picasso.get().load(model.getStoreModel().getImageUrl());
                    // Store flags are sized from a dimension resource rather than from the screen
                    // width.
                    imageRequest.resizeDimen(R.dimen.default_spacing_x1_2, R.dimen.default_spacing_x1_2);
                    imageRequest.centerInside();
                    imageRequest.into(cardHolder.storeFlagImage, null);
                }

                cardHolder.storeNameText.setText(model.getStoreModel().getName());
                cardHolder.storeFlagImage.setVisibility(View.VISIBLE);
                cardHolder.storeNameText.setVisibility(View.VISIBLE);
            } else {
                // Without a store, both views are removed from layout so they take no space.
                cardHolder.storeFlagImage.setVisibility(View.GONE);
                cardHolder.storeNameText.setVisibility(View.GONE);
            }

            // Stars rows swap the currency price for the stars price text.
            cardHolder.priceText.setVisibility(cardHolder.isStars ? View.GONE : View.VISIBLE);
            // Points show only when the card has more than zero points and the user type name is
            // exactly "customer".
            cardHolder.pointsText.setVisibility(model.getStarsPoints() > 0 && CommonUtils.userTypeName(cardHolder.activity.appModel.getUserType()).contentEquals("customer") ? View.VISIBLE : View.GONE);
            cardHolder.priceStarsText.setVisibility(cardHolder.isStars ? View.VISIBLE : View.GONE);

            cardHolder.amountText.setText(model.getAmount());
            cardHolder.nameText.setText(model.getProductName());
            cardHolder.pointsText.setText(String.format(Locale.ENGLISH, "%d", model.getStarsPoints()));
            cardHolder.priceText.setText(cardHolder.formatter.formatPrice(cardHolder.currency, model.getPrice()));
            cardHolder.oldPriceText.setText(cardHolder.formatter.formatOldPrice(cardHolder.currency, model.getOldPrice()));
            // The strike flag is ORed onto the existing paint flags, so flags already set stay in
            // place.
            cardHolder.oldPriceText.setPaintFlags(cardHolder.oldPriceText.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);

            int color = R.color.onboardingRowTitleTextColor;

            // An offer turns the price red and shows the struck old price. Without one, the price
            // keeps the default title colour and the old price is removed from layout.
            if (cardHolder.formatter.isEnabled(model.getHasOffer())) {
                color = R.color.red;
                cardHolder.oldPriceText.setVisibility(View.VISIBLE);
            } else {
                cardHolder.oldPriceText.setVisibility(View.GONE);
            }

            cardHolder.priceText.setTextColor(ContextCompat.getColor(cardHolder.activity, color));

            // Color.parseColor throws IllegalArgumentException for a string it cannot parse. An
            // empty or null value falls back to white.
            if (model.getAmountColor() != null && !model.getAmountColor().isEmpty()) {
                cardHolder.amountText.setTextColor(Color.parseColor(model.getAmountColor()));
            } else {
                cardHolder.amountText.setTextColor(ContextCompat.getColor(cardHolder.activity, R.color.white));
            }

            if (cardHolder.isStars) {
                // The card price is formatted into the stars string resource with the English
                // locale.
                cardHolder.priceStarsText.setText(String.format(Locale.ENGLISH, cardHolder.activity.getString(R.string.stars_cards_point_price), model.getPrice()));
            }

            if (model.getGradientColors() != null) {
                // Orientation comes from the last gradient entry with every non-digit removed, so
                // "45deg" gives 45. If that entry has no digits, parseInt receives an empty string
                // and throws NumberFormatException.
                cardHolder.picLayout.setBackground(new GradientDrawable(cardHolder.formatter.getOrientation(Integer.parseInt(model.getGradientColors()[model.getGradientColors().length - 1].replaceAll("[^0-9]", ""))), cardHolder.formatter.getColors(model.getGradientColors())));
            }

            if (cardHolder.isStars) {
                // The stars button shows the price through a format string and takes the stars
                // background.
                cardHolder.addCartText.setText(String.format(Locale.ENGLISH, cardHolder.activity.getString(R.string.stars_cards_submit), model.getPrice()));
                cardHolder.addCartText.setBackgroundResource(R.drawable.bg_submit_stars);
            } else {
                int resource = R.drawable.ic_cart_16dp;
                int id = R.string.card_add;

                // Availability is checked before the cart state. An unavailable item with a cart
                // quantity of 2 ends up with the "added" text but keeps the unavailable icon.
                if (!model.isAvailable()) {
                    id = R.string.card_not_available;
                    resource = R.drawable.ic_round_send_24;
                }

                if (model.isAddedToCart() || (model.getCartModel() != null && model.getCartModel().getQuantity() > 0)) {
                    id = R.string.card_add_added;
                }

                cardHolder.addCartText.setText(id);
                cardHolder.addCartText.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, resource, 0);
                // The background repeats the in-cart test, so any card already in the cart gets
                // the added background, whether or not it is available.
                cardHolder.addCartText.setBackgroundResource((model.isAddedToCart() || (model.getCartModel() != null && model.getCartModel().getQuantity() > 0)) ? R.drawable.bg_cart_added : R.drawable.bg_submit_purple);
            }

            // The button click carries the holder and model to ClickHandler. Stars rows get no row
            // click, so tapping the row itself does nothing for them.
            cardHolder.addCartText.setOnClickListener(new ClickHandler(cardHolder, model, 15));
            if (!cardHolder.isStars) cardHolder.itemView.setOnClickListener(new CardRowClickListener(cardHolder, model, 12));
        } else if (this.type.contentEquals("frequently_bought_cards")) {
            FrequentCardHolder frequentHolder = (FrequentCardHolder) holder;

            // Same truncated sizing as the normal cards, but here the frame width is fixed through
            // layout params.
            final int frameWidth = (int) (frequentHolder.formatter.getScreenWidth() / 2.1);
            final int imageWidth = (int) (frameWidth / 1.8);
            final int imageHeight = (int) (imageWidth / 1.8);
            final int frameHeight = (int) (frameWidth / 1.7);

            frequentHolder.picLayout.getLayoutParams().width = frameWidth;
            frequentHolder.picLayout.getLayoutParams().height = frameHeight;
            frequentHolder.picImage.getLayoutParams().width = imageWidth;
            frequentHolder.picImage.getLayoutParams().height = imageHeight;

            if (model.getImageUrl() != null && !model.getImageUrl().isEmpty()) {
                RequestCreator imageRequest = Picasso.get().load(model.getImageUrl());
                imageRequest.resize(imageWidth, imageHeight);
                imageRequest.centerCrop();
                imageRequest.into(frequentHolder.picImage, null);
            }

            if (model.getStoreModel() != null) {
                if (model.getStoreModel().getImageUrl() != null && !model.getStoreModel().getImageUrl().isEmpty()) {
                    RequestCreator imageRequest = Picasso.get().load(model.getStoreModel().getImageUrl());
                    imageRequest.resizeDimen(R.dimen.default_spacing_x1_2, R.dimen.default_spacing_x1_2);
                    imageRequest.centerInside();
                    imageRequest.into(frequentHolder.storeFlagImage, null);
                }

                frequentHolder.storeNameText.setText(model.getStoreModel().getName());
                frequentHolder.storeLayout.setVisibility(View.VISIBLE);
            } else {
                // INVISIBLE hides the store block but keeps its space, unlike the GONE used for
                // normal cards.
                frequentHolder.storeLayout.setVisibility(View.INVISIBLE);
            }

            frequentHolder.amountText.setText(model.getAmount());
            frequentHolder.nameText.setText(model.getProductName());

            if (model.getGradientColors() != null) {
                frequentHolder.picLayout.setBackground(new GradientDrawable(frequentHolder.formatter.getOrientation(Integer.parseInt(model.getGradientColors()[model.getGradientColors().length - 1].replaceAll("[^0-9]", ""))), frequentHolder.formatter.getColors(model.getGradientColors())));
            }

            int resource = R.drawable.ic_cart_16dp;
            int id = R.string.card_add;

            // Same text and icon rules as the normal cards, with a frequently bought background
            // when the item is not in the cart.
            if (!model.isAvailable()) {
                id = R.string.card_not_available;
                resource = R.drawable.ic_round_send_24;
            }

            if (model.isAddedToCart() || (model.getCartModel() != null && model.getCartModel().getQuantity() > 0)) {
                id = R.string.card_add_added;
            }

            frequentHolder.addCartText.setText(id);
            frequentHolder.addCartText.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, resource, 0);
            frequentHolder.addCartText.setBackgroundResource((model.isAddedToCart() || (model.getCartModel() != null && model.getCartModel().getQuantity() > 0)) ? R.drawable.bg_cart_added : R.drawable.bg_submit_cart_frequently);

            // The button click carries the holder and model to ClickHandler. This row type has no
            // row-level click listener.
            frequentHolder.addCartText.setOnClickListener(new ClickHandler(frequentHolder, model, 14));
        } else if (this.type.contentEquals("fast_cards")) {
            StoreHolder fastHolder = (StoreHolder) holder;

            // Real fast cards show their amount in white. Placeholders hide the amount and clear
            // the background, so no stale gradient survives recycling.
            if (model != null) {
                fastHolder.amountText.setVisibility(View.VISIBLE);
                fastHolder.amountText.setText(model.getAmount());
                fastHolder.amountText.setTextColor(ContextCompat.getColor(activity, R.color.daleelWhite));

                // Unlike the other branches, this one reads the gradient array without a null
                // check, so every fast card model must carry gradient colors.
                fastHolder.cardLayout.setBackground(new GradientDrawable(activity.helper.getOrientation(Integer.parseInt(model.getGradientColors()[model.getGradientColors().length - 1].replaceAll("[^0-9]", ""))), activity.helper.getColors(model.getGradientColors())));
                // Selected cards are fully opaque and the others are drawn at half alpha.
                fastHolder.cardLayout.setAlpha(model.isSelected() ? 1f : 0.5f);
            } else {
                fastHolder.amountText.setVisibility(View.GONE);
                fastHolder.cardLayout.setBackground(null);
            }

            // The listener gets this adapter and the model, which is null for placeholder rows.
            fastHolder.cardLayout.setOnClickListener(new ClickHandler(this, model, 2));
        }
    }

    @Override
    public void onItemClick(Object o) {
        // Objects other than CardModel are ignored.
        if (o instanceof CardModel) {
            CardModel model = (CardModel) o;

            // Checked in order: full image navigation, then the details flag, then the cart
            // increment for available items, then the availability notification.
            if (type.contentEquals("full_image_cards") && navigator != null) {
                Bundle bundle = new Bundle();
                bundle.putString("name", model.getProductName());
                bundle.putInt("product_id", model.getProductId());
                // The bundle carries the name and product_id keys to the navigator.
                navigator.navigate(5, bundle);
            } else if (model.isOpenDetails()) {
                activity.navigator.openDetails(model.getId(), model.getProductName());
            } else if (model.isAvailable()) {
                // Adds one unit to the cart. The first click registers the observer on operatedCardId,
                // tied to the activity lifecycle.
                viewModel.operateCart(activity.dataRequest, model.getId(), "increment", "");
                // The flag stops each click from adding another observer to operatedCardId.
                if (!observingOperatedCardId) {
                    observingOperatedCardId = true;
                    viewModel.cartService.operatedCardId.observe(activity, new ListenerAdapter(this, 19));
                }
            } else {
                if (activity.appModel.isUserLoggedIn()) {
                    CartViewModel cartService = viewModel.cartService;
                    // Fails fast with NullPointerException before a null cartService could be
                    // stored as the callback.
                    Objects.requireNonNull(cartService);
                    // The callback is assigned before the request is sent, so the reply is
                    // delivered to cartService.
                    activity.dataRequest.request.callback = cartService;
                    CommonUtils.resetAndNotify(activity.dataRequest, model.getId(), 52, true, "product/notify_when_available", "card_id");
                    // Registers the errorEvent observer only on the first notify request from this
                    // adapter.
                    if (!observingNotify) {
                        observingNotify = true;
                        ((SafeLiveData) viewModel.cartService.errorEvent).observe(activity, new ActionClickListener(this, 20));
                    }
                } else {
                    // Guests are only shown a message and no request is sent.
                    util.Messages.showMessage(activity, activity.getString(R.string.cart_submit_not_logged));
                }
            }
        }
    }
}
