/*
 * Shows the cards of one order in one of two row styles, chosen by showNewCards. The one-argument
 * constructor starts an empty orderCards list and the detailed row_card_order style. The
 * two-argument constructor takes a CardModel list and the compact row_card_order_new style.
 * getItemCount, onCreateViewHolder and onBindViewHolder all branch on the same flag, so the holder
 * that is built is the type the bind step casts to, as long as the flag stays unchanged while rows
 * exist. Picture frame and image sizes come from the screen width and pictures load through
 * Picasso. Detailed rows also fill nested CodeAdapter lists for codes and serials.
 */
package app.adapters2;

import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.obmeno.R;
import com.obmeno.activities.DetailsOrderActivity;
import com.obmeno.models.CardModel;
import com.obmeno.models.OrderCardModel;

import app.adapters.OwnerClickListener;
import app.adapters.OrderDetailsViewHolder;
import app.adapters.ProductDetailsViewHolder;
import app.binding.ProductDetailsBinding;
import app.binding.RowFastBinding;
import androidx.core.content.ContextCompat;
import androidx.viewbinding.ViewBindings;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class OrderDetailsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public final DetailsOrderActivity activity;
    /**
     * Rows for the compact style, read only while showNewCards is true.
     */
    public List<CardModel> cards;
    /**
     * Copied into each ProductDetailsViewHolder when it is created, and binding reads the holder's
     * copy, so a later change here reaches only holders created afterwards.
     */
    public boolean isEditable;
    /**
     * Rows for the detailed style, read only while showNewCards is false; it is public and
     * non-final, so callers can fill or replace it.
     */
    public List<OrderCardModel> orderCards;
    /**
     * Selects the list, layout and holder type for every count, creation and bind; each
     * constructor sets it.
     */
    public boolean showNewCards;

    /**
     * Both lists start empty and the detailed style is chosen, so getItemCount returns 0 until
     * orderCards gets entries.
     */
    public OrderDetailsAdapter(DetailsOrderActivity detailsOrderActivity) {
        this.activity = detailsOrderActivity;
        this.showNewCards = false;
        this.orderCards = new ArrayList();
        this.cards = new ArrayList();
    }

    /**
     * The given list is used as is; orderCards is left unset and is not read while showNewCards
     * stays true.
     */
    public OrderDetailsAdapter(DetailsOrderActivity detailsOrderActivity, List<CardModel> list) {
        this.activity = detailsOrderActivity;
        this.cards = list;
        this.showNewCards = true;
    }

    @Override
    public int getItemCount() {
        // Counts only the list the flag selects.
        return (this.showNewCards ? this.cards : this.orderCards).size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (this.showNewCards) {
            OrderDetailsViewHolder orderDetailsViewHolder = (OrderDetailsViewHolder) holder;
            // The model is looked up by the holder's adapter position rather than the position
            // argument.
            CardModel cardModel = this.cards.get(holder.getAdapterPosition());
            // For a screen width of 1080 the card is (int)(1080 / 1.9) = 568, the image is
            // (int)(568 / 1.8) = 315 wide and (int)(315 / 1.8) = 175 tall, and the frame is given
            // height (int)(568 / 1.7) = 334.
            double cardWidth = (int) (orderDetailsViewHolder.activity.helper.getScreenWidth() / 1.9d);
            int imageWidth = (int) (cardWidth / 1.8d);
            int imageHeight = (int) (imageWidth / 1.8d);
            orderDetailsViewHolder.picLayout.getLayoutParams().width = (int) cardWidth;
            orderDetailsViewHolder.picLayout.getLayoutParams().height = (int) (cardWidth / 1.7d);
            orderDetailsViewHolder.picImage.getLayoutParams().width = imageWidth;
            orderDetailsViewHolder.picImage.getLayoutParams().height = imageHeight;
            orderDetailsViewHolder.amountText.setText(cardModel.getAmount());
            // Only the first code is shown; with no codes the text view is removed from the
            // layout.
            if (cardModel.getCodesList().size() > 0) {
                orderDetailsViewHolder.codeText.setText(cardModel.getCodesList().get(0));
                orderDetailsViewHolder.codeText.setVisibility(View.VISIBLE);
            } else {
                orderDetailsViewHolder.codeText.setVisibility(View.GONE);
            }
            if (cardModel.getImageUrl() != null && !cardModel.getImageUrl().isEmpty()) {
                RequestCreator request = Picasso.get().load(cardModel.getImageUrl());
                // The load is given imageWidth and imageHeight, the image view's own width and height.
                request.resize(imageWidth, imageHeight);
                // centerCrop fills the resized box and trims whatever overflows, keeping the
                // picture's aspect ratio.
                request.centerCrop();
                request.into(orderDetailsViewHolder.picImage, null);
            } else {
                // A recycled holder drops the previous card's picture.
                Picasso.get().cancelRequest(orderDetailsViewHolder.picImage);
                orderDetailsViewHolder.picImage.setImageDrawable(null);
            }
            if (cardModel.getGradientColors() != null) {
                // The orientation comes from the last gradient entry with every non-digit
                // character removed and the rest parsed as an int, so an entry reading "top 90"
                // gives 90. If no digits remain, parseInt throws NumberFormatException. The whole
                // array is then passed to getColors.
                orderDetailsViewHolder.picLayout.setBackground(new GradientDrawable(orderDetailsViewHolder.activity.helper.getOrientation(Integer.parseInt(cardModel.getGradientColors()[cardModel.getGradientColors().length - 1].replaceAll("[^0-9]", ""))), orderDetailsViewHolder.activity.helper.getColors(cardModel.getGradientColors())));
            }
            if (cardModel.getCodesList().size() > 0) {
                // Rows with at least one code get an OwnerClickListener built from the holder and
                // 0; the return skips the detailed branch below.
                orderDetailsViewHolder.itemView.setOnClickListener(new OwnerClickListener(orderDetailsViewHolder, 0));
                return;
            }
            // A recycled row without codes loses the listener it had.
            orderDetailsViewHolder.itemView.setOnClickListener(null);
            orderDetailsViewHolder.itemView.setClickable(false);
            return;
        }
        // Detailed style: the holder is a ProductDetailsViewHolder because onCreateViewHolder took
        // the same branch on the flag.
        ProductDetailsViewHolder productDetailsViewHolder = (ProductDetailsViewHolder) holder;
        // Kept for the alternating background set at the end of the bind.
        int rowPosition = holder.getAdapterPosition();
        OrderCardModel orderCardModel = this.orderCards.get(holder.getAdapterPosition());
        // For a screen width of 1080 the frame is (int)(1080 / 3.4) = 317 wide and (int)(317 /
        // 1.7) = 186 tall, and the image is (int)(317 / 1.8) = 176 by (int)(176 / 1.8) = 97.
        double frameWidth = (int) (productDetailsViewHolder.activity.helper.getScreenWidth() / 3.4d);
        int imageWidth = (int) (frameWidth / 1.8d);
        int imageHeight = (int) (imageWidth / 1.8d);
        productDetailsViewHolder.picLayout.getLayoutParams().width = (int) frameWidth;
        productDetailsViewHolder.picLayout.getLayoutParams().height = (int) (frameWidth / 1.7d);
        productDetailsViewHolder.picImage.getLayoutParams().width = imageWidth;
        productDetailsViewHolder.picImage.getLayoutParams().height = imageHeight;
        // The title joins the product name and amount with a space; the amount also gets its own
        // view below.
        productDetailsViewHolder.titleText.setText(String.format("%s %s", orderCardModel.getCardModel().getProductName(), orderCardModel.getCardModel().getAmount()));
        productDetailsViewHolder.amountText.setText(orderCardModel.getCardModel().getAmount());
        // The count format comes from resources, and Locale.ENGLISH keeps the number in ASCII
        // digits whatever the device locale.
        productDetailsViewHolder.countText.setText(String.format(Locale.ENGLISH, productDetailsViewHolder.activity.getString(R.string.order_details_count), orderCardModel.getUnitNumber()));
        // With no store the whole store row is removed; with a store but no image URL the name is
        // set and the flag load is skipped.
        if (orderCardModel.getCardModel().getStoreModel() != null) {
            productDetailsViewHolder.storeNameText.setText(orderCardModel.getCardModel().getStoreModel().getName());
            if (orderCardModel.getCardModel().getStoreModel().getImageUrl() != null && !orderCardModel.getCardModel().getStoreModel().getImageUrl().isEmpty()) {
                RequestCreator flagRequest = Picasso.get().load(orderCardModel.getCardModel().getStoreModel().getImageUrl());
                // The flag is sized from the default_spacing_x1_2 dimension in both directions and
                // fitted inside that box without cropping.
                flagRequest.resizeDimen(R.dimen.default_spacing_x1_2, R.dimen.default_spacing_x1_2);
                flagRequest.centerInside();
                flagRequest.into(productDetailsViewHolder.storeFlagImage, null);
            }
            productDetailsViewHolder.storeLayout.setVisibility(View.VISIBLE);
        } else {
            productDetailsViewHolder.storeLayout.setVisibility(View.GONE);
        }
        // A rating of 0 hides the stars. The add-rating text then shows only when the holder's
        // isEditable is true. Any other rating shows the stars: star k is lit when rating > k - 1.
        // So 3 lights stars 1 to 3, anything above 5 lights all five, and a negative rating shows
        // the row with none lit.
        if (orderCardModel.getRating() != 0) {
            productDetailsViewHolder.rateLayout.setVisibility(View.VISIBLE);
            productDetailsViewHolder.addRateText.setVisibility(View.GONE);
            int rating = orderCardModel.getRating();
            productDetailsViewHolder.setStarIcon(rating > 0, productDetailsViewHolder.star1Image);
            productDetailsViewHolder.setStarIcon(rating > 1, productDetailsViewHolder.star2Image);
            productDetailsViewHolder.setStarIcon(rating > 2, productDetailsViewHolder.star3Image);
            productDetailsViewHolder.setStarIcon(rating > 3, productDetailsViewHolder.star4Image);
            productDetailsViewHolder.setStarIcon(rating > 4, productDetailsViewHolder.star5Image);
        } else {
            productDetailsViewHolder.rateLayout.setVisibility(View.GONE);
            productDetailsViewHolder.addRateText.setVisibility(productDetailsViewHolder.isEditable ? View.VISIBLE : View.GONE);
            // The listener is a ClickAction built from the holder, the order card and 11, and it
            // is attached even while the text is hidden.
            productDetailsViewHolder.addRateText.setOnClickListener(new ClickAction(productDetailsViewHolder, orderCardModel, 11));
        }
        // Each bind gives the nested list a new CodeAdapter. The codes list also receives the
        // direct shipping link; the serials list does not.
        if (!orderCardModel.getCardsCode().isEmpty()) {
            productDetailsViewHolder.codesRecycler.setAdapter(new CodeAdapter(productDetailsViewHolder.activity, orderCardModel.getCardsCode(), orderCardModel.getDirectShippingLink()));
            productDetailsViewHolder.codesLayout.setVisibility(View.VISIBLE);
        } else {
            productDetailsViewHolder.codesLayout.setVisibility(View.GONE);
        }
        if (!orderCardModel.getSerialCode().isEmpty()) {
            productDetailsViewHolder.serialsRecycler.setAdapter(new CodeAdapter(productDetailsViewHolder.activity, orderCardModel.getSerialCode()));
            productDetailsViewHolder.serialsLayout.setVisibility(View.VISIBLE);
        } else {
            productDetailsViewHolder.serialsLayout.setVisibility(View.GONE);
        }
        // The card picture uses the detailed sizes computed above with the same crop as the
        // compact row. With no URL, any pending load is cancelled and the picture cleared so a
        // recycled row drops its old image.
        if (orderCardModel.getCardModel().getImageUrl() != null && !orderCardModel.getCardModel().getImageUrl().isEmpty()) {
            RequestCreator imageRequest = Picasso.get().load(orderCardModel.getCardModel().getImageUrl());
            imageRequest.resize(imageWidth, imageHeight);
            imageRequest.centerCrop();
            imageRequest.into(productDetailsViewHolder.picImage, null);
        } else {
            Picasso.get().cancelRequest(productDetailsViewHolder.picImage);
            productDetailsViewHolder.picImage.setImageDrawable(null);
        }
        // Orientation and colors come from the gradient array in the same way as in the compact
        // branch.
        if (orderCardModel.getCardModel().getGradientColors() != null) {
            productDetailsViewHolder.picLayout.setBackground(new GradientDrawable(productDetailsViewHolder.activity.helper.getOrientation(Integer.parseInt(orderCardModel.getCardModel().getGradientColors()[orderCardModel.getCardModel().getGradientColors().length - 1].replaceAll("[^0-9]", ""))), productDetailsViewHolder.activity.helper.getColors(orderCardModel.getCardModel().getGradientColors())));
        }
        // Rows alternate backgrounds: even adapter positions get windowBackground and odd ones
        // orderDetailsCardSecondBackground, so positions 0, 1, 2 read plain, second, plain.
        productDetailsViewHolder.itemView.setBackgroundColor(ContextCompat.getColor(productDetailsViewHolder.activity, rowPosition % 2 == 0 ? R.color.windowBackground : R.color.orderDetailsCardSecondBackground));
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // viewType is not consulted; the layout follows showNewCards so it matches the cast in
        // onBindViewHolder.
        if (this.showNewCards) {
            View view = this.activity.getLayoutInflater().inflate(R.layout.row_card_order_new, parent, false);
            // missingId always holds the id being looked up, so the exception names the first view
            // missing from row_card_order_new.
            int missingId = R.id.amount_text_view;
            AppCompatTextView amountText = ViewBindings.findChildViewById(view, R.id.amount_text_view);
            if (amountText != null) {
                missingId = R.id.code_text_view;
                AppCompatTextView codeText = ViewBindings.findChildViewById(view, R.id.code_text_view);
                if (codeText != null) {
                    missingId = R.id.pic_image_view;
                    AppCompatImageView picImage = ViewBindings.findChildViewById(view, R.id.pic_image_view);
                    if (picImage != null) {
                        missingId = R.id.pic_layout_frame;
                        FrameLayout picLayout = ViewBindings.findChildViewById(view, R.id.pic_layout_frame);
                        if (picLayout != null) {
                            // The root is cast to LinearLayoutCompat, so row_card_order_new must
                            // have one at its top or a ClassCastException follows.
                            return new OrderDetailsViewHolder(new RowFastBinding((LinearLayoutCompat) view, amountText, codeText, picImage, picLayout), this.activity);
                        }
                    }
                }
            }
            // Reached when any of the four lookups returns null.
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
        }
        // The detailed row needs nineteen child views, and each nested check below must pass
        // before the holder is built.
        View view = this.activity.getLayoutInflater().inflate(R.layout.row_card_order, parent, false);
        // missingId always holds the id being looked up, so the exception names the first view missing
        // from row_card_order.
        int missingId = R.id.add_rate_text_view;
        AppCompatTextView addRateText = ViewBindings.findChildViewById(view, R.id.add_rate_text_view);
        if (addRateText != null) {
            missingId = R.id.amount_text;
            AppCompatTextView amountText = ViewBindings.findChildViewById(view, R.id.amount_text);
            if (amountText != null) {
                missingId = R.id.codes_layout;
                LinearLayout codesLayout = ViewBindings.findChildViewById(view, R.id.codes_layout);
                if (codesLayout != null) {
                    missingId = R.id.codes_recycler;
                    RecyclerView codesRecycler = ViewBindings.findChildViewById(view, R.id.codes_recycler);
                    if (codesRecycler != null) {
                        missingId = R.id.count_text_view;
                        AppCompatTextView countText = ViewBindings.findChildViewById(view, R.id.count_text_view);
                        if (countText != null) {
                            missingId = R.id.pic_image;
                            AppCompatImageView picImage = ViewBindings.findChildViewById(view, R.id.pic_image);
                            if (picImage != null) {
                                missingId = R.id.pic_layout_frame;
                                FrameLayout picLayout = ViewBindings.findChildViewById(view, R.id.pic_layout_frame);
                                if (picLayout != null) {
                                    missingId = R.id.rate_linear_layout;
                                    LinearLayoutCompat rateLayout = ViewBindings.findChildViewById(view, R.id.rate_linear_layout);
                                    if (rateLayout != null) {
                                        missingId = R.id.rate_star_1_image_view;
                                        AppCompatImageView star1Image = ViewBindings.findChildViewById(view, R.id.rate_star_1_image_view);
                                        if (star1Image != null) {
                                            missingId = R.id.rate_star_2_image_view;
                                            AppCompatImageView star2Image = ViewBindings.findChildViewById(view, R.id.rate_star_2_image_view);
                                            if (star2Image != null) {
                                                missingId = R.id.rate_star_3_image_view;
                                                AppCompatImageView star3Image = ViewBindings.findChildViewById(view, R.id.rate_star_3_image_view);
                                                if (star3Image != null) {
                                                    missingId = R.id.rate_star_4_image_view;
                                                    AppCompatImageView star4Image = ViewBindings.findChildViewById(view, R.id.rate_star_4_image_view);
                                                    if (star4Image != null) {
                                                        missingId = R.id.rate_star_5_image_view;
                                                        AppCompatImageView star5Image = ViewBindings.findChildViewById(view, R.id.rate_star_5_image_view);
                                                        if (star5Image != null) {
                                                            missingId = R.id.serials_layout;
                                                            LinearLayout serialsLayout = ViewBindings.findChildViewById(view, R.id.serials_layout);
                                                            if (serialsLayout != null) {
                                                                missingId = R.id.serials_recycler;
                                                                RecyclerView serialsRecycler = ViewBindings.findChildViewById(view, R.id.serials_recycler);
                                                                if (serialsRecycler != null) {
                                                                    missingId = R.id.store_flag_image;
                                                                    AppCompatImageView storeFlagImage = ViewBindings.findChildViewById(view, R.id.store_flag_image);
                                                                    if (storeFlagImage != null) {
                                                                        missingId = R.id.store_layout_linear;
                                                                        LinearLayoutCompat storeLayout = ViewBindings.findChildViewById(view, R.id.store_layout_linear);
                                                                        if (storeLayout != null) {
                                                                            missingId = R.id.store_name_text;
                                                                            AppCompatTextView storeNameText = ViewBindings.findChildViewById(view, R.id.store_name_text);
                                                                            if (storeNameText != null) {
                                                                                missingId = R.id.title_text;
                                                                                AppCompatTextView titleText = ViewBindings.findChildViewById(view, R.id.title_text);
                                                                                if (titleText != null) {
                                                                                    // The root is cast to LinearLayoutCompat, and the
                                                                                    // adapter's isEditable at this moment is fixed into
                                                                                    // the holder.
                                                                                    return new ProductDetailsViewHolder(new ProductDetailsBinding((LinearLayoutCompat) view, addRateText, amountText, codesLayout, codesRecycler, countText, picImage, picLayout, rateLayout, star1Image, star2Image, star3Image, star4Image, star5Image, serialsLayout, serialsRecycler, storeFlagImage, storeLayout, storeNameText, titleText), this.activity, this.isEditable);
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
                    }
                }
            }
        }
        // Reached when any lookup in the chain returns null.
        throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(missingId));
    }
}
