/*
 * Runs the checkout and payment screens through Robolectric against the rule's server, for one
 * signed-in user with token tok, balance 100 and a cart of two 37.50 cards (75 in all). Most tests
 * launch CheckoutActivity through checkout(), tap a method with choose() and read the priced
 * scanOrder. Others launch a payment screen directly with the intent payment() builds, which
 * charge() can turn into a balance charge. Waits go through holder(), fragment() and app.await,
 * with laidOut() advancing the clock inside each poll so that views get laid out. Results are
 * checked on screen, in each activity's result intent, and in the server's users, carts, cards and
 * orders.
 */
package com.obmeno;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.braintreepayments.api.PayPal;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.obmeno.activities.ChargeHistoryActivity;
import com.obmeno.activities.CheckoutActivity;
import com.obmeno.activities.DetailsChargeActivity;
import com.obmeno.activities.DetailsOrderActivity;
import com.obmeno.activities.PaymentCreditActivity;
import com.obmeno.activities.PaymentStcActivity;
import com.obmeno.activities.PaymentTransferActivity;
import com.obmeno.activities.WebPaymentActivity;
import com.obmeno.models.BankModel;
import com.obmeno.models.OrderInfoModel;
import com.obmeno.models.SavedCreditModel;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;

import app.adapters.SavedCardHolder;
import app.adapters.OrderDetailsViewHolder;
import app.adapters.RadioItemViewHolder;
import app.listeners.WebPaymentClient;
import app.ui.BankTransferSheet;
import app.ui.SavedCreditsFragment;
import app.ui.StcOtpDialog;
import prefs.AppPreferences;

@RunWith(RobolectricTestRunner.class)
public class CheckoutTest {

    /**
     * Supplies the server, launch, rebind, nextStarted and await/advance; JUnit makes a new one
     * for each test.
     */
    @Rule
    public final AppRule app = new AppRule();

    /**
     * The same object is put in the server's users, so the server's balance changes show here: 25
     * after paying 75, 220 after charging 120.
     */
    private JSONObject user;

    /** A signed-in user with 100 in the balance and two cards of 37.50 in the cart. */
    @Before
    public void signIn() throws Exception {
        user = new JSONObject().put("name", "Sara").put("balance", 100.0).put("api_token", "tok");
        app.server.users.put("tok", user);
        // One cart line, card 5, at qty 2 × 37.50 = total_price 75.0, the base of every cart total
        // below.
        app.server.carts.put("tok", new JSONArray().put(new JSONObject().put("card_id", 5).put("name", "Google Play")
                .put("amount", "10 USD").put("price", 37.5)
                .put("cart", new JSONObject().put("qty", 2).put("price", 37.5).put("total_price", 75.0))));
        // The preferences make the app see a signed-in user with token tok, SR as the shown
        // currency, SAR as the currency symbol (the code PayPal gets), and a cart count of 2 that
        // a paid order resets to 0.
        AppPreferences.editor.putBoolean("user_logged_in", true).putString("user_token", "tok")
                .putString("user_currency", "SR").putString("user_currency_symbol", "SAR").putInt("user_cart_items", 2).commit();
    }

    // Job 1: the checkout data, a method, its total, and the order paid from the balance opens with its cards
    // and the gift sent at the gift delivery step.
    @Test
    public void theCartIsPaidFromTheBalanceAndTheOrderOpens() throws Exception {
        // Delivery way 2 and a gift recipient make the order carry the gift details checked on its
        // reloaded page.
        app.server.cart.deliveryWays.put("tok", 2);
        app.server.cart.gifts.put("tok", new JSONArray().put(new JSONObject().put("name", "Omar").put("phone", "+966512345678")));
        CheckoutActivity checkout = checkout(false);
        // Method 5 pays from the balance; 100 covers 75, so the summary shows 75.00 SR and the
        // button reads as pay.
        choose(checkout, 5);
        app.await(() -> checkout.binding.summaryLayout.getVisibility() == View.VISIBLE);
        assertEquals(total(checkout, "75.00 SR"), checkout.totalText.getText().toString());
        assertEquals(checkout.getString(R.string.checkout_submit_pay), checkout.submitButton.getText().toString());

        // Paying from the balance needs no further screen: the order page starts at once and
        // checkout finishes.
        checkout.floatingButton.performClick();
        Intent details = app.nextStarted(checkout);

        assertEquals(DetailsOrderActivity.class.getName(), details.getComponent().getClassName());
        OrderInfoModel order = (OrderInfoModel) details.getSerializableExtra("model");
        assertEquals("75.00", order.getTotalWithFees());
        // The server debits 100 − 75 = 25 and drops the cart, and the stored cart count goes to 0.
        assertEquals(25.0, user.getDouble("balance"), 0.001);
        assertFalse(app.server.carts.containsKey("tok"));
        assertEquals(0, AppPreferences.preferences.getInt("user_cart_items", -1));
        assertTrue(checkout.isFinishing());
        // The order passed in the intent shows its first card's first code.
        DetailsOrderActivity opened = AppRule.launch(DetailsOrderActivity.class, details).get();
        TextView code = ((OrderDetailsViewHolder) holder(opened.findViewById(R.id.cards_recycler_view), 0)).codeText;
        assertEquals(order.getCardsList().get(0).getCodesList().get(0), code.getText().toString());
        // Opening the page by order_id alone makes it fetch the order, which is where the gift
        // name and mobile show.
        DetailsOrderActivity loaded = AppRule.launch(DetailsOrderActivity.class, new Intent(opened, DetailsOrderActivity.class).putExtra("order_id", order.getId())).get();
        app.await(() -> "Omar".equals(loaded.binding.giftNameText.getText().toString()));
        assertEquals("+966512345678", loaded.binding.giftMobileText.getText().toString());
    }

    // Job 2: charging the balance prices the typed amount with the method's fee; PayPal charges it.
    @Test
    public void chargingTheBalancePricesTheTypedAmount() throws Exception {
        // lastRequest is static, so it is cleared first to tell this test's request apart from any
        // earlier one.
        PayPal.lastRequest = null;
        // With the cart removed, a charge_balance checkout shows the 4 preset amounts and the cart
        // header.
        app.server.carts.remove("tok");
        CheckoutActivity checkout = checkout(true);
        assertEquals(4, checkout.amountAdapter.getItemCount());
        assertEquals(View.VISIBLE, checkout.binding.cartHeader.getVisibility());

        // Choosing method 1 before any amount is refused with a toast, and no method is kept.
        choose(checkout, 1);
        assertEquals("يرجى اختيار المبلغ اولاً", ShadowToast.getTextOfLatestToast());
        assertNull(checkout.selectedPayment);

        // With 100 typed, method 1 prices to 103.00, a 3% fee; 200 sent with Done reprices to
        // 206.00.
        checkout.amountInput.setText("100");
        choose(checkout, 1);
        app.await(() -> checkout.scanOrder != null);
        assertEquals(total(checkout, "103.00 SR"), checkout.totalText.getText().toString());

        checkout.amountInput.setText("200");
        checkout.amountInput.onEditorAction(EditorInfo.IME_ACTION_DONE);
        app.await(() -> checkout.scanOrder.getTotal() == 206.0);
        assertEquals(total(checkout, "206.00 SR"), checkout.totalText.getText().toString());
        // Method 1 goes to PayPal with the total including the fee, 206.0, in a Double's string
        // form.
        checkout.floatingButton.performClick();
        app.await(() -> PayPal.lastRequest != null);
        assertEquals("206.0", PayPal.lastRequest.getAmount());
    }

    // Job 2: an amount too long for a number, typed or sent with Done, is no amount.
    @Test
    public void anAmountTooLongForANumberIsNoAmount() throws Exception {
        app.server.carts.remove("tok");
        CheckoutActivity checkout = checkout(true);
        // The amount is read as the text changes: 100 becomes amount 100.
        checkout.amountInput.setText("100");
        assertEquals(100, checkout.amount);

        // 99999999999 has eleven digits, beyond the int range; amount reads 0 both after typing
        // and after Done, and the screen stays open.
        checkout.amountInput.setText("99999999999");
        assertEquals(0, checkout.amount);
        checkout.amountInput.onEditorAction(EditorInfo.IME_ACTION_DONE);
        assertEquals(0, checkout.amount);
        assertFalse(checkout.isFinishing());
    }

    // Job 3: a new card is posted to the gateway's page, saved once paid, and comes back as the order.
    @Test
    public void aCardPaysThroughTheGatewayPage() throws Exception {
        // The gateway is set to approve, so the posted form returns a paid page.
        app.server.checkout.cardGatewayPays = true;
        // Method 4 is the card gateway; an empty saved-card array keeps the saved-cards entry
        // hidden.
        PaymentCreditActivity credit = AppRule.launch(PaymentCreditActivity.class, payment(PaymentCreditActivity.class, 4, new ArrayList<>())).get();
        assertEquals(View.GONE, credit.savedCardsView.getVisibility());
        ((EditText) credit.findViewById(R.id.name_edit)).setText("Sara Ali");
        // The input groups the digits in fours as they are typed.
        credit.cardNumberInput.setText("4111111111111111");
        assertEquals("4111 1111 1111 1111", credit.cardNumberInput.getText().toString());
        ((EditText) credit.findViewById(R.id.month_edit)).setText("12");
        ((EditText) credit.findViewById(R.id.year_edit)).setText("29");
        ((EditText) credit.findViewById(R.id.cvv_edit)).setText("123");
        // Submitting starts the web payment screen, which carries the form and submit_url.
        credit.submitButton.performClick();

        Intent pageIntent = app.nextStarted(credit);
        WebPaymentActivity web = AppRule.launch(WebPaymentActivity.class, pageIntent).get();
        // post() sends the form as the web view would; the body it returns is then handed back
        // through the page's JavaScript interface.
        ShadowWebView page = shadowOf(web.webView);
        String returnBody = post(web);
        ((WebPaymentClient) page.getWebViewClient()).onPageFinished(web.webView, web.paymentInfo.getResponseBackURL());
        // Finishing the page at responseBackURL makes the client load a javascript: URL that
        // passes the body to the HTMLOUT interface, which is the activity itself.
        assertEquals("javascript:HTMLOUT.processHTML(document.body.innerHTML);", page.getLastLoadedUrl());
        ((WebPaymentActivity) page.getJavascriptInterface("HTMLOUT")).processHTML(returnBody);
        app.await(web::isFinishing);

        // The web screen's result is fed to the card screen with receiveResult, and from it the
        // card screen builds the order.
        shadowOf(credit).receiveResult(pageIntent, Activity.RESULT_OK, shadowOf(web).getResultIntent());
        app.await(credit::isFinishing);
        OrderInfoModel order = (OrderInfoModel) shadowOf(credit).getResultIntent().getSerializableExtra("model");
        // Method 4 adds 2.5%: 75 × 1.025 = 76.875, shown as 76.88. The typed card is saved and
        // exactly one order exists.
        assertEquals("76.88", order.getTotalWithFees());
        assertEquals("4111111111111111", app.server.checkout.cards("tok").getJSONObject(0).getString("number"));
        assertEquals(1, app.server.orders.of("tok").length());
    }

    // Job 4: a saved card is deleted from the sheet and from the server.
    @Test
    public void aSavedCardIsDeleted() throws Exception {
        // saveCard returns the server's record, which Gson turns into the screen's saved-card
        // list.
        JSONObject saved = app.server.checkout.saveCard("tok", "Sara Ali", "5105105105105100", "04", "27");
        ArrayList<SavedCreditModel> cards = new Gson().fromJson(new JSONArray().put(saved).toString(),
                new TypeToken<ArrayList<SavedCreditModel>>() { }.getType());
        PaymentCreditActivity credit = AppRule.launch(PaymentCreditActivity.class, payment(PaymentCreditActivity.class, 4, cards)).get();
        // Tapping the saved-cards entry opens the sheet tagged saved_credits.
        credit.savedCardsView.performClick();
        SavedCreditsFragment sheet = (SavedCreditsFragment) fragment(credit, "saved_credits");
        SavedCardHolder row = (SavedCardHolder) holder(sheet.recyclerView, 0);
        // The number shows in groups of four (the first group here) and the expiry as month/year.
        assertEquals("5105", row.number1Text.getText().toString());
        assertEquals("04/27", row.expiresText.getText().toString());

        // Deleting removes the card from the sheet, from the server and from the activity's own
        // list.
        row.deleteImage.performClick();
        app.await(() -> sheet.credits.isEmpty());
        assertEquals(0, app.server.checkout.cards("tok").length());
        assertTrue(credit.savedCards.isEmpty());
    }

    @Test
    public void aRecycledSavedCardRowShowsNoDigitsOfTheCardBefore() throws Exception {
        // The second card has only 8 digits, so it fills two groups and leaves the last two empty.
        app.server.checkout.saveCard("tok", "Sara Ali", "5105105105105100", "04", "27");
        app.server.checkout.saveCard("tok", "Sara Ali", "41111111", "05", "28");
        ArrayList<SavedCreditModel> cards = new Gson().fromJson(app.server.checkout.cards("tok").toString(),
                new TypeToken<ArrayList<SavedCreditModel>>() { }.getType());
        PaymentCreditActivity credit = AppRule.launch(PaymentCreditActivity.class, payment(PaymentCreditActivity.class, 4, cards)).get();
        credit.savedCardsView.performClick();
        SavedCreditsFragment sheet = (SavedCreditsFragment) fragment(credit, "saved_credits");
        SavedCardHolder row = (SavedCardHolder) holder(sheet.recyclerView, 0);
        // Removing the first card and rebinding the holder that showed it puts the 8-digit card in
        // a row that had all four groups filled; groups 3 and 4 must then read empty.
        sheet.credits.remove(0);
        AppRule.rebind(sheet.recyclerView, 0, row);
        assertEquals("4111", row.number1Text.getText().toString());
        assertEquals("1111", row.number2Text.getText().toString());
        assertEquals("", row.number3Text.getText().toString());
        assertEquals("", row.number4Text.getText().toString());
    }

    @Test
    public void aCardTheServerDoesNotHaveStaysAndTheSheetSaysWhy() throws Exception {
        JSONObject saved = app.server.checkout.saveCard("tok", "Sara Ali", "5105105105105100", "04", "27");
        ArrayList<SavedCreditModel> cards = new Gson().fromJson(new JSONArray().put(saved).toString(),
                new TypeToken<ArrayList<SavedCreditModel>>() { }.getType());
        // The server's copy is removed while the screen still lists the card, so the delete is
        // refused.
        app.server.checkout.cards("tok").remove(0);
        PaymentCreditActivity credit = AppRule.launch(PaymentCreditActivity.class, payment(PaymentCreditActivity.class, 4, cards)).get();
        credit.savedCardsView.performClick();
        SavedCreditsFragment sheet = (SavedCreditsFragment) fragment(credit, "saved_credits");
        ((SavedCardHolder) holder(sheet.recyclerView, 0)).deleteImage.performClick();

        // The sheet's own observer says why (ListenerAdapter's default branch), and only it.
        app.await(() -> ShadowToast.shownToastCount() > 0);
        assertEquals(1, ShadowToast.shownToastCount());
        assertEquals("The card was not found", ShadowToast.getTextOfLatestToast());
        // The refused delete leaves the card in the sheet.
        assertEquals(1, sheet.credits.size());
    }

    @Test
    public void aChosenSavedCardIsPaidWith() throws Exception {
        JSONObject saved = app.server.checkout.saveCard("tok", "Sara Ali", "4111111111111111", "04", "27");
        ArrayList<SavedCreditModel> cards = new Gson().fromJson(new JSONArray().put(saved).toString(),
                new TypeToken<ArrayList<SavedCreditModel>>() { }.getType());
        PaymentCreditActivity credit = AppRule.launch(PaymentCreditActivity.class, payment(PaymentCreditActivity.class, 4, cards)).get();
        credit.savedCardsView.performClick();
        SavedCreditsFragment sheet = (SavedCreditsFragment) fragment(credit, "saved_credits");
        ((SavedCardHolder) holder(sheet.recyclerView, 0)).mainLayout.performClick();
        // Tapping the row selects that card on the screen.
        assertEquals(saved.getInt("card_id"), credit.selectedCard.getId());

        // The page model carries the saved card's number, and paying with it leaves the server's
        // card count at 1.
        credit.submitButton.performClick();
        Intent pageIntent = app.nextStarted(credit);
        assertEquals("4111111111111111", ((com.obmeno.models.StsPaymentMethodModel) pageIntent.getSerializableExtra("model")).getCardNumber());
        assertEquals(1, app.server.checkout.cards("tok").length());
    }

    // Job 5: STC Pay sends a code; an empty code warns, the right one pays (here a balance charge).
    @Test
    public void stcPayPaysWithTheCodeSentToTheMobile() throws Exception {
        // Method 14 is STC Pay, here as a balance charge of 120.
        PaymentStcActivity stc = AppRule.launch(PaymentStcActivity.class, charge(payment(PaymentStcActivity.class, 14, new ArrayList<>()), "120")).get();
        ((EditText) stc.findViewById(R.id.mobile_edit)).setText("0500000000");
        // With a mobile number entered, submit asks the server for a code and shows the stc_otp
        // dialog.
        stc.findViewById(R.id.submit_text).performClick();
        StcOtpDialog dialog = (StcOtpDialog) fragment(stc, "stc_otp");

        // An empty code is refused with the field error and not sent.
        dialog.submitText.performClick();
        assertEquals(stc.getString(R.string.stc_otp_warning), dialog.codeEditText.getError().toString());
        // The right code is read from the server's record of this payment, keyed by the screen's
        // paymentId.
        dialog.codeEditText.setText(app.server.checkout.payments.get(stc.paymentId).getString("otp"));
        dialog.submitText.performClick();

        app.await(stc::isFinishing);
        OrderInfoModel order = (OrderInfoModel) shadowOf(stc).getResultIntent().getSerializableExtra("model");
        // Method 14 adds 1%, so 120 gives a 121.20 total, while the balance rises only by the 120
        // charged: 100 → 220.
        assertEquals("121.20", order.getTotalWithFees());
        assertEquals(220.0, user.getDouble("balance"), 0.001);
    }

    // Job 6: a bank is chosen in the sheet and the transfer (here a 75 top-up) waits for its check; the
    // charge is listed with its bank.
    @Test
    public void aBankTransferIsSentToTheChosenBank() throws Exception {
        // The server's bank list, read with Gson, is the array the transfer screen chooses from.
        ArrayList<BankModel> banks = new Gson().fromJson(app.server.checkout.banks.toString(),
                new TypeToken<ArrayList<BankModel>>() { }.getType());
        // Method 2 is the bank transfer, here as a charge of 75.
        PaymentTransferActivity transfer = AppRule.launch(PaymentTransferActivity.class, charge(payment(PaymentTransferActivity.class, 2, banks), "75")).get();
        transfer.bankText.performClick();
        BankTransferSheet sheet = (BankTransferSheet) fragment(transfer, "banks");
        // The second bank in the sheet is chosen, and its name shows on the screen.
        holder(sheet.banksList, 1).itemView.performClick();
        assertEquals("SNB", transfer.bankText.getText().toString());
        transfer.accountNameInput.setText("Sara Ali");
        transfer.findViewById(R.id.submit_text).performClick();

        // The transfer returns at once with an order whose status is PENDING.
        app.await(transfer::isFinishing);
        OrderInfoModel order = (OrderInfoModel) shadowOf(transfer).getResultIntent().getSerializableExtra("model");
        assertEquals("PENDING", order.getStatusModel().getId());
        // The charge history lists the charge; its first row opens details that fetch the charge
        // and show its bank.
        ChargeHistoryActivity history = AppRule.launch(ChargeHistoryActivity.class, new Intent(transfer, ChargeHistoryActivity.class)).get();
        holder(history.findViewById(R.id.recycler_view), 0).itemView.performClick();
        DetailsChargeActivity details = AppRule.launch(DetailsChargeActivity.class, shadowOf(history).getNextStartedActivity()).get();
        app.await(() -> "SNB".equals(details.binding.bankNameText.getText().toString()));
    }

    // Job 7: PayPal gets the total to authorize, rounded to two decimals, and stays unpaid.
    @Test
    public void payPalIsAskedToAuthorizeTheTotal() throws Exception {
        PayPal.lastRequest = null;
        // Qty 1 at 93.99 with method 1's 3% gives 96.8097, which is sent rounded as 96.81.
        app.server.carts.get("tok").getJSONObject(0).put("cart", new JSONObject().put("qty", 1).put("price", 93.99));
        CheckoutActivity checkout = checkout(false);
        choose(checkout, 1);
        app.await(() -> checkout.scanOrder != null);
        checkout.floatingButton.performClick();

        app.await(() -> PayPal.lastRequest != null);
        assertEquals("96.81", PayPal.lastRequest.getAmount());
        // PayPal gets SAR, the saved currency symbol, and the intent authorize; no order is made
        // and checkout stays open.
        assertEquals("SAR", PayPal.lastRequest.getCurrencyCode());
        assertEquals("authorize", PayPal.lastRequest.getIntent());
        assertEquals(0, app.server.orders.of("tok").length());
        assertFalse(checkout.isFinishing());
    }

    @Test
    public void theBalanceMustCoverTheTotal() throws Exception {
        // A balance of 10 cannot cover the 75 total.
        user.put("balance", 10.0);
        CheckoutActivity checkout = checkout(false);
        // choose returns the row position so the row's holder can be checked for the selected text
        // color.
        int wallet = choose(checkout, 5);
        app.await(() -> checkout.scanOrder != null);
        RadioItemViewHolder chosen = (RadioItemViewHolder) holder(checkout.findViewById(R.id.methods_recycler), wallet);
        assertEquals(checkout.getColor(R.color.settingsSelectedTextColor), chosen.title.getCurrentTextColor());
        checkout.floatingButton.performClick();

        // Paying is refused with a toast, the screen stays open and the cart remains.
        app.await(() -> "Your balance is not enough".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(checkout.isFinishing());
        assertTrue(app.server.carts.containsKey("tok"));
    }

    @Test
    public void theCouponIsTakenOffTheTotalAndABadOneRefused() throws Exception {
        // SAVE10 takes 10% off: 75 − 7.50 = 67.50.
        CheckoutActivity checkout = checkout(false, "SAVE10");
        choose(checkout, 5);
        app.await(() -> checkout.scanOrder != null);
        assertEquals(total(checkout, "67.50 SR"), checkout.totalText.getText().toString());

        // A second checkout with NOPE is refused when the method is priced, which leaves scanOrder
        // null.
        CheckoutActivity other = checkout(false, "NOPE");
        choose(other, 5);
        app.await(() -> "The coupon is not valid".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(other.scanOrder);
    }

    @Test
    public void aDeclinedCardCreatesNoOrder() throws Exception {
        PaymentCreditActivity credit = AppRule.launch(PaymentCreditActivity.class, payment(PaymentCreditActivity.class, 4, new ArrayList<>())).get();
        // An empty form is refused before any page starts.
        credit.submitButton.performClick();
        assertEquals(credit.getString(R.string.payment_credit_warning), ShadowToast.getTextOfLatestToast());

        ((EditText) credit.findViewById(R.id.name_edit)).setText("Sara Ali");
        credit.cardNumberInput.setText("4111111111111111");
        ((EditText) credit.findViewById(R.id.month_edit)).setText("12");
        ((EditText) credit.findViewById(R.id.year_edit)).setText("29");
        ((EditText) credit.findViewById(R.id.cvv_edit)).setText("123");
        credit.submitButton.performClick();
        Intent pageIntent = app.nextStarted(credit);
        // Here cardGatewayPays is not set; the form is posted and no card is saved.
        post(AppRule.launch(WebPaymentActivity.class, pageIntent).get());
        assertEquals(0, app.server.checkout.cards("tok").length());
        // A result with empty html is treated as an unpaid return: a toast, no order, and the
        // screen stays open.
        shadowOf(credit).receiveResult(pageIntent, Activity.RESULT_OK, new Intent().putExtra("html", ""));

        app.await(() -> "The payment was not completed".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(credit.isFinishing());
        assertEquals(0, app.server.orders.of("tok").length());
    }

    @Test
    public void aWrongStcCodeIsRefused() throws Exception {
        PaymentStcActivity stc = AppRule.launch(PaymentStcActivity.class, payment(PaymentStcActivity.class, 14, new ArrayList<>())).get();
        stc.findViewById(R.id.submit_text).performClick();
        // Submitting with no mobile sets the field error.
        assertEquals(stc.getString(R.string.payment_stc_warning), stc.mobileInput.getError().toString());
        stc.mobileInput.setText("0500000000");
        stc.findViewById(R.id.submit_text).performClick();
        // paymentId becoming set means the server issued a code for this payment.
        app.await(() -> stc.paymentId != null);

        // Passes the code wrong straight to the screen's onItemClick, bypassing the dialog; it is
        // refused by toast and the screen stays open.
        stc.onItemClick("wrong");
        app.await(() -> "The code is not right".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(stc.isFinishing());
    }

    /** The total line as the summary shows it. */
    private static String total(CheckoutActivity checkout, String price) {
        // cart_total is a format string with one slot, filled with the price text, e.g. 75.00 SR.
        return String.format(checkout.getString(R.string.cart_total), price);
    }

    private CheckoutActivity checkout(boolean charge) {
        // No coupon means an empty coupon_code.
        return checkout(charge, "");
    }

    private CheckoutActivity checkout(boolean charge, String coupon) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CheckoutActivity.class)
                .putExtra("charge_balance", charge).putExtra("coupon_code", coupon);
        CheckoutActivity checkout = AppRule.launch(CheckoutActivity.class, intent).get();
        // Ready means laid out, checkout data loaded and the pay button shown; choose() needs the
        // methods list bound by then.
        app.await(() -> laidOut() && checkout.checkout != null && checkout.floatingButton.getVisibility() == View.VISIBLE);
        return checkout;
    }

    /** Taps the radio button of the payment method with this id. */
    private int choose(CheckoutActivity checkout, int methodId) {
        RecyclerView methods = checkout.findViewById(R.id.methods_recycler);
        // Looks the method up by id in the adapter's list, since the row order comes from the
        // server; holder() waits for the row to be laid out before its radio is clicked.
        for (int i = 0; i < checkout.paymentAdapter.paymentMethods.size(); i++) {
            if (checkout.paymentAdapter.paymentMethods.get(i).getId() == methodId) {
                ((RadioItemViewHolder) holder(methods, i)).radioButton.performClick();
                return i;
            }
        }
        // A missing method fails the test at once rather than tapping a wrong row.
        throw new AssertionError("no method " + methodId);
    }

    /** The intent CheckoutActivity gives a payment screen, for the cart and this method. */
    private Intent payment(Class<?> screen, int methodId, ArrayList<?> array) {
        // The params map carries payment_method_id as a string; array holds saved cards for the
        // card screen or banks for the transfer screen.
        HashMap<String, String> params = new HashMap<>();
        params.put("payment_method_id", String.valueOf(methodId));
        return new Intent(RuntimeEnvironment.getApplication(), screen).putExtra("charge_balance", false)
                .putExtra("params", params).putExtra("array", array);
    }

    /** The payment screen's intent, made a balance charge of this amount. */
    private static Intent charge(Intent intent, String amount) {
        ((HashMap<String, String>) intent.getSerializableExtra("params")).put("amount", amount);
        // Puts amount into the params read back from the extra and sets charge_balance, e.g. 120
        // for STC or 75 for the transfer.
        return intent.putExtra("charge_balance", true);
    }

    private RecyclerView.ViewHolder holder(RecyclerView list, int position) {
        // A one-element array lets the lambda hand the found holder out.
        RecyclerView.ViewHolder[] holder = new RecyclerView.ViewHolder[1];
        // Each poll first advances the clock 50 ms and then looks the holder up; the assignment
        // inside the condition keeps the last lookup.
        app.await(() -> laidOut() && (holder[0] = list.findViewHolderForAdapterPosition(position)) != null);
        return holder[0];
    }

    private androidx.fragment.app.Fragment fragment(AppCompatActivity activity, String tag) {
        androidx.fragment.app.Fragment[] found = new androidx.fragment.app.Fragment[1];
        // Waits for the fragment's view as well as the fragment, since the tests read its views
        // right afterwards.
        app.await(() -> laidOut() && (found[0] = activity.getSupportFragmentManager().findFragmentByTag(tag)) != null
                && found[0].getView() != null);
        return found[0];
    }

    /** Lets the looper's clock run to the next frames, so views get laid out. */
    private boolean laidOut() {
        // Always true: it is called inside await conditions only to advance the clock on each
        // poll.
        app.advance(50);
        return true;
    }

    /** Posts the screen's form to the gateway's page as the web view would, following its return. */
    private static String post(WebPaymentActivity web) throws Exception {
        // submit_url is the gateway address from the intent, and the request body is the screen's
        // form bytes.
        HttpURLConnection http = (HttpURLConnection) new URL(web.getIntent().getStringExtra("submit_url")).openConnection();
        http.setDoOutput(true);
        http.getOutputStream().write(web.form);
        try (InputStream in = http.getInputStream()) {
            // The final page's HTML, later passed to processHTML as the web view's body content
            // would be.
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }
}
