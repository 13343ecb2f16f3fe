/*
 * Tests the wallet screens against the server's wallet part: the balance and its cards, charges
 * and their details, stars and their conversions, and referral earnings with their withdrawals.
 * Each test signs one user in by token, with a balance of 10.0 and 250 stars. The test keeps that
 * user object, and the assertions read the server's changes from it as well as from the
 * preferences the app writes. Screens load from server replies, so each check waits through
 * app.await before asserting, and sheets are found by their fragment type once their view exists.
 */
package com.obmeno;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.obmeno.activities.BalanceCardActivity;
import com.obmeno.activities.ChargeBalanceCardActivity;
import com.obmeno.activities.ChargeHistoryActivity;
import com.obmeno.activities.DetailsChargeActivity;
import com.obmeno.activities.DisplayActivity;
import com.obmeno.activities.ReferralActivity;
import com.obmeno.activities.ReferralHistoryActivity;
import com.obmeno.activities.ReferralWithdrawActivity;
import com.obmeno.activities.StarsActivity;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import prefs.AppPreferences;

@RunWith(RobolectricTestRunner.class)
public class WalletTest {

    @Rule
    public final AppRule app = new AppRule();

    /**
     * The signed-in user's record as the server holds it; the tests read the balance and the stars
     * from it after each change.
     */
    private JSONObject user;

    @Before
    public void signIn() throws Exception {
        // A balance of 10.0 and 250 stars are the starting values that the worked sums below build
        // on.
        user = new JSONObject().put("name", "Sara").put("balance", 10.0).put("ds_points", 250);
        app.server.users.put("tok", user);
        AppPreferences.editor.putBoolean("user_logged_in", true).putString("user_token", "tok").commit();
    }

    /**
     * Launches the activity with the given intent, or with a plain one for its class when intent
     * is null, and returns it after setup.
     */
    private static <T extends Activity> T launch(Class<T> type, Intent intent) {
        return AppRule.launch(type, intent == null ? new Intent(RuntimeEnvironment.getApplication(), type) : intent).get();
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** Waits for the activity's sheet of the given type and returns its view. */
    private View sheet(FragmentActivity activity, Class<? extends DialogFragment> type) {
        // Carries the match out of the lambda. When more than one fragment of the type has a view,
        // the last one in the manager's list is kept.
        Fragment[] found = new Fragment[1];
        app.await(() -> {
            for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
                if (type.isInstance(fragment) && fragment.getView() != null) {
                    found[0] = fragment;
                }
            }
            return found[0] != null;
        });
        return found[0].getView();
    }

    /**
     * A paid charge of 50.00 that moves the balance from 10.00 to 60.00, paid by bank transfer,
     * with the bank's name, the account holder and a receipt link; fees and vat are given as shown
     * strings.
     */
    private JSONObject charge(int id, String fees, String vat) throws Exception {
        return new JSONObject().put("id", id).put("status", "Paid").put("color", "#388E3C")
                .put("amount", "50.00 SAR").put("fees", fees).put("vat", vat)
                .put("balance_before", "10.00 SAR").put("balance_after", "60.00 SAR")
                .put("created_at", "2026-12-01").put("updated_at", "2026-12-02")
                .put("payment_method", new JSONObject().put("id", 4).put("name", "Bank transfer"))
                .put("bank_payment_info", new JSONObject().put("bank", new JSONObject().put("name", "Al Rajhi"))
                        .put("user_account_name", "Sara A").put("receipt_image", "http://127.0.0.1/receipt.png"));
    }

    // Job 1: the wallet shows the balance and its history, and a card's code raises the balance.
    @Test
    public void balanceCardShowsTheBalanceAndAddingACardRaisesIt() {
        app.server.wallet.balanceCards.put("GIFT-50", 50.0);
        BalanceCardActivity wallet = launch(BalanceCardActivity.class, null);
        // The balance shows only after the first reply, so the code is entered after that.
        app.await(() -> text(wallet, R.id.balance_text).contains("10"));

        ((EditText) wallet.findViewById(R.id.code_edit)).setText("GIFT-50");
        wallet.findViewById(R.id.add_button).performClick();
        // A row in the history layout marks that the card's reply has come.
        app.await(() -> ((LinearLayout) wallet.findViewById(R.id.history_layout)).getChildCount() == 1);

        // 10.0 plus the card's 50.0 gives 60.0, on the server, on screen and in preferences.
        assertEquals(60.0, user.optDouble("balance"), 0.001);
        assertTrue(text(wallet, R.id.balance_text).contains("60"));
        // The balance is stored as a string, "60.0" here.
        assertEquals("60.0", AppPreferences.preferences.getString("user_balance", ""));
        // The code is used up on the server, so it can't be added twice.
        assertFalse(app.server.wallet.balanceCards.containsKey("GIFT-50"));
    }

    // Job 2: a balance card's code charges the balance and the screen closes.
    @Test
    public void chargeBalanceCardChargesTheBalanceAndCloses() {
        app.server.wallet.balanceCards.put("GIFT-20", 20.0);
        ChargeBalanceCardActivity charge = launch(ChargeBalanceCardActivity.class, null);

        ((EditText) charge.findViewById(R.id.code_edit)).setText("GIFT-20");
        charge.findViewById(R.id.submit_button).performClick();
        app.await(charge::isFinishing);

        // 10.0 plus 20.0 gives 30.0, and the screen closes with RESULT_OK.
        assertEquals(30.0, user.optDouble("balance"), 0.001);
        assertEquals(Activity.RESULT_OK, shadowOf(charge).getResultCode());
        assertEquals("The card was added to your balance", ShadowToast.getTextOfLatestToast());
    }

    // Job 3: the charges are listed, a charge opens its details, and the bank receipt opens.
    @Test
    public void chargeHistoryListsChargesAndTheDetailsShowAmountsFeesVatAndBank() throws Exception {
        // Charge 7 carries fees and VAT, so its details show the taxes.
        app.server.wallet.charges.put("tok", new JSONArray().put(charge(7, "2.00 SAR", "0.30 SAR")));
        ChargeHistoryActivity history = launch(ChargeHistoryActivity.class, null);
        RecyclerView list = history.findViewById(R.id.recycler_view);
        app.await(() -> list.getChildCount() == 1);
        assertEquals("Charge #7", text(list.getChildAt(0), R.id.id_text_view));
        assertEquals("Bank transfer", text(list.getChildAt(0), R.id.payment_text_view));

        // The row's click only starts an intent; the details screen is then launched from that
        // same intent, so it gets the charge's id.
        list.getChildAt(0).performClick();
        Intent opened = shadowOf(history).getNextStartedActivity();
        assertEquals(DetailsChargeActivity.class.getName(), opened.getComponent().getClassName());

        DetailsChargeActivity details = launch(DetailsChargeActivity.class, opened);
        app.await(() -> details.findViewById(R.id.content_layout).getVisibility() == View.VISIBLE);
        assertEquals("50.00 SAR", text(details, R.id.amount_text));
        assertEquals("2.00 SAR", text(details, R.id.fees_text));
        assertEquals("0.30 SAR", text(details, R.id.vat_text));
        assertEquals("Al Rajhi", text(details, R.id.bank_name_text));
        // The taxes header is shown because fees and VAT are both non-zero.
        assertEquals(View.VISIBLE, details.findViewById(R.id.taxes_layout).getVisibility());

        details.findViewById(R.id.bank_button).performClick();
        Intent receipt = shadowOf(details).getNextStartedActivity();
        assertEquals(DisplayActivity.class.getName(), receipt.getComponent().getClassName());
        // The bank button hands the receipt link to the display screen under "img".
        assertEquals("http://127.0.0.1/receipt.png", receipt.getStringExtra("img"));
    }

    // Job 4: the stars, their phases and steps; stars convert to balance and to a card.
    @Test
    public void starsShowPhasesAndStepsAndConvertToBalanceAndToACard() throws Exception {
        // One phase, one step and one card priced at 40 stars.
        app.server.wallet.stars.put("tok", new JSONObject()
                .put("phases", new JSONArray().put(new JSONObject().put("id", 1).put("name", "Silver").put("gain_charge", 5)))
                .put("steps_to_increase", new JSONArray().put(new JSONObject().put("title", "Buy a card").put("points", 20).put("status", 1)))
                .put("cards", new JSONArray().put(new JSONObject().put("card_id", 31).put("name", "Game card").put("amount", "10 $").put("price", 40))));
        StarsActivity stars = launch(StarsActivity.class, null);
        app.await(() -> "250 stars".equals(text(stars, R.id.points_text)));
        RecyclerView phases = stars.findViewById(R.id.phases_recycler);
        app.await(() -> phases.getChildCount() == 1);
        assertEquals("Silver", text(phases.getChildAt(0), R.id.name_text_view));
        // The phase's gain_charge of 5 is shown as "5 stars".
        assertEquals("5 stars", text(phases.getChildAt(0), R.id.count_text_view));
        RecyclerView steps = stars.findViewById(R.id.steps_recycler);
        app.await(() -> steps.getChildCount() == 1);
        assertEquals("Buy a card", text(steps.getChildAt(0), R.id.title_check_box));

        stars.findViewById(R.id.convert_button).performClick();
        // The sheet offers 200 of the 250 stars for 2.00; confirming leaves 50 stars and raises
        // the balance from 10.0 to 12.0.
        assertTrue(text(sheet(stars, app.ui.StarsConvertConfirmSheet.class), R.id.description_text_view).startsWith("Convert 200 stars to 2.00"));
        sheet(stars, app.ui.StarsConvertConfirmSheet.class).findViewById(R.id.submit_text).performClick();
        app.await(() -> user.optInt("ds_points") == 50);
        // The app also writes the new count to preferences; -1 would be read only if it never did.
        app.await(() -> AppPreferences.preferences.getInt("user_point", -1) == 50);
        app.await(() -> "50 stars".equals(text(stars, R.id.points_text)));
        assertEquals(12.0, user.optDouble("balance"), 0.001);
        assertEquals("12.0", AppPreferences.preferences.getString("user_balance", ""));

        // The card is taken from the loaded data; at 40 stars it takes 50 down to 10.
        stars.onItemClick(stars.stars.getCardsList().get(0));
        View cardSheet = sheet(stars, app.ui.CardConvertConfirmSheet.class);
        assertTrue(text(cardSheet, R.id.description_text_view).contains("Game card"));
        cardSheet.findViewById(R.id.submit_text).performClick();
        app.await(() -> user.optInt("ds_points") == 10);
        app.await(() -> AppPreferences.preferences.getInt("user_point", -1) == 10);
        // The card's conversion is recorded as an order for the token, holding the card's name and
        // a code.
        String order = app.server.orders.of("tok").toString();
        assertTrue(order.contains("Game card") && order.contains("CODE-5001-1"));
    }

    // Job 4: a conversion answered with a message and no user shows the message and keeps the stars.
    @Test
    public void aConversionAnsweredWithoutAUserShowsItsMessage() throws Exception {
        // Only a card, out of stock; the server answers with a message and no user.
        app.server.wallet.stars.put("tok", new JSONObject()
                .put("cards", new JSONArray().put(new JSONObject().put("card_id", 32).put("name", "Gift card").put("amount", "5 $").put("price", 40).put("stock", 0))));
        StarsActivity stars = launch(StarsActivity.class, null);
        // stars is null until the reply comes, so it is checked before the card list is read
        // below.
        app.await(() -> stars.stars != null && "250 stars".equals(text(stars, R.id.points_text)));

        stars.onItemClick(stars.stars.getCardsList().get(0));
        sheet(stars, app.ui.CardConvertConfirmSheet.class).findViewById(R.id.submit_text).performClick();
        app.await(() -> "Gift card will be sent when it is back in stock".equals(ShadowToast.getTextOfLatestToast()));
        // The count stays at 250 both on screen and on the server, and the screen stays open.
        app.await(() -> "250 stars".equals(text(stars, R.id.points_text)));
        assertEquals(250, user.optInt("ds_points"));
        assertFalse(stars.isFinishing());
    }

    // Job 5: the referral dashboard shows the link and the earnings.
    @Test
    public void referralShowsTheLinkAndTheEarnings() throws Exception {
        // A link, 35.5 in earnings and a dashboard with 4 users and 9 orders.
        app.server.wallet.referrals.put("tok", new JSONObject().put("referral_url", "https://obmeno.example/r/sara")
                .put("current_amount", 35.5).put("dashboard", new JSONObject().put("usersCount", "4").put("ordersCount", "9")));
        ReferralActivity referral = launch(ReferralActivity.class, null);
        app.await(() -> "https://obmeno.example/r/sara".equals(text(referral, R.id.link_text)));
        assertTrue(text(referral, R.id.amount_text).contains("35.5"));
        assertEquals("4", text(referral, R.id.users_text));

        // The withdraw button only opens the withdraw screen.
        referral.findViewById(R.id.withdraw_button).performClick();
        assertEquals(ReferralWithdrawActivity.class.getName(),
                shadowOf(referral).getNextStartedActivity().getComponent().getClassName());
    }

    // Job 6: the withdrawals are listed and a bank withdrawal opens its bank details.
    @Test
    public void referralHistoryListsWithdrawalsAndARowOpensItsBank() throws Exception {
        // One bank withdrawal with the bank's name, the account holder and the account number.
        app.server.wallet.withdrawals.put("tok", new JSONArray().put(new JSONObject().put("id", 1)
                .put("type", "bank").put("amount", "100.00 SAR").put("created_at", "2026-11-30")
                .put("bank", new JSONObject().put("name", "Al Rajhi").put("account_name", "Sara A")
                        .put("account_number", "SA0380000000608010167519"))));
        ReferralHistoryActivity history = launch(ReferralHistoryActivity.class, null);
        RecyclerView list = history.findViewById(R.id.recycler_view);
        app.await(() -> list.getChildCount() == 1);
        assertEquals("100.00 SAR", text(list.getChildAt(0), R.id.amount_text));

        // A bank row opens its bank sheet, whose lines put a label before each value.
        list.getChildAt(0).performClick();
        View bank = sheet(history, app.ui.BankDetailsSheet.class);
        assertEquals("Bank: Al Rajhi", text(bank, R.id.bank_text_view));
        assertEquals("Account number: SA0380000000608010167519", text(bank, R.id.number_text_view));
    }

    // Job 7: the earnings are withdrawn into the balance after confirming.
    @Test
    public void referralWithdrawMovesTheEarningsIntoTheBalance() throws Exception {
        // 35.5 in earnings and nothing else.
        app.server.wallet.referrals.put("tok", new JSONObject().put("current_amount", 35.5));
        ReferralWithdrawActivity withdraw = launch(ReferralWithdrawActivity.class, null);
        app.await(() -> text(withdraw, R.id.amount_text).contains("35.5"));

        withdraw.findViewById(R.id.withdraw_button).performClick();
        // The withdraw button opens a confirm sheet; only its submit moves the money.
        sheet(withdraw, app.ui.WithdrawalConfirmSheet.class).findViewById(R.id.submit_text_view).performClick();
        app.await(withdraw::isFinishing);

        // 10.0 plus 35.5 gives 45.5; the earnings drop to 0, one withdrawal is recorded, and the
        // screen closes with RESULT_OK.
        assertEquals(45.5, user.optDouble("balance"), 0.001);
        assertEquals(0, app.server.wallet.referrals.get("tok").optDouble("current_amount"), 0.001);
        assertEquals(1, app.server.wallet.withdrawals.get("tok").length());
        assertEquals("45.5", AppPreferences.preferences.getString("user_balance", ""));
        assertEquals(Activity.RESULT_OK, shadowOf(withdraw).getResultCode());
    }

    // Branches: a wrong card code is told once and changes nothing.
    @Test
    public void aWrongCardCodeShowsTheServersErrorAndKeepsTheBalance() {
        BalanceCardActivity wallet = launch(BalanceCardActivity.class, null);
        app.await(() -> text(wallet, R.id.balance_text).contains("10"));
        // Toasts from loading are cleared, so the count below counts only the error.
        ShadowToast.reset();

        ((EditText) wallet.findViewById(R.id.code_edit)).setText("NOPE");
        wallet.findViewById(R.id.add_button).performClick();
        app.await(() -> ShadowToast.shownToastCount() > 0);

        assertEquals("This card code is not valid", ShadowToast.getTextOfLatestToast());
        // The server's message is shown exactly once, and the balance stays at 10.0.
        assertEquals(1, ShadowToast.shownToastCount());
        assertEquals(10.0, user.optDouble("balance"), 0.001);
    }

    // Branches: no fees and no VAT hide their rows and the taxes header; no bank, no bank rows.
    @Test
    public void aChargeWithoutFeesVatOrBankHidesThoseRows() throws Exception {
        // Fees and VAT of "0 SAR" and no bank info; the details are opened through the charge_id
        // extra.
        JSONObject charge = charge(8, "0 SAR", "0 SAR");
        charge.remove("bank_payment_info");
        app.server.wallet.charges.put("tok", new JSONArray().put(charge));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DetailsChargeActivity.class).putExtra("charge_id", 8);
        DetailsChargeActivity details = launch(DetailsChargeActivity.class, intent);
        app.await(() -> details.findViewById(R.id.content_layout).getVisibility() == View.VISIBLE);

        assertEquals(View.GONE, details.findViewById(R.id.fees_layout).getVisibility());
        assertEquals(View.GONE, details.findViewById(R.id.vat_layout).getVisibility());
        // With both at zero, the taxes header hides along with the fees and VAT rows.
        assertEquals(View.GONE, details.findViewById(R.id.taxes_layout).getVisibility());
        assertEquals(View.GONE, details.findViewById(R.id.bank_account_layout).getVisibility());
    }

    // Branches: an empty history shows the empty state instead of the list.
    @Test
    public void anEmptyReferralHistoryShowsTheEmptyState() {
        // No withdrawals are seeded, so the history is empty.
        ReferralHistoryActivity history = launch(ReferralHistoryActivity.class, null);
        app.await(() -> history.findViewById(R.id.empty_view).getVisibility() == View.VISIBLE);

        assertEquals(View.GONE, history.findViewById(R.id.recycler_view).getVisibility());
        // The empty state's title is the referral_history_empty string.
        assertEquals(history.getString(R.string.referral_history_empty), text(history, R.id.view_other_title_text));
    }

    // Branches: a history shown empty, then turned once a withdrawal came, shows the list again.
    @Test
    public void anEmptyHistoryShowsTheListOnceAWithdrawalCame() throws Exception {
        org.robolectric.android.controller.ActivityController<ReferralHistoryActivity> controller =
                AppRule.launch(ReferralHistoryActivity.class, new Intent(RuntimeEnvironment.getApplication(), ReferralHistoryActivity.class));
        app.await(() -> controller.get().findViewById(R.id.empty_view).getVisibility() == View.VISIBLE);
        // The withdrawal is added only after the empty state is shown, so the screen can show it
        // only on a reload.
        app.server.wallet.withdrawals.put("tok", new JSONArray().put(new JSONObject().put("id", 1)
                .put("type", "balance").put("amount", "100.00 SAR").put("created_at", "2026-11-30")));

        // recreate() replaces the activity, so controller.get() now returns the new one, which
        // loads the history again.
        controller.recreate();
        ReferralHistoryActivity history = controller.get();
        RecyclerView list = history.findViewById(R.id.recycler_view);
        app.await(() -> list.getChildCount() == 1);
        assertEquals("100.00 SAR", text(list.getChildAt(0), R.id.amount_text));
        // Once the list has a row, the empty state must be hidden again.
        assertEquals(View.GONE, history.findViewById(R.id.empty_view).getVisibility());
    }

    // Branches: too few stars, or no earnings, are refused and nothing changes.
    @Test
    public void tooFewStarsOrNoEarningsAreRefused() throws Exception {
        // 40 stars, set before launch.
        user.put("ds_points", 40);
        StarsActivity stars = launch(StarsActivity.class, null);
        app.await(() -> "40 stars".equals(text(stars, R.id.points_text)));
        // Boolean.TRUE leads to the stars conversion, which is refused with 40 stars.
        stars.onItemClick(Boolean.TRUE);
        app.await(() -> "You do not have enough stars to convert".equals(ShadowToast.getTextOfLatestToast()));
        // 99 is refused as a card not found, and the stars stay at 40.
        stars.onItemClick(99);
        app.await(() -> "Card not found".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(40, user.optInt("ds_points"));

        // No referral data is seeded; once the earnings show 0.00, the withdrawal is refused.
        ReferralWithdrawActivity withdraw = launch(ReferralWithdrawActivity.class, null);
        app.await(() -> text(withdraw, R.id.amount_text).contains("0.00"));
        withdraw.onItemClick(Boolean.TRUE);
        app.await(() -> "You have no earnings to withdraw".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(withdraw.isFinishing());
        // The balance stays at its starting 10.0.
        assertEquals(10.0, user.optDouble("balance"), 0.001);
    }
}
