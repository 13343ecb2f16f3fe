/*
 * Shows one order's details, filled in one of two ways. If an OrderInfoModel comes as extra
 * "model", the views are filled from it at once, and a positive timer starts an
 * OrderCountdownTimer. Otherwise the order id is read, and a PurchaseApi view model sends the
 * detail request; its order LiveData feeds ListenerAdapter case 5. Binding looks up the layout's
 * views once, after setContentView. onDestroy cancels the timer, and a saved rating resends the
 * detail request.
 */
package com.obmeno.activities;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.obmeno.R;
import com.obmeno.models.OrderInfoModel;
import com.obmeno.models.OrderModel;

import java.util.Locale;

import app.adapters2.OrderDetailsAdapter;
import app.base.BaseActivity;
import app.listeners.ListenerAdapter;
import app.listeners.OrderCountdownTimer;
import app.network.api.PurchaseApi;
import callbacks.RatingListener;

/**
 * One order: its number, method, date, total, status, gift, fees and VAT and its cards. Opened
 * with "order_id" (loaded from purchase/detail) or, right after checkout, with the new order's
 * "model"; a pending new order counts down and then reloads.
 */
public class DetailsOrderActivity extends BaseActivity implements RatingListener, View.OnClickListener {

    /**
     * Built after setContentView, because its constructor looks every view up by id in the
     * inflated layout.
     */
    public Binding binding;
    /**
     * Set only on the loading-by-id path; the checkout path returns before it is created.
     */
    public PurchaseApi viewModel;
    /**
     * onClick reads the invoice URL from this, but this class never assigns it, so whatever sets
     * it must do so before the invoice view is tapped.
     */
    public OrderModel order;
    public OrderInfoModel orderInfo;
    public OrderDetailsAdapter cardsAdapter;
    public View invoiceButton;
    /**
     * Created only for a pending checkout order and null otherwise, hence the null check in
     * onDestroy.
     */
    public OrderCountdownTimer timer;
    public int orderId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_details_order);
        binding = new Binding(this);
        invoiceButton = findViewById(R.id.invoice_text_view);
        invoiceButton.setOnClickListener(this);
        RecyclerView cardsList = findViewById(R.id.cards_recycler_view);
        cardsList.setLayoutManager(new LinearLayoutManager(this));
        // getSerializableExtra gives null when no "model" extra was passed, which selects the
        // loading path further down.
        orderInfo = (OrderInfoModel) getIntent().getSerializableExtra("model");
        if (orderInfo != null) {
            // The order just made at checkout: shown as handed, its cards with their codes.
            orderId = orderInfo.getId();
            // Formatted with Locale.ENGLISH, so the id's digits do not follow the device locale.
            binding.orderIdText.setText(String.format(Locale.ENGLISH, getString(R.string.order_details_id), orderId));
            binding.paymentMethodText.setText(orderInfo.getPaymentMethodModel().getName());
            binding.dateText.setText(orderInfo.getCreatedAt());
            binding.totalText.setText(orderInfo.getTotalWithFees());
            // A timer of zero or less counts as finished: timer 0 takes the finished colour, timer
            // 30 the pending one.
            showStatus(orderInfo.getTimer() <= 0, orderInfo.getStatusModel().getName(), binding.statusText);
            cardsAdapter = new OrderDetailsAdapter(this, orderInfo.getCardsList());
            cardsList.setAdapter(cardsAdapter);
            // The content comes complete from the extra, so the loader is hidden at once instead
            // of waiting for a reply.
            binding.loadingView.setVisibility(View.GONE);
            binding.contentLayout.setVisibility(View.VISIBLE);
            if (orderInfo.getTimer() > 0) {
                binding.timerText.setVisibility(View.VISIBLE);
                // The timer value is scaled by 1000, so 30 becomes 30000, with a step of 1000; the
                // L suffix makes the product a long, so large values cannot overflow int.
                timer = new OrderCountdownTimer(this, orderInfo.getTimer() * 1000L, 1000);
                timer.start();
            }
            // Returning here skips the view model, so nothing is requested for an order handed
            // over at checkout.
            return;
        }
        // A missing extra gives id 0.
        orderId = getIntent().getIntExtra("order_id", 0);
        // Built without a card list, unlike the checkout path, which passes the cards straight in.
        cardsAdapter = new OrderDetailsAdapter(this);
        cardsList.setAdapter(cardsAdapter);
        viewModel = new ViewModelProvider(this).get(PurchaseApi.class);
        // The observer is registered before the request is sent, so the reply's value reaches
        // ListenerAdapter case 5.
        viewModel.purchaseService.order.observe(this, new ListenerAdapter(this, 5));
        viewModel.showPurchaseDetail(dataRequest, false, orderId);
    }

    @Override
    protected void onDestroy() {
        if (timer != null) {
            // Cancelling keeps the countdown from ticking, or reloading, after the activity is
            // gone.
            timer.cancel();
        }
        super.onDestroy();
    }

    /** A finished order's status shows in the finished colour, any other in the pending one. */
    public void showStatus(boolean finished, String name, TextView view) {
        view.setText(name);
        view.setTextColor(ContextCompat.getColor(this, finished ? R.color.orderStatusFinished : R.color.orderStatusPending));
    }

    /**
     * A rating was saved: the order is loaded again to show it, on a fresh task with a loader of
     * its own, since the one that carried the rating takes its loader down once its reply is
     * handled.
     */
    @Override
    public void onRatingAdded() {
        dataRequest.attach(this);
        viewModel.showPurchaseDetail(dataRequest, true, orderId);
    }

    @Override
    public void onClick(View view) {
        // The only view with this listener is the invoice view, so every click opens the order's
        // invoice URL in the browser.
        navigator.openBrowser(order.getInvoiceUrl());
    }

    /** The views of activity_details_order. */
    public static final class Binding {
        public final TextView orderIdText, paymentMethodText, dateText, totalText, statusText,
                giftTitleText, giftNameText, giftMobileText, giftMessageText, vatText, feesText, timerText;
        public final View giftDivider, giftNameLayout, giftMobileLayout, giftMessageLayout, vatLayout,
                feesLayout, loadingView, contentLayout;

        /**
         * Each field is found in the activity's current content view, so this must run after
         * setContentView; an id missing from the layout leaves its field null.
         */
        public Binding(BaseActivity activity) {
            orderIdText = activity.findViewById(R.id.order_id_text_view);
            paymentMethodText = activity.findViewById(R.id.payment_method_text_view);
            dateText = activity.findViewById(R.id.date_text_view);
            totalText = activity.findViewById(R.id.total_text_view);
            statusText = activity.findViewById(R.id.status_text_view);
            giftTitleText = activity.findViewById(R.id.gift_title_text_view);
            giftNameText = activity.findViewById(R.id.gift_name_text_view);
            giftMobileText = activity.findViewById(R.id.gift_mobile_text_view);
            giftMessageText = activity.findViewById(R.id.gift_message_text_view);
            vatText = activity.findViewById(R.id.vat_text_view);
            feesText = activity.findViewById(R.id.fees_text_view);
            timerText = activity.findViewById(R.id.timer_text_view);
            giftDivider = activity.findViewById(R.id.gift_divider_view);
            giftNameLayout = activity.findViewById(R.id.gift_name_layout);
            giftMobileLayout = activity.findViewById(R.id.gift_mobile_layout);
            giftMessageLayout = activity.findViewById(R.id.gift_message_layout);
            vatLayout = activity.findViewById(R.id.vat_layout);
            feesLayout = activity.findViewById(R.id.fees_layout);
            loadingView = activity.findViewById(R.id.loading_view);
            contentLayout = activity.findViewById(R.id.content_layout);
        }
    }
}
