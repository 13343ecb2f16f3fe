/*
 * Exercises the cart tab and the gift-delivery form under Robolectric, with app.server.cart as the
 * server whose state each test seeds and later reads back. signIn stores the login flag and token
 * and registers two cards. inCart adds quantities by calling the cart operation directly. openCart
 * launches the main screen, switches to the cart tab and waits for the first reply, so cart tests
 * start from a bound list. Gift tests skip the cart and build their own intent in openGiftForm.
 * Replies arrive asynchronously, so assertions follow app.await on the state they depend on.
 */
package com.obmeno;

import static com.obmeno.AppRule.layout;
import static com.obmeno.AppRule.row;
import static com.obmeno.AppRule.text;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.obmeno.activities.CheckoutActivity;
import com.obmeno.activities.GiftDeliveryActivity;
import com.obmeno.activities.MainActivity;
import com.obmeno.models.AppModel;
import com.obmeno.models.DeliveryModel;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import app.ui.CartFragment;
import prefs.AppPreferences;

@RunWith(RobolectricTestRunner.class)
public class CartTest {

    /**
     * The same token is written to the preferences and passed to the server, so server-side
     * quantities and gifts keyed by it are the ones the signed-in app sees.
     */
    private static final String TOKEN = "cart-user";

    /**
     * The rule supplies the server, await, nextStarted and the launch helpers used below; as a
     * JUnit rule it wraps each test including signIn, so the server exists before cards are
     * registered.
     */
    @Rule
    public final AppRule app = new AppRule();

    @Before
    public void signIn() throws Exception {
        // Robolectric does not start the manifest's content providers: Picasso's gives it its context.
        AppPreferences.editor.putBoolean("user_logged_in", true).putString("user_token", TOKEN).commit();
        // Every total asserted below derives from these two prices: card 1 costs 50 and card 2
        // costs 20, so two of card 1 plus one of card 2 gives 120.
        app.server.cart.card(1, "iTunes", "50", 50.0);
        app.server.cart.card(2, "PlayStation", "20", 20.0);
    }

    /** Puts count of the card in the user's cart, as the shop's add button does. */
    private void inCart(int cardId, int count) throws Exception {
        for (int i = 0; i < count; i++) {
            // Each pass sends one increment as TOKEN, so a count of 2 leaves quantity 2 on the
            // server and a count of 0 sends nothing.
            app.server.cart.answer("cart/operation", java.util.Map.of("card_id", String.valueOf(cardId), "type", "increment"), TOKEN);
        }
    }

    /** The cart tab of the main screen, once its first reply is shown. */
    private CartFragment openCart() {
        MainActivity main = AppRule.launch(MainActivity.class, null).get();
        main.findViewById(R.id.main_cart_text).performClick();
        // The tab switch is asynchronous; the cast on the next line only holds once this await has
        // seen a CartFragment in main_container.
        app.await(() -> main.getSupportFragmentManager().findFragmentById(R.id.main_container) instanceof CartFragment);
        CartFragment cart = (CartFragment) main.getSupportFragmentManager().findFragmentById(R.id.main_container);
        // The card list stays null until the first reply is applied, and the empty-cart tests rely
        // on it becoming non-null even when the cart has no cards.
        app.await(() -> cart.cart.getCardsList() != null);
        // Forcing a layout binds the rows so that row(list, n) can reach views by position.
        layout(cart.cartItemsList);
        return cart;
    }

    @Test
    public void theCartShowsItsLinesTotalBreakdownAndCount() throws Exception {
        inCart(1, 2);
        inCart(2, 1);
        CartFragment cart = openCart();

        assertEquals(View.VISIBLE, cart.cartItemsList.getVisibility());
        // The adapter holds one row per card line plus one footer row: two lines plus the footer
        // give 3, and the footer at position 2 carries the price details.
        assertEquals(3, cart.cartAdapter.getItemCount());
        assertEquals("iTunes 50", text(row(cart.cartItemsList, 0), R.id.title_text_view));
        assertEquals("2", text(row(cart.cartItemsList, 0), R.id.quantity_text_view));
        // The total is 2 × 50 + 1 × 20 = 120.
        assertTrue(cart.totalTextView.getText().toString().contains("120.00"));
        RecyclerView details = row(cart.cartItemsList, 2).findViewById(R.id.details_list_recycler);
        layout(details);
        assertEquals("Subtotal", text(details.findViewHolderForAdapterPosition(0).itemView, R.id.label_text_view));
        // The badge counts units, not lines: 2 + 1 = 3.
        assertEquals(3, AppModel.getInstance().getUserCartItems());
        assertEquals("3", text(cart.getActivity().findViewById(android.R.id.content), R.id.cart_count_text));
    }

    @Test
    public void anEmptyCartShowsItsEmptyState() {
        CartFragment cart = openCart();

        // With no cards the list is hidden and the empty-state view shows the cart_empty text
        // instead.
        assertEquals(View.GONE, cart.cartItemsList.getVisibility());
        assertEquals(cart.getString(R.string.cart_empty), text(cart.getView(), R.id.view_other_title_text));
    }

    @Test
    public void plusMinusAndDeleteChangeTheLineOnTheServerAndOnScreen() throws Exception {
        inCart(1, 1);
        inCart(2, 1);
        CartFragment cart = openCart();

        row(cart.cartItemsList, 0).findViewById(R.id.quantity_plus_image_view).performClick();
        // Plus on row 0 takes card 1 from 1 to 2, so the total becomes 2 × 50 + 20 = 120 once the
        // server replies.
        app.await(() -> cart.cart.getTotal() == 120.0);
        assertEquals(2, app.server.cart.quantity(TOKEN, 1));
        assertEquals("2", text(row(cart.cartItemsList, 0), R.id.quantity_text_view));
        assertEquals("3", text(cart.getActivity().findViewById(android.R.id.content), R.id.cart_count_text));

        row(cart.cartItemsList, 0).findViewById(R.id.quantity_minus_image_view).performClick();
        // Minus takes card 1 back to 1: 50 + 20 = 70.
        app.await(() -> cart.cart.getTotal() == 70.0);
        assertEquals(1, app.server.cart.quantity(TOKEN, 1));

        // Row 1 is card 2's line; deleting it leaves one line, so the adapter shows that line plus
        // the footer, 2 rows.
        row(cart.cartItemsList, 1).findViewById(R.id.delete_image_view).performClick();
        app.await(() -> cart.cart.getCardsList().size() == 1);
        assertEquals(0, app.server.cart.quantity(TOKEN, 2));
        assertEquals(2, cart.cartAdapter.getItemCount());
    }

    @Test
    public void eachQuantityChangeRedrawsTheListNoMoreOftenThanTheOneBefore() throws Exception {
        inCart(1, 1);
        CartFragment cart = openCart();
        int[] redraws = new int[1];
        cart.cartAdapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                redraws[0]++;
            }
        });
        // Only the second and third taps are compared, so the first tap's redraw count is left
        // free.
        int[] perTap = new int[3];
        for (int tap = 0; tap < 3; tap++) {
            // Quantity starts at 1 and each tap adds one 50 card, so the awaited totals are 100,
            // 150 and 200.
            double total = 50.0 * (tap + 2);
            // Resetting before each tap keeps every count to the redraws that tap caused.
            redraws[0] = 0;
            row(cart.cartItemsList, 0).findViewById(R.id.quantity_plus_image_view).performClick();
            app.await(() -> cart.cart.getTotal() == total);
            perTap[tap] = redraws[0];
        }
        assertEquals(perTap[1], perTap[2]);
    }

    @Test
    public void aValidCouponIsAppliedToTheCart() throws Exception {
        inCart(1, 2);
        CartFragment cart = openCart();
        View footer = row(cart.cartItemsList, 1);

        ((EditText) footer.findViewById(R.id.coupon_edit_text)).setText(" SAVE10 ");
        // The add button is expected at full opacity once the field holds text.
        assertEquals(1f, footer.findViewById(R.id.coupon_add_image_view).getAlpha(), 0f);
        footer.findViewById(R.id.coupon_add_image_view).performClick();
        // Applying the coupon takes the total from 2 × 50 = 100 down to 90.
        app.await(() -> cart.cart.getTotal() == 90.0);

        assertEquals("SAVE10", cart.couponCode);
        assertTrue(cart.totalTextView.getText().toString().contains("90.00"));
    }

    @Test
    public void aBlankCouponWarnsOnTheFieldAndAnInvalidOneIsDropped() throws Exception {
        inCart(1, 1);
        CartFragment cart = openCart();
        View footer = row(cart.cartItemsList, 1);
        EditText coupon = footer.findViewById(R.id.coupon_edit_text);

        coupon.setText("   ");
        footer.findViewById(R.id.coupon_add_image_view).performClick();
        // A whitespace-only code counts as blank: the warning goes on the field and couponCode
        // stays empty.
        assertEquals(cart.getString(R.string.checkout_coupon_warning), coupon.getError().toString());
        assertEquals("", cart.couponCode);

        coupon.setText("NOPE");
        footer.findViewById(R.id.coupon_add_image_view).performClick();
        // An unknown code is shown as a toast and then cleared from couponCode, leaving the total
        // at 50.
        app.await(() -> "The coupon is not valid".equals(ShadowToast.getTextOfLatestToast()));
        app.await(() -> cart.couponCode.isEmpty());
        assertEquals(50.0, cart.cart.getTotal(), 0);
    }

    @Test
    public void giftDeliveryOpensTheGiftFormWithTheCartsTotalCouponAndChoices() throws Exception {
        inCart(1, 2);
        CartFragment cart = openCart();
        View footer = row(cart.cartItemsList, 1);

        // Choosing gift delivery changes the checkout button's label before anything is submitted.
        footer.findViewById(R.id.delivery_gift_radio_button).performClick();
        assertEquals(cart.getString(R.string.cart_submit_delivery), cart.checkoutButton.getText().toString());
        cart.checkoutButton.performClick();
        Intent next = app.nextStarted(cart.getActivity());

        assertEquals(GiftDeliveryActivity.class.getName(), next.getComponent().getClassName());
        // The form receives the cart total of 100 and an empty coupon, since none was applied in
        // this test.
        assertEquals(100.0, next.getDoubleExtra("total", 0), 0);
        assertEquals("", next.getStringExtra("coupon_code"));
        assertEquals(2, ((DeliveryModel) next.getSerializableExtra("model")).getDesigns().size());
        // The server records the chosen delivery way per token: 2 here for gift, 1 in the next
        // test for the other way.
        assertEquals(2, (int) app.server.cart.deliveryWays.get(TOKEN));
    }

    @Test
    public void theOtherWayGoesToCheckoutAndAnEmptyCartIsRefused() throws Exception {
        // Checkout on an empty cart is refused with a toast; the same fragment is then reused once
        // the cart has content.
        CartFragment empty = openCart();
        empty.checkoutButton.performClick();
        app.await(() -> "Your cart is empty".equals(ShadowToast.getTextOfLatestToast()));

        inCart(2, 1);
        // Card 2 was added on the server after the cart opened, so onRefresh is needed to fetch
        // it.
        empty.onRefresh();
        app.await(() -> empty.cart.getCardsList().size() == 1);
        empty.checkoutButton.performClick();
        Intent next = app.nextStarted(empty.getActivity());
        assertEquals(CheckoutActivity.class.getName(), next.getComponent().getClassName());
        // The default passed here is true, so the assertion proves the extra was set to false.
        assertFalse(next.getBooleanExtra("charge_balance", true));
        assertEquals(1, (int) app.server.cart.deliveryWays.get(TOKEN));
    }

    /** The gift form as the cart's delivery step opens it, once the countries have come. */
    private GiftDeliveryActivity openGiftForm() throws Exception {
        // The choices are built from the server's own lists under the keys that DeliveryModel
        // reads through Gson, spelling included.
        JSONObject choices = new JSONObject().put("design_templetes", app.server.cart.designs)
                .put("message_templetes", app.server.cart.messages).put("print_options", app.server.cart.printOptions);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), GiftDeliveryActivity.class)
                .putExtra("total", 100.0).putExtra("coupon_code", "SAVE10")
                .putExtra("model", new Gson().fromJson(choices.toString(), DeliveryModel.class));
        GiftDeliveryActivity gift = AppRule.launch(GiftDeliveryActivity.class, intent).get();
        // Countries load asynchronously; the form is handed back only after both have arrived.
        app.await(() -> gift.countries.size() == 2);
        return gift;
    }

    @Test
    public void theGiftFormIsSentWithEverySectionAndGoesOnToCheckout() throws Exception {
        GiftDeliveryActivity gift = openGiftForm();
        // The prefix shown comes from the first loaded country.
        assertEquals("+966", gift.countryPrefixText.getText().toString());

        gift.nameEditText.setText("Sara");
        gift.emailEditText.setText("sara@mail.com");
        gift.mobileEditText.setText("512345678");
        // The receiver section shows its check mark once name, email and mobile are filled.
        assertEquals(View.VISIBLE, gift.findViewById(R.id.receiver_icon_checked_image_view).getVisibility());
        // Choosing the current date means no delivery_date is sent, as asserted below.
        gift.currentDateRadio.performClick();
        row(gift.designRecyclerView, 1).findViewById(R.id.main_frame_layout).performClick();
        gift.messageEditText.requestFocus();
        gift.messageEditText.setText("Enjoy");
        row(gift.printRecyclerView, 0).findViewById(R.id.print_option_radio_button).performClick();
        assertEquals(View.VISIBLE, gift.findViewById(R.id.print_icon_checked_image_view).getVisibility());
        gift.submitTextView.performClick();

        Intent next = app.nextStarted(gift);
        assertEquals(CheckoutActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("SAVE10", next.getStringExtra("coupon_code"));
        JSONObject sent = app.server.cart.gifts.get(TOKEN).getJSONObject(0);
        // The sent phone is the country prefix joined to the typed number.
        assertEquals("+966512345678", sent.getString("phone"));
        // Row 1 of the designs maps to design_id 2 and row 0 of the print options to
        // print_option_id 1.
        assertEquals("2", sent.getString("design_id"));
        assertEquals("1", sent.getString("print_option_id"));
        assertFalse(sent.has("delivery_date"));
        // After sending, the form finishes itself while checkout opens with the coupon passed
        // through.
        assertTrue(gift.isFinishing());
    }

    @Test
    public void submitChecksTheSectionsInOrderAndSendsNothingUntilAllPass() throws Exception {
        GiftDeliveryActivity gift = openGiftForm();

        // Each submit reports only the first failing section, in the order name, email, date,
        // design.
        gift.submitTextView.performClick();
        assertEquals(gift.getString(R.string.gift_delivery_receiver_name_warning), gift.nameEditText.getError().toString());

        gift.nameEditText.setText("Sara");
        gift.emailEditText.setText("not-an-email");
        gift.submitTextView.performClick();
        assertEquals(gift.getString(R.string.gift_delivery_receiver_email_warning), gift.emailEditText.getError().toString());

        gift.emailEditText.setText("sara@mail.com");
        gift.mobileEditText.setText("512345678");
        gift.submitTextView.performClick();
        assertEquals(gift.getString(R.string.gift_delivery_date_warning), ShadowToast.getTextOfLatestToast());

        gift.scheduledDateRadio.performClick();
        assertEquals(View.VISIBLE, gift.findViewById(R.id.date_picker_linear_layout).getVisibility());
        gift.datePickerDateText.performClick();
        DatePickerDialog datePicker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // DatePickerDialog months are zero-based, so month 0 is January, shown as 2030-01-02.
        datePicker.updateDate(2030, 0, 2);
        datePicker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Idling the main looper runs the work posted by the dialog's button before the text is
        // read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("2030-01-02", gift.datePickerDateText.getText().toString());
        gift.submitTextView.performClick();
        // A scheduled date without a time still fails the date check.
        assertEquals(gift.getString(R.string.gift_delivery_date_warning), ShadowToast.getTextOfLatestToast());

        gift.datePickerTimeText.performClick();
        TimePickerDialog timePicker = (TimePickerDialog) ShadowDialog.getLatestDialog();
        timePicker.updateTime(9, 5);
        timePicker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("09:05", gift.datePickerTimeText.getText().toString());
        assertEquals(View.VISIBLE, gift.findViewById(R.id.date_icon_checked_image_view).getVisibility());
        gift.submitTextView.performClick();
        assertEquals(gift.getString(R.string.gift_delivery_design_warning), ShadowToast.getTextOfLatestToast());
        // No submit reached the server, so nothing is stored under TOKEN.
        assertNull(app.server.cart.gifts.get(TOKEN));
    }
}
