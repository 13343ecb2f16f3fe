/*
 * Runs checkout through ScanChargeApi's scanService. onCreate asks for the checkout data with the
 * charge_balance flag, and the shared observers take each LiveData apart by index. Public fields
 * such as selectedPayment, amount, checkout, scanOrder and smsReceipt are the state that those
 * listeners, the item click and onClick share. onClick needs a chosen method and a priced
 * scanOrder first. It then either sends a request here or hands orderParams to a payment screen,
 * whose result comes back through onActivityResult.
 */
package com.obmeno.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.obmeno.R;
import com.obmeno.models.CheckoutModel;
import com.obmeno.models.OrderInfoModel;
import com.obmeno.models.PaymentMethodModel;
import com.obmeno.models.ScanOrderModel;

import java.util.ArrayList;
import java.util.HashMap;

import app.adapters2.AmountAdapter;
import app.adapters2.PaymentMethodAdapter;
import app.base.BaseActivity;
import app.listeners.CheckoutAmountWatcher;
import app.listeners.CheckoutEditorActionListener;
import app.listeners.CheckoutLayoutListener;
import app.listeners.CheckoutOrderObserver;
import app.listeners.CheckoutResultObserver;
import app.listeners.ItemClickListener;
import app.network.api.ScanChargeApi;
import app.viewmodel.CheckoutViewModel;

/**
 * Pays for the cart, or charges the balance when opened with charge_balance (chargeBalance: the preset
 * amounts and the amount field show). The checkout data (34) lists the methods; a method or an
 * amount asks the server for the total (33); submit pays by the chosen method: PayPal (1) through
 * the token (35), a bank transfer (2), a card (4, 11) or STC Pay (14) on their own screens, any
 * other method (the balance, 5) by creating the order (32) here.
 */
public class CheckoutActivity extends BaseActivity implements View.OnClickListener,
        CompoundButton.OnCheckedChangeListener, ItemClickListener {

    /** The payment screens' results come back under this request code. */
    public static final int REQUEST_CODE = 3;

    /** The views the observers show or hide. */
    public static class Binding {
        public View cartHeader, summaryLayout, noticeText, noticeView;
    }

    public Binding binding = new Binding();
    /**
     * Read once from the intent. It controls whether the amount field shows, which mode the method
     * adapter runs in, the charge_balance parameter, and which URL orderUrl picks.
     */
    public boolean chargeBalance;
    public String couponCode;
    public EditText amountInput;
    /**
     * Zero means no amount, and orderParams then leaves it out; for example, 50 is sent as
     * "amount"="50".
     */
    public int amount;
    public RecyclerView amountsView;
    public AmountAdapter amountAdapter;
    public PaymentMethodAdapter paymentAdapter;
    /**
     * Null until a method is clicked in the list; onClick refuses to submit while it is null.
     */
    public PaymentMethodModel selectedPayment;
    public ScanChargeApi viewModel;
    public CheckoutModel checkout;
    /**
     * onClick checks that this is non-null, and openPayment reads its total.
     */
    public ScanOrderModel scanOrder;
    public CardView floatingButton;
    public TextView submitButton, totalText;
    public CompoundButton smsCheckBox;
    /**
     * Kept by onCheckedChanged and sent as sms_receipt "1" or "0".
     */
    public boolean smsReceipt;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_checkout);
        chargeBalance = getIntent().getBooleanExtra("charge_balance", false);
        couponCode = getIntent().getStringExtra("coupon_code");
        binding.cartHeader = findViewById(R.id.cart_header_text);
        binding.summaryLayout = findViewById(R.id.summary_layout);
        binding.noticeText = findViewById(R.id.notice_text);
        binding.noticeView = findViewById(R.id.notice_view);
        amountInput = findViewById(R.id.amount_edit);
        amountsView = findViewById(R.id.amounts_recycler);
        totalText = findViewById(R.id.total_text);
        smsCheckBox = findViewById(R.id.sms_check_box);
        floatingButton = findViewById(R.id.submit_card);
        submitButton = findViewById(R.id.submit_text);

        amountInput.setVisibility(chargeBalance ? View.VISIBLE : View.GONE);
        amountInput.addTextChangedListener(new CheckoutAmountWatcher(this));
        amountInput.setOnEditorActionListener(new CheckoutEditorActionListener(this));
        amountAdapter = new AmountAdapter(this);
        amountsView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        amountsView.setAdapter(amountAdapter);
        paymentAdapter = new PaymentMethodAdapter(this, chargeBalance);
        RecyclerView methods = findViewById(R.id.methods_recycler);
        methods.setLayoutManager(new LinearLayoutManager(this));
        methods.setAdapter(paymentAdapter);
        floatingButton.getViewTreeObserver().addOnGlobalLayoutListener(new CheckoutLayoutListener(this));

        viewModel = new ViewModelProvider(this).get(ScanChargeApi.class);
        CheckoutViewModel service = viewModel.scanService;
        // The index chooses which value the shared observer handles. Both error streams use 2, so
        // server errors and payment errors are shown the same way.
        service.checkout.observe(this, new CheckoutResultObserver(this, 0));
        service.paymentToken.observe(this, new CheckoutResultObserver(this, 1));
        service.errorMessage.observe(this, new CheckoutResultObserver(this, 2));
        service.paymentError.observe(this, new CheckoutResultObserver(this, 2));
        service.scanOrder.observe(this, new CheckoutOrderObserver(this, 0));
        service.orderInfo.observe(this, new CheckoutOrderObserver(this, 1));

        // The callback is set before request 34 goes out, so its reply lands in service.checkout.
        dataRequest.request.callback = service;
        HashMap<String, String> params = new HashMap<>();
        params.put("charge_balance", chargeBalance ? "1" : "0");
        dataRequest.sendRequest(34, false, "order/checkout_data", params);
    }

    /** A payment method was chosen in the list: the server prices it. */
    @Override
    public void onItemClick(Object item) {
        selectedPayment = (PaymentMethodModel) item;
        // Every click prices again with the current amount, chargeBalance and couponCode, so the
        // total always matches the method chosen last.
        viewModel.scanCharge(dataRequest, selectedPayment.getId(), amount, chargeBalance, couponCode);
    }

    @Override
    public void onCheckedChanged(CompoundButton button, boolean checked) {
        smsReceipt = checked;
    }

    /** The floating submit button. */
    @Override
    public void onClick(View v) {
        // Both a chosen method and a priced order are required; otherwise only a warning shows and
        // nothing is sent.
        if (selectedPayment == null || scanOrder == null) {
            util.Messages.showWarning(this, getString(R.string.checkout_method_warning));
            return;
        }
        // The callback is pointed at scanService again before sending, so replies to 35 or 32
        // reach its LiveData even if the callback was changed after onCreate.
        dataRequest.request.callback = viewModel.scanService;
        switch (selectedPayment.getId()) {
            case 1:
                // PayPal gets charge_balance in addition to the order fields, because orderParams
                // itself never includes it.
                HashMap<String, String> payment = orderParams();
                payment.put("charge_balance", chargeBalance ? "1" : "0");
                dataRequest.sendRequest(35, true, "payment/paypal_token", payment);
                break;
            case 2:
                // Each list is copied into an ArrayList so it can be put into the intent as a
                // Serializable extra under "array".
                openPayment(PaymentTransferActivity.class, new ArrayList<>(checkout.getBanksList()));
                break;
            case 4:
            case 11:
                openPayment(PaymentCreditActivity.class, new ArrayList<>(checkout.getSavedCreditsList()));
                break;
            case 14:
                // STC Pay gets an empty list, since it needs neither banks nor saved cards.
                openPayment(PaymentStcActivity.class, new ArrayList<>());
                break;
            default:
                // Every other method id, for example 5, creates the order here at the URL that
                // orderUrl picks.
                dataRequest.sendRequest(32, true, orderUrl(chargeBalance), orderParams());
        }
    }

    /** The payment screens hand back the order they paid for (Navigator.returnResult). */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the payment screens' code, with RESULT_OK and a "model" extra, is handled. The
        // returned order then goes through the same handling as a value arriving on
        // service.orderInfo.
        if (requestCode == REQUEST_CODE && resultCode == RESULT_OK && data.getSerializableExtra("model") != null) {
            new CheckoutOrderObserver(this, 1).onChanged((OrderInfoModel) data.getSerializableExtra("model"));
        }
    }

    /** What creating the order sends: the method, the amount, the coupon and the SMS receipt. */
    public HashMap<String, String> orderParams() {
        HashMap<String, String> params = new HashMap<>();
        params.put("payment_method_id", String.valueOf(selectedPayment.getId()));
        // Zero leaves the amount out; 100 is sent as "100".
        if (amount != 0) {
            params.put("amount", String.valueOf(amount));
        }
        // A null or empty coupon is left out, not sent as an empty value.
        if (couponCode != null && !couponCode.isEmpty()) {
            params.put("coupon_code", couponCode);
        }
        params.put("sms_receipt", smsReceipt ? "1" : "0");
        return params;
    }

    /**
     * true gives charge_balance/step/create; false gives order/create.
     */
    public static String orderUrl(boolean charge) {
        return charge ? "charge_balance/step/create" : "order/create";
    }

    /** Starts a payment screen for its result, with its list (banks or saved cards) as "array". */
    private void openPayment(Class<?> screen, ArrayList<?> array) {
        // The intent carries everything the payment screen needs from here: the list, the flag,
        // the same parameters orderParams builds, and scanOrder's total.
        Intent intent = new Intent(this, screen)
                .putExtra("array", array)
                .putExtra("charge_balance", chargeBalance)
                .putExtra("params", orderParams())
                .putExtra("total", scanOrder.getTotal());
        startActivityForResult(intent, REQUEST_CODE);
    }
}
