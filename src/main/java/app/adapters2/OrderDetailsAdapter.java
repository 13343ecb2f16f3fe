package app.adapters2;

import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.obmeno.R;
import com.obmeno.activities.DetailsOrderActivity;
import com.obmeno.models.CardModel;
import com.obmeno.models.OrderCardModel;

import app.adapters.ActionClickListener;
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

/**
 * Two modes, chosen by showNewCards. When true, rows come from cards with the row_card_order_new
 * layout. When false, they come from orderCards with row_card_order. The flag also sets the count
 * and the holder cast, so it must not change while holders exist.
 */
public class OrderDetailsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public final DetailsOrderActivity activity;
    public List<CardModel> cards;
    /**
     * Read only when order holders are created, so a change reaches only holders created
     * afterwards.
     */
    public boolean isEditable;
    public List<OrderCardModel> orderCards;
    public boolean showNewCards;

    /**
     * Order mode starts with no rows until orderCards is filled.
     */
    public OrderDetailsAdapter(DetailsOrderActivity detailsOrderActivity) {
        this.activity = detailsOrderActivity;
        this.showNewCards = false;
        this.orderCards = new ArrayList();
        this.cards = new ArrayList();
    }

    /**
     * New-cards mode. orderCards stays null here and is read only when showNewCards is false.
     */
    public OrderDetailsAdapter(DetailsOrderActivity detailsOrderActivity, List<CardModel> list) {
        this.activity = detailsOrderActivity;
        this.cards = list;
        this.showNewCards = true;
    }

    @Override
    public int getItemCount() {
        return (this.showNewCards ? this.cards : this.orderCards).size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int i) {
        if (this.showNewCards) {
            OrderDetailsViewHolder orderDetailsViewHolder = (OrderDetailsViewHolder) holder;
            CardModel cardModel = this.cards.get(holder.getAdapterPosition());
            // Sizes chain from the screen width. On 1080 px: card 568 wide (1080/1.9), image 315
            // (568/1.8), image height 175 (315/1.8), card height 334 (568/1.7), each truncated.
            double d = (int) (orderDetailsViewHolder.activity.helper.getScreenWidth() / 1.9d);
            int i2 = (int) (d / 1.8d);
            double d2 = i2;
            int i3 = (int) (d2 / 1.8d);
            orderDetailsViewHolder.view.getLayoutParams().width = (int) d;
            orderDetailsViewHolder.view.getLayoutParams().height = (int) (d / 1.7d);
            orderDetailsViewHolder.imageView.getLayoutParams().width = i2;
            orderDetailsViewHolder.imageView.getLayoutParams().height = i3;
            orderDetailsViewHolder.titleText.setText(cardModel.getAmount());
            // Only the first code is shown. With no codes the code text is gone and no click
            // listener is set below.
            if (cardModel.getCodesList().size() > 0) {
                orderDetailsViewHolder.valueText.setText((CharSequence) cardModel.getCodesList().get(0));
                orderDetailsViewHolder.valueText.setVisibility(0);
            } else {
                orderDetailsViewHolder.valueText.setVisibility(8);
            }
            if (cardModel.getImageUrl() != null && !cardModel.getImageUrl().isEmpty()) {
                RequestCreator request = Picasso.get().load(cardModel.getImageUrl());
                // The load is given i2 and i3, the image view's own width and height.
                request.resize(i2, i3);
                request.centerCrop();
                request.into(orderDetailsViewHolder.imageView, null);
            } else {
                // A recycled holder drops the previous card's picture.
                Picasso.get().cancelRequest(orderDetailsViewHolder.imageView);
                orderDetailsViewHolder.imageView.setImageDrawable(null);
            }
            if (cardModel.getGradientColors() != null) {
                // The last gradient entry, stripped to its digits, picks the orientation; for
                // example "abc90" gives 90. All entries go to parseColors. An entry with no digits
                // makes parseInt throw NumberFormatException, and an empty array fails on the
                // index.
                orderDetailsViewHolder.view.setBackground(new GradientDrawable(orderDetailsViewHolder.activity.helper.getOrientation(Integer.parseInt(cardModel.getGradientColors()[cardModel.getGradientColors().length - 1].replaceAll("[^0-9]", ""))), orderDetailsViewHolder.activity.helper.getColors(cardModel.getGradientColors())));
            }
            // Only a row with at least one code is made clickable.
            if (cardModel.getCodesList().size() > 0) {
                orderDetailsViewHolder.itemView.setOnClickListener(new ActionClickListener(orderDetailsViewHolder, 0));
                return;
            }
            // A recycled row without codes loses the listener it had.
            orderDetailsViewHolder.itemView.setOnClickListener(null);
            orderDetailsViewHolder.itemView.setClickable(false);
            return;
        }
        ProductDetailsViewHolder productDetailsViewHolder = (ProductDetailsViewHolder) holder;
        // The position is read once and used for the alternating background at the end.
        int f = holder.getAdapterPosition();
        OrderCardModel orderCardModel = this.orderCards.get(holder.getAdapterPosition());
        // Same chain as new cards, with a narrower base. On 1080 px: container 317 wide
        // (1080/3.4), image 176 (317/1.8), image height 97 (176/1.8), container height 186
        // (317/1.7), each truncated.
        double d3 = (int) (productDetailsViewHolder.activity.helper.getScreenWidth() / 3.4d);
        int i4 = (int) (d3 / 1.8d);
        double d4 = i4;
        int i5 = (int) (d4 / 1.8d);
        productDetailsViewHolder.containerA.getLayoutParams().width = (int) d3;
        productDetailsViewHolder.containerA.getLayoutParams().height = (int) (d3 / 1.7d);
        productDetailsViewHolder.image1.getLayoutParams().width = i4;
        productDetailsViewHolder.image1.getLayoutParams().height = i5;
        productDetailsViewHolder.titleText.setText(String.format("%s %s", orderCardModel.getCardModel().getProductName(), orderCardModel.getCardModel().getAmount()));
        productDetailsViewHolder.ratingText.setText(orderCardModel.getCardModel().getAmount());
        TextView appCompatTextView = productDetailsViewHolder.oldPriceText;
        DetailsOrderActivity detailsOrderActivity = productDetailsViewHolder.activity;
        // Locale.ENGLISH keeps the count in ASCII digits whatever the device locale.
        Object[] objArr = {Integer.valueOf(orderCardModel.getUnitNumber())};
        Locale locale = Locale.ENGLISH;
        appCompatTextView.setText(String.format(locale, detailsOrderActivity.getString(R.string.order_details_count), objArr));
        // The store block shows only when the card has a store. The flag loads only for a
        // non-empty flag URL.
        if (orderCardModel.getCardModel().getStoreModel() != null) {
            productDetailsViewHolder.priceText.setText(orderCardModel.getCardModel().getStoreModel().getName());
            if (orderCardModel.getCardModel().getStoreModel().getImageUrl() != null && !orderCardModel.getCardModel().getStoreModel().getImageUrl().isEmpty()) {
                RequestCreator flagRequest = Picasso.get().load(orderCardModel.getCardModel().getStoreModel().getImageUrl());
                flagRequest.resizeDimen(R.dimen.default_spacing_x1_2, R.dimen.default_spacing_x1_2);
                flagRequest.centerInside();
                flagRequest.into(productDetailsViewHolder.image2, null);
            }
            productDetailsViewHolder.containerB.setVisibility(0);
        } else {
            productDetailsViewHolder.containerB.setVisibility(8);
        }
        // A rating of 0 hides the stars. The add-rating text then shows only when the holder's
        // isSelected is true. Any other rating shows the stars: star k is lit when rating > k - 1.
        // So 3 lights stars 1 to 3, anything above 5 lights all five, and a negative rating shows
        // the row with none lit.
        if (orderCardModel.getRating() != 0) {
            productDetailsViewHolder.layout.setVisibility(0);
            productDetailsViewHolder.stockText.setVisibility(8);
            int rating = orderCardModel.getRating();
            productDetailsViewHolder.setStarIcon(rating > 0, productDetailsViewHolder.image3);
            productDetailsViewHolder.setStarIcon(rating > 1, productDetailsViewHolder.image4);
            productDetailsViewHolder.setStarIcon(rating > 2, productDetailsViewHolder.image5);
            productDetailsViewHolder.setStarIcon(rating > 3, productDetailsViewHolder.image6);
            productDetailsViewHolder.setStarIcon(rating > 4, productDetailsViewHolder.image7);
        } else {
            productDetailsViewHolder.layout.setVisibility(8);
            productDetailsViewHolder.stockText.setVisibility(productDetailsViewHolder.isSelected ? 0 : 8);
            productDetailsViewHolder.stockText.setOnClickListener(new ClickAction(productDetailsViewHolder, orderCardModel, 11));
        }
        // Codes and serials each show only when their list is non-empty. The codes adapter also
        // gets the direct-shipping link.
        if (!orderCardModel.getCardsCode().isEmpty()) {
            productDetailsViewHolder.recyclerView1.setAdapter(new CodeAdapter(productDetailsViewHolder.activity, orderCardModel.getCardsCode(), orderCardModel.getDirectShippingLink()));
            productDetailsViewHolder.containerC.setVisibility(0);
        } else {
            productDetailsViewHolder.containerC.setVisibility(8);
        }
        if (!orderCardModel.getSerialCode().isEmpty()) {
            productDetailsViewHolder.recyclerView2.setAdapter(new CodeAdapter(productDetailsViewHolder.activity, orderCardModel.getSerialCode()));
            productDetailsViewHolder.containerD.setVisibility(0);
        } else {
            productDetailsViewHolder.containerD.setVisibility(8);
        }
        if (orderCardModel.getCardModel().getImageUrl() != null && !orderCardModel.getCardModel().getImageUrl().isEmpty()) {
            RequestCreator imageRequest = Picasso.get().load(orderCardModel.getCardModel().getImageUrl());
            imageRequest.resize(i4, i5);
            imageRequest.centerCrop();
            imageRequest.into(productDetailsViewHolder.image1, null);
        } else {
            Picasso.get().cancelRequest(productDetailsViewHolder.image1);
            productDetailsViewHolder.image1.setImageDrawable(null);
        }
        if (orderCardModel.getCardModel().getGradientColors() != null) {
            productDetailsViewHolder.containerA.setBackground(new GradientDrawable(productDetailsViewHolder.activity.helper.getOrientation(Integer.parseInt(orderCardModel.getCardModel().getGradientColors()[orderCardModel.getCardModel().getGradientColors().length - 1].replaceAll("[^0-9]", ""))), productDetailsViewHolder.activity.helper.getColors(orderCardModel.getCardModel().getGradientColors())));
        }
        // Rows alternate by position parity: even rows use windowBackground, odd rows use
        // orderDetailsCardSecondBackground.
        productDetailsViewHolder.itemView.setBackgroundColor(ContextCompat.getColor(productDetailsViewHolder.activity, f % 2 == 0 ? R.color.windowBackground : R.color.orderDetailsCardSecondBackground));
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // The layout follows showNewCards, not the view type argument.
        if (this.showNewCards) {
            View inflate = this.activity.getLayoutInflater().inflate(R.layout.row_card_order_new, viewGroup, false);
            // i3 always holds the id being looked up, so the exception names the first view
            // missing from row_card_order_new.
            int i3 = R.id.amount_text_view;
            AppCompatTextView appCompatTextView = (AppCompatTextView) ViewBindings.findChildViewById(inflate, R.id.amount_text_view);
            if (appCompatTextView != null) {
                i3 = R.id.code_text_view;
                AppCompatTextView appCompatTextView2 = (AppCompatTextView) ViewBindings.findChildViewById(inflate, R.id.code_text_view);
                if (appCompatTextView2 != null) {
                    i3 = R.id.pic_image_view;
                    AppCompatImageView appCompatImageView = (AppCompatImageView) ViewBindings.findChildViewById(inflate, R.id.pic_image_view);
                    if (appCompatImageView != null) {
                        i3 = R.id.pic_layout_frame;
                        FrameLayout frameLayout = (FrameLayout) ViewBindings.findChildViewById(inflate, R.id.pic_layout_frame);
                        if (frameLayout != null) {
                            return new OrderDetailsViewHolder(new RowFastBinding((LinearLayoutCompat) inflate, appCompatTextView, appCompatTextView2, appCompatImageView, frameLayout), this.activity);
                        }
                    }
                }
            }
            throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(i3)));
        }
        View inflate2 = this.activity.getLayoutInflater().inflate(R.layout.row_card_order, viewGroup, false);
        // i4 always holds the id being looked up, so the exception names the first view missing
        // from row_card_order.
        int i4 = R.id.add_rate_text_view;
        AppCompatTextView appCompatTextView3 = (AppCompatTextView) ViewBindings.findChildViewById(inflate2, R.id.add_rate_text_view);
        if (appCompatTextView3 != null) {
            i4 = R.id.amount_text;
            AppCompatTextView appCompatTextView4 = (AppCompatTextView) ViewBindings.findChildViewById(inflate2, R.id.amount_text);
            if (appCompatTextView4 != null) {
                i4 = R.id.codes_layout;
                LinearLayout linearLayout = (LinearLayout) ViewBindings.findChildViewById(inflate2, R.id.codes_layout);
                if (linearLayout != null) {
                    i4 = R.id.codes_recycler;
                    RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(inflate2, R.id.codes_recycler);
                    if (recyclerView != null) {
                        i4 = R.id.count_text_view;
                        AppCompatTextView appCompatTextView5 = (AppCompatTextView) ViewBindings.findChildViewById(inflate2, R.id.count_text_view);
                        if (appCompatTextView5 != null) {
                            i4 = R.id.pic_image;
                            AppCompatImageView appCompatImageView2 = (AppCompatImageView) ViewBindings.findChildViewById(inflate2, R.id.pic_image);
                            if (appCompatImageView2 != null) {
                                i4 = R.id.pic_layout_frame;
                                FrameLayout frameLayout2 = (FrameLayout) ViewBindings.findChildViewById(inflate2, R.id.pic_layout_frame);
                                if (frameLayout2 != null) {
                                    i4 = R.id.rate_linear_layout;
                                    LinearLayoutCompat linearLayoutCompat = (LinearLayoutCompat) ViewBindings.findChildViewById(inflate2, R.id.rate_linear_layout);
                                    if (linearLayoutCompat != null) {
                                        i4 = R.id.rate_star_1_image_view;
                                        AppCompatImageView appCompatImageView3 = (AppCompatImageView) ViewBindings.findChildViewById(inflate2, R.id.rate_star_1_image_view);
                                        if (appCompatImageView3 != null) {
                                            i4 = R.id.rate_star_2_image_view;
                                            AppCompatImageView appCompatImageView4 = (AppCompatImageView) ViewBindings.findChildViewById(inflate2, R.id.rate_star_2_image_view);
                                            if (appCompatImageView4 != null) {
                                                i4 = R.id.rate_star_3_image_view;
                                                AppCompatImageView appCompatImageView5 = (AppCompatImageView) ViewBindings.findChildViewById(inflate2, R.id.rate_star_3_image_view);
                                                if (appCompatImageView5 != null) {
                                                    i4 = R.id.rate_star_4_image_view;
                                                    AppCompatImageView appCompatImageView6 = (AppCompatImageView) ViewBindings.findChildViewById(inflate2, R.id.rate_star_4_image_view);
                                                    if (appCompatImageView6 != null) {
                                                        i4 = R.id.rate_star_5_image_view;
                                                        AppCompatImageView appCompatImageView7 = (AppCompatImageView) ViewBindings.findChildViewById(inflate2, R.id.rate_star_5_image_view);
                                                        if (appCompatImageView7 != null) {
                                                            i4 = R.id.serials_layout;
                                                            LinearLayout linearLayout2 = (LinearLayout) ViewBindings.findChildViewById(inflate2, R.id.serials_layout);
                                                            if (linearLayout2 != null) {
                                                                i4 = R.id.serials_recycler;
                                                                RecyclerView recyclerView2 = (RecyclerView) ViewBindings.findChildViewById(inflate2, R.id.serials_recycler);
                                                                if (recyclerView2 != null) {
                                                                    i4 = R.id.store_flag_image;
                                                                    AppCompatImageView appCompatImageView8 = (AppCompatImageView) ViewBindings.findChildViewById(inflate2, R.id.store_flag_image);
                                                                    if (appCompatImageView8 != null) {
                                                                        i4 = R.id.store_layout_linear;
                                                                        LinearLayoutCompat linearLayoutCompat2 = (LinearLayoutCompat) ViewBindings.findChildViewById(inflate2, R.id.store_layout_linear);
                                                                        if (linearLayoutCompat2 != null) {
                                                                            i4 = R.id.store_name_text;
                                                                            AppCompatTextView appCompatTextView6 = (AppCompatTextView) ViewBindings.findChildViewById(inflate2, R.id.store_name_text);
                                                                            if (appCompatTextView6 != null) {
                                                                                i4 = R.id.title_text;
                                                                                AppCompatTextView appCompatTextView7 = (AppCompatTextView) ViewBindings.findChildViewById(inflate2, R.id.title_text);
                                                                                if (appCompatTextView7 != null) {
                                                                                    return new ProductDetailsViewHolder(new ProductDetailsBinding((LinearLayoutCompat) inflate2, appCompatTextView3, appCompatTextView4, linearLayout, recyclerView, appCompatTextView5, appCompatImageView2, frameLayout2, linearLayoutCompat, appCompatImageView3, appCompatImageView4, appCompatImageView5, appCompatImageView6, appCompatImageView7, linearLayout2, recyclerView2, appCompatImageView8, linearLayoutCompat2, appCompatTextView6, appCompatTextView7), this.activity, this.isEditable);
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
        throw new NullPointerException("Missing required view with ID: " + inflate2.getResources().getResourceName(i4));
    }
}
