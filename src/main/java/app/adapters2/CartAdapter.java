/*
 * Shows the cart as a RecyclerView list: one product row for each CardModel in cards, then a
 * single footer row with coupon entry, two delivery radio buttons and a nested list of
 * cartDetails. getItemViewType gives type 2 to the footer at index cards.size() and type 1 to
 * every card. onCreateViewHolder inflates the matching layout, checks each required child view and
 * wraps them in a binding and holder, and onBindViewHolder fills that holder. Quantity changes go
 * through changeQuantity, which sends the cart operation to the CartApi view model and, on its
 * first call only, registers a CartObserver on the view model's cart data. cards is read whenever
 * rows are counted or bound, cartDetails only when the footer is bound, and couponCode only when a
 * cart request is sent.
 */
package app.adapters2;

import android.graphics.Paint;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RadioButton;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;

import app.adapters.OwnerClickListener;
import app.adapters.CardClickListener;
import app.adapters.CheckoutHolder;
import app.adapters.CouponInputWatcher;
import app.adapters.OwnerFocusListener;
import app.adapters.ProductViewHolder;
import app.base.BaseActivity;
import app.binding.CardInfoBinding;
import app.binding.CartItemBinding;
import app.listeners.CartActionListener;
import app.listeners.CartListener;
import androidx.core.content.ContextCompat;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;
import app.listeners.ClickHandler;
import app.network.api.CartApi;
import app.util.CommonUtils;
import androidx.viewbinding.ViewBindings;

import com.obmeno.R;
import com.obmeno.models.CardModel;
import com.obmeno.models.CartDetailsModel;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class CartAdapter extends RecyclerView.Adapter implements CartListener {

    /**
     * Supplies the layout inflater for both row types and the lifecycle owner for the view model
     * and the cart observer. It is also handed to the footer and product holders.
     */
    public final BaseActivity activity;
    /**
     * Given only to the footer's CheckoutHolder. Product holders get this adapter instead.
     */
    public final CartActionListener listener;
    /**
     * Price breakdown rows for the footer's nested list. It starts null and is read only when the
     * footer is bound.
     */
    public List<CartDetailsModel> cartDetails;
    /**
     * One product row per element. It starts empty, so a fresh adapter shows just the footer
     * (getItemCount returns 1).
     */
    public List<CardModel> cards;
    /**
     * Sent with every cart request from changeQuantity. It stays null until something assigns it.
     */
    public String couponCode;
    /**
     * Fetched from a ViewModelProvider scoped to the activity, so every lookup of CartApi from
     * that same activity gets this same instance.
     */
    public final CartApi viewModel;
    /** Set once changeQuantity has added its cart observer. */
    public boolean observingCart;

    /**
     * Only the activity and listener are stored. The cards list is created empty here, and
     * cartDetails and couponCode are left unset.
     */
    public CartAdapter(BaseActivity activity, CartActionListener listener) {
        this.activity = activity;
        this.listener = listener;
        this.cards = new ArrayList<>();
        this.viewModel = new ViewModelProvider(activity).get(CartApi.class);
    }

    @Override
    public int getItemCount() {
        return cards.size() + 1;// cards plus the footer row
    }

    /**
     * The footer is the single position equal to cards.size(); every lower index is a card. With 3
     * cards, positions 0 to 2 return 1 and position 3 returns 2. onCreateViewHolder and
     * onBindViewHolder branch on these same two values.
     */
    @Override
    public int getItemViewType(int position) {
        if (position == cards.size()) {
            return 2;
        } else {
            return 1;
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Branches on the holder's own view type, so each cast below matches the holder class that
        // onCreateViewHolder built for that type.
        if(holder.getItemViewType() == 2){
            CheckoutHolder checkoutHolder = ((CheckoutHolder) holder);

            ((RadioButton) checkoutHolder.binding.deliveryCurrentRadioButton).setOnCheckedChangeListener(checkoutHolder);
            ((RadioButton) checkoutHolder.binding.deliveryGiftRadioButton).setOnCheckedChangeListener(checkoutHolder);
            // cartDetails may still be null here. CartDetailsAdapter counts a null list as zero
            // rows.
            // A new breakdown adapter is built on every footer bind. To show new cartDetails, the
            // footer at position cards.size() must be rebound.
            checkoutHolder.listView.setAdapter(new CartDetailsAdapter(checkoutHolder.activity, cartDetails));

            // A new focus listener replaces the old one on every bind, so nothing piles up here.
            checkoutHolder.inputView.setOnFocusChangeListener(new OwnerFocusListener(checkoutHolder));
            // The watcher is added once per holder; a rebind of the footer keeps it.
            if (checkoutHolder.inputView.getTag() == null) {
                // The tag holds the holder itself and also serves as the mark that the watcher was
                // already attached.
                checkoutHolder.inputView.setTag(checkoutHolder);
                checkoutHolder.inputView.addTextChangedListener(new CouponInputWatcher(checkoutHolder));
            }
            checkoutHolder.binding.couponAddImageView.setOnClickListener(new OwnerClickListener(checkoutHolder, 2));
        } else {
            ProductViewHolder productHolder = (ProductViewHolder) holder;

            // This position is used only to choose the alternating row background further down.
            int rowPosition = holder.getAdapterPosition();
            // The card index equals the adapter position, because the footer always comes after
            // all the cards.
            CardModel model = cards.get(holder.getAdapterPosition());

            // The picture frame is sized from the screen width. On a 1080 px wide screen, 1080 /
            // 3.4 = 317.6, cast to 317 wide, and 317 / 1.7 = 186.5, cast to 186 high.
            int frameWidth = (int) (productHolder.activity.helper.getScreenWidth() / 3.4);
            int frameHeight = (int) (frameWidth / 1.7);

            // The picture inside the frame is smaller. For the same screen, 317 / 1.8 = 176 wide
            // and 176 / 1.8 = 97 high. These values are reused below as the Picasso resize target.
            int imageWidth = (int) (frameWidth / 1.8);
            int imageHeight = (int) (imageWidth / 1.8);

            // Sizes are written straight into the existing layout params of the recycled views, on
            // every bind.
            productHolder.picLayout.getLayoutParams().width = frameWidth;
            productHolder.picLayout.getLayoutParams().height = frameHeight;

            productHolder.picImageView.getLayoutParams().width = imageWidth;
            productHolder.picImageView.getLayoutParams().height = imageHeight;

            // The title line joins the product name and the amount with a space. The amount also
            // gets its own text view.
            productHolder.nameText.setText(String.format("%s %s", model.getProductName(), model.getAmount()));
            productHolder.amountText.setText(model.getAmount());

            // Without a store model, the whole store block is hidden. With one, the name is always
            // set, but the flag is loaded only when its URL is non-null and non-empty.
            if (model.getStoreModel() != null) {
                productHolder.storeNameText.setText(model.getStoreModel().getName());
                if (model.getStoreModel().getImageUrl() != null && !model.getStoreModel().getImageUrl().isEmpty()) {
                    // The flag is resized to the default_spacing_x1_2 dimension on both sides and
                    // centre-cropped to fill that square.
                    RequestCreator imageRequest = Picasso.get().load(model.getStoreModel().getImageUrl());
                    imageRequest.resizeDimen(R.dimen.default_spacing_x1_2, R.dimen.default_spacing_x1_2);
                    imageRequest.centerCrop();
                    // A null callback means a failed or finished load is not reported back.
                    imageRequest.into(productHolder.storeFlagImage, null);
                }
                productHolder.storeLayout.setVisibility(View.VISIBLE);
            } else {
                productHolder.storeLayout.setVisibility(View.GONE);
            }

            // Stars show only when the card has a positive stars value and the mapped user type
            // name matches "customer" exactly. Either check failing hides the block.
            productHolder.starsLayout.setVisibility(model.getStarsPoints() > 0 && CommonUtils.userTypeName(productHolder.activity.appModel.getUserType()).contentEquals("customer") ? View.VISIBLE : View.GONE);

            // Locale.ENGLISH keeps these counts in Western digits whatever the device locale is.
            productHolder.quantityText.setText(String.format(Locale.ENGLISH, "%d", model.getCartModel().getQuantity()));
            productHolder.starsText.setText(String.format(Locale.ENGLISH, "%d", model.getStarsPoints()));

            // The current price comes from the card's cart model and the old price from the card
            // itself. Both use the user's currency symbol.
            productHolder.priceText.setText(productHolder.activity.helper.formatPrice(productHolder.activity.appModel.getUserCurrencySymbol(), model.getCartModel().getPrice()));
            productHolder.oldPriceView.setText(productHolder.activity.helper.formatOldPrice(productHolder.activity.appModel.getUserCurrencySymbol(), model.getOldPrice()));
            // The strike-through bit is ORed into the existing flags, so repeated binds leave it
            // set exactly once.
            productHolder.oldPriceView.setPaintFlags(productHolder.oldPriceView.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);

            // The default price colour applies unless helper.isEnabled accepts the offer flag. In
            // that case the price turns red and the struck-out old price is shown beside it.
            int color = R.color.onboardingRowTitleTextColor;
            if (productHolder.activity.helper.isEnabled(model.getHasOffer())) {
                color = R.color.red;
                productHolder.oldPriceView.setVisibility(View.VISIBLE);
            } else {
                productHolder.oldPriceView.setVisibility(View.GONE);
            }
            productHolder.priceText.setTextColor(ContextCompat.getColor(productHolder.activity, color));

            // The product image is resized to the picture size computed above and fitted inside it
            // without cropping.
            if (model.getImageUrl() != null && !model.getImageUrl().isEmpty()) {
                RequestCreator imageRequest = Picasso.get().load(model.getImageUrl());
                imageRequest.resize(imageWidth, imageHeight);
                imageRequest.centerInside();
                imageRequest.into(productHolder.picImageView, null);
            } else {
                // A recycled row drops the previous item's picture and gradient.
                Picasso.get().cancelRequest(productHolder.picImageView);
                productHolder.picImageView.setImageDrawable(null);
            }
            productHolder.picLayout.setBackground(null);
            // The gradient orientation comes from the last entry of the colour array: every
            // non-digit is stripped and the rest is parsed as an int. A last entry with no digits
            // makes parseInt throw NumberFormatException. The whole array, that last entry
            // included, is passed to getColors.
            if (model.getGradientColors() != null) {
                GradientDrawable gd = new GradientDrawable(productHolder.activity.helper.getOrientation(Integer.parseInt(model.getGradientColors()[model.getGradientColors().length - 1].replaceAll("[^0-9]", ""))), productHolder.activity.helper.getColors(model.getGradientColors()));
                productHolder.picLayout.setBackground(gd);
            }
            // Rows alternate backgrounds by position: even rows use windowBackground and odd rows
            // use orderDetailsCardSecondBackground. For example, rows 0 and 2 match and row 1
            // differs.
            productHolder.itemView.setBackgroundColor(ContextCompat.getColor(productHolder.activity, (rowPosition % 2 == 0 ? R.color.windowBackground : R.color.orderDetailsCardSecondBackground)));
            // Plus and delete share CardClickListener and differ only in the code passed. Minus
            // uses its own handler.
            productHolder.minusImage.setOnClickListener(new ClickHandler(productHolder, model, 13));
            productHolder.deleteImage.setOnClickListener(new CardClickListener(productHolder, model, 1));
            productHolder.plusImage.setOnClickListener(new CardClickListener(productHolder, model, 0));
        }
    }

    /**
     * Each branch inflates its layout and looks up the required children in a fixed order. The
     * first child that is missing stops the chain, and only a complete set reaches the binding and
     * holder constructors.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
       if(viewType == 2){
          View view = activity.getLayoutInflater().inflate(R.layout.row_cart_footer, parent, false);
          // missingId is moved to each id just before that id is looked up, so on failure it names
          // the exact view that was not found.
          int missingId = R.id.coupon_add_image_view;
          AppCompatImageView couponAddImageView = ViewBindings.findChildViewById(view, R.id.coupon_add_image_view);
          if (couponAddImageView != null) {
             missingId = R.id.coupon_edit_text;
             AppCompatEditText couponEditText = ViewBindings.findChildViewById(view, R.id.coupon_edit_text);
             if (couponEditText != null) {
                missingId = R.id.coupon_linear_layout_view;
                LinearLayoutCompat couponLayout = ViewBindings.findChildViewById(view, R.id.coupon_linear_layout_view);
                if (couponLayout != null) {
                   missingId = R.id.delivery_current_radio_button;
                   RadioButton deliveryCurrentRadioButton = ViewBindings.findChildViewById(view, R.id.delivery_current_radio_button);
                   if (deliveryCurrentRadioButton != null) {
                      missingId = R.id.delivery_gift_radio_button;
                      RadioButton deliveryGiftRadioButton = ViewBindings.findChildViewById(view, R.id.delivery_gift_radio_button);
                      if (deliveryGiftRadioButton != null) {
                         missingId = R.id.details_list_recycler;
                         RecyclerView detailsListRecycler = ViewBindings.findChildViewById(view, R.id.details_list_recycler);
                         if (detailsListRecycler != null) {
                            // The inflated root must be a LinearLayoutCompat; any other root type
                            // throws ClassCastException here.
                            LinearLayoutCompat root = (LinearLayoutCompat) view;
                            CardInfoBinding binding = new CardInfoBinding(root, couponAddImageView, couponEditText, couponLayout,
                                    deliveryCurrentRadioButton, deliveryGiftRadioButton, detailsListRecycler);
                            // Only the footer holder gets the CartActionListener; product holders
                            // are given the adapter itself.
                            return new CheckoutHolder(binding, activity, listener);
                         }
                      }
                   }
                }
             }
          }
          // getResourceName turns the numeric id into its full resource name for the exception
          // message.
          String message = "Missing required view with ID: ".concat(view.getResources().getResourceName(missingId));
          throw new NullPointerException(message);
       } else {
          // Product rows use row_card_cart and need fifteen child views, checked one after another
          // in the order they are passed to CartItemBinding.
          View view = activity.getLayoutInflater().inflate(R.layout.row_card_cart, parent, false);
          int missingId = R.id.amount_text_view;
          AppCompatTextView amountTextView = ViewBindings.findChildViewById(view, R.id.amount_text_view);
          if (amountTextView != null) {
             missingId = R.id.delete_image_view;
             AppCompatImageView deleteImageView = ViewBindings.findChildViewById(view, R.id.delete_image_view);
             if (deleteImageView != null) {
                missingId = R.id.old_price_text_view;
                AppCompatTextView oldPriceTextView = ViewBindings.findChildViewById(view, R.id.old_price_text_view);
                if (oldPriceTextView != null) {
                   missingId = R.id.pic_image_view;
                   AppCompatImageView picImageView = ViewBindings.findChildViewById(view, R.id.pic_image_view);
                   if (picImageView != null) {
                      missingId = R.id.pic_layout_frame;
                      FrameLayout picLayoutFrame = ViewBindings.findChildViewById(view, R.id.pic_layout_frame);
                      if (picLayoutFrame != null) {
                         missingId = R.id.price_text_view;
                         AppCompatTextView priceTextView = ViewBindings.findChildViewById(view, R.id.price_text_view);
                         if (priceTextView != null) {
                            missingId = R.id.quantity_minus_image_view;
                            AppCompatImageView quantityMinusImageView = ViewBindings.findChildViewById(view,
                                    R.id.quantity_minus_image_view);
                            if (quantityMinusImageView != null) {
                               missingId = R.id.quantity_plus_image_view;
                               AppCompatImageView quantityPlusImageView = ViewBindings.findChildViewById(view,
                                       R.id.quantity_plus_image_view);
                               if (quantityPlusImageView != null) {
                                  missingId = R.id.quantity_text_view;
                                  AppCompatTextView quantityTextView = ViewBindings.findChildViewById(view,
                                          R.id.quantity_text_view);
                                  if (quantityTextView != null) {
                                     missingId = R.id.stars_layout_linear_layout;
                                     LinearLayoutCompat starsLayout = ViewBindings.findChildViewById(view,
                                             R.id.stars_layout_linear_layout);
                                     if (starsLayout != null) {
                                        missingId = R.id.stars_text_view;
                                        AppCompatTextView starsTextView = ViewBindings.findChildViewById(view,
                                                R.id.stars_text_view);
                                        if (starsTextView != null) {
                                           missingId = R.id.store_flag_image_view;
                                           AppCompatImageView storeFlagImageView = ViewBindings.findChildViewById(view,
                                                   R.id.store_flag_image_view);
                                           if (storeFlagImageView != null) {
                                              missingId = R.id.store_layout_linear;
                                              LinearLayoutCompat storeLayout = ViewBindings.findChildViewById(view,
                                                      R.id.store_layout_linear);
                                              if (storeLayout != null) {
                                                 missingId = R.id.store_name_text_view;
                                                 AppCompatTextView storeNameTextView = ViewBindings.findChildViewById(view,
                                                         R.id.store_name_text_view);
                                                 if (storeNameTextView != null) {
                                                    missingId = R.id.title_text_view;
                                                    AppCompatTextView titleTextView = ViewBindings.findChildViewById(view,
                                                            R.id.title_text_view);
                                                    if (titleTextView != null) {
                                                       LinearLayoutCompat root = (LinearLayoutCompat) view;
                                                       CartItemBinding binding = new CartItemBinding(root, amountTextView,
                                                               deleteImageView, oldPriceTextView, picImageView, picLayoutFrame,
                                                               priceTextView, quantityMinusImageView, quantityPlusImageView,
                                                               quantityTextView, starsLayout, starsTextView, storeFlagImageView,
                                                               storeLayout, storeNameTextView, titleTextView);
                                                       // The adapter itself, as a CartListener, is passed
                                                       // to each product holder, which gives the row's
                                                       // handlers a route back to it.
                                                       return new ProductViewHolder(binding, activity, this);
                                                    }
                                                 }
                                              }
                                           }
                                        }
                                     }
                                  }
                               }
                            }
                         }
                      }
                   }
                }
             }
          }
          // Reached only when a lookup above returned null. missingId then still holds that view's
          // id.
          String message = "Missing required view with ID: ".concat(view.getResources().getResourceName(missingId));
          throw new NullPointerException(message);
       }
    }

    /**
     * A count of 0 sends "delete" whatever isPlus is; otherwise isPlus chooses between "increment"
     * and "decrement". For example, (id, 3, true) sends increment, (id, 2, false) sends decrement
     * and (id, 0, true) sends delete. The current couponCode goes with every request.
     */
    public void changeQuantity(int cardId, int count, boolean isPlus) {
        viewModel.operateCart(activity.dataRequest, cardId, count == 0 ? "delete" : isPlus ? "increment" : "decrement", couponCode);
        // The observer is tied to the activity's lifecycle, so it stops receiving results once the
        // activity is destroyed. It is added on the first change only, so each result reaches it
        // once; it keeps that change's count, and both of its branches apply the cart alike.
        if (!observingCart) {
            observingCart = true;
            viewModel.cartService.cart.observe(activity, new CartObserver(this, count));
        }
    }
}
