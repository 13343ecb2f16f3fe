/*
 * Drives the orders screens end to end against the stub server held by AppRule: the orders tab,
 * the order details screen, the rating sheet, the daily report and paging. Each test seeds or
 * reuses orders on app.server.orders and launches an activity through AppRule.launch. It then
 * waits with app.await until the screen has loaded from the stub, and forces a layout so
 * RecyclerView rows exist before clicking or reading them. Tests find the seeded orders by ids
 * 1001 to 1003 and their lines by 5001 to 5003, so they rely on the stub numbering them in the
 * order they are added.
 */
package com.obmeno;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.obmeno.activities.DailyReportActivity;
import com.obmeno.activities.DetailsOrderActivity;
import com.obmeno.activities.MainActivity;
import com.obmeno.models.OrderInfoModel;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import app.adapters2.OrderDetailsAdapter;
import app.ui.AddRatingFragment;
import app.ui.OrdersFragment;
import app.ui.ScrollEndListener;
import prefs.AppPreferences;
import stubserver.OrderServer;

@RunWith(RobolectricTestRunner.class)
public class OrdersTest {

    /**
     * app.server, await, advance, launch and rebind all come from this rule, so the seeding below
     * and every helper depend on it.
     */
    @Rule
    public final AppRule app = new AppRule();

    /** The signed-in user's orders: two completed (lines 5001-5003, 5001 rated), then a pending one. */
    @Before
    public void seedOrders() throws Exception {
        // Signs the user in with token "tok" before any screen starts, so the orders added under
        // "tok" are the ones the screens fetch; commit writes synchronously, so the first launch
        // already sees it.
        AppPreferences.editor.putBoolean("user_logged_in", true).putString("user_token", "tok").commit();
        OrderServer orders = app.server.orders;
        orders.add("tok", orders.order("FINISHED", "Completed", 0, orders.line("Google Play", "10 USD", 2, 37.5, true, 4),
                orders.line("iTunes", "15 USD", 1, 56.25, true, 0)));
        orders.add("tok", orders.order("FINISHED", "Completed", 0, orders.line("PUBG Mobile", "660 UC", 1, 37.5, true, 0)));
        // The pending order's line passes false where the finished lines pass true; the rating
        // tests rely on this order offering no rating action.
        orders.add("tok", orders.order("PENDING", "Processing", 0, orders.line("Steam", "20 USD", 1, 75, false, 0)));
    }

    /** The main screen's orders tab, as a fresh user of the given type. */
    private OrdersFragment openOrders(String userType) {
        // The user type is written before MainActivity launches so the orders fragment reads it:
        // "customer" leaves the report card invisible, while "shop" lets it appear.
        AppPreferences.editor.putString("user_type", userType).commit();
        MainActivity main = AppRule.launch(MainActivity.class, null).get();
        main.findViewById(R.id.main_orders_text).performClick();
        // The tab switch puts the fragment in place asynchronously, so the helper waits until the
        // container really holds an OrdersFragment before casting.
        app.await(() -> main.getSupportFragmentManager().findFragmentById(R.id.main_container) instanceof OrdersFragment);
        return (OrdersFragment) main.getSupportFragmentManager().findFragmentById(R.id.main_container);
    }

    private DetailsOrderActivity openDetails(int orderId) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DetailsOrderActivity.class)
                .putExtra("order_id", orderId);
        DetailsOrderActivity details = AppRule.launch(DetailsOrderActivity.class, intent).get();
        // Content becomes visible only once the order has loaded from the stub, so after this wait
        // every binding field the tests read is filled.
        app.await(() -> details.binding.contentLayout.getVisibility() == View.VISIBLE);
        return details;
    }

    /** The first shown view under root whose text is text. */
    private static TextView find(View root, String text) {
        // Walks depth-first, a parent before its children, so the first match in child order wins,
        // and null comes back when nothing under root has exactly this text; contentEquals
        // compares characters only, so styled text still matches.
        if (root instanceof TextView && text.contentEquals(((TextView) root).getText())) {
            return (TextView) root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                TextView found = find(((ViewGroup) root).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private void layout(View view) {
        // Forces a measure and layout at a fixed 1080 × 1920 size so the list has created and
        // bound its rows before a test looks them up or clicks them; tests call it again after the
        // data changes to pick up rebinds.
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 1080, 1920);
    }

    @Test
    public void ordersListShowsTheUsersOrdersAndARowOpensItsDetails() {
        OrdersFragment orders = openOrders("customer");
        // All three seeded orders fit the first page, so they arrive as one section.
        app.await(() -> orders.orderSections.size() == 1);
        assertEquals(3, orders.orderSections.get(0).getOrdersList().size());
        // A customer never gets the report card, unlike the shop user in the report test.
        assertEquals(View.INVISIBLE, orders.reportCard.getVisibility());

        layout(orders.recycler);
        // The row (its card) is what takes the tap.
        ((View) find(orders.recycler, "Order #1003").getParent().getParent()).performClick();
        // The row click starts the next screen from the fragment's host activity, so the intent is
        // read from that activity's shadow.
        Intent next = shadowOf(orders.getActivity()).getNextStartedActivity();
        assertEquals(DetailsOrderActivity.class.getName(), next.getComponent().getClassName());
        // 1003 is the last order seeded, the pending one.
        assertEquals(1003, next.getIntExtra("order_id", 0));
    }

    @Test
    public void orderDetailsShowTheOrderAndACodeCopiesToTheClipboard() {
        DetailsOrderActivity details = openDetails(1001);

        assertEquals("Order #1001", details.binding.orderIdText.getText().toString());
        assertEquals("Completed", details.binding.statusText.getText().toString());
        assertEquals("Wallet", details.binding.paymentMethodText.getText().toString());
        // The lines are 2 × 37.5 + 1 × 56.25 = 131.25, and 19.69 matches 15% of that (19.6875
        // rounded), giving 131.25 + 19.69 = 150.94.
        assertEquals("150.94", details.binding.totalText.getText().toString());
        assertEquals("19.69", details.binding.vatText.getText().toString());
        assertEquals(View.VISIBLE, details.binding.vatLayout.getVisibility());
        // No gift name was seeded, so its row stays hidden.
        assertEquals(View.GONE, details.binding.giftNameLayout.getVisibility());

        layout(details.findViewById(R.id.cards_recycler_view));
        // Here the code text itself takes the tap, whereas in the new-order test its parent view
        // does.
        find(details.findViewById(R.id.cards_recycler_view), "CODE-5001-2").performClick();
        ClipboardManager clipboard = (ClipboardManager) details.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("CODE-5001-2", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
    }

    @Test
    public void vatAndFeesAreHiddenOnlyWhenTheirAmountIsZero() throws Exception {
        // Order 1004's only line is 1 × 4, so VAT is 0.60 (15% of 4) and still shown, while fees
        // come to zero and only their row is hidden.
        app.server.orders.add("tok", app.server.orders.order("FINISHED", "Completed", 0, app.server.orders.line("Mini", "1 USD", 1, 4, true, 0)));
        DetailsOrderActivity details = openDetails(1004);
        assertEquals("0.60", details.binding.vatText.getText().toString());
        assertEquals(View.VISIBLE, details.binding.vatLayout.getVisibility());
        assertEquals(View.GONE, details.binding.feesLayout.getVisibility());
    }

    @Test
    public void ratingALineSavesItAndTheOrderReloadsWithItsStars() throws Exception {
        DetailsOrderActivity details = openDetails(1001);
        View list = details.findViewById(R.id.cards_recycler_view);
        layout(list);
        View secondLine = ((RecyclerView) list).getChildAt(1);
        assertEquals(View.GONE, secondLine.findViewById(R.id.rate_linear_layout).getVisibility());
        secondLine.findViewById(R.id.add_rate_text_view).performClick();
        // The rating sheet appears asynchronously, so the helper waits until it has a view.
        AddRatingFragment sheet = rating(details);

        sheet.star4Image.performClick();
        sheet.commentEditText.setText("Fast");
        sheet.submitTextView.performClick();
        // The sheet posts to the stub, which records the rating under line id 5002; waiting on
        // that map is how the test knows the request went through.
        app.await(() -> app.server.orders.ratings.containsKey(5002));
        assertEquals(4, app.server.orders.ratings.get(5002).getInt("rate"));
        assertEquals("Fast", app.server.orders.ratings.get(5002).getString("description"));

        app.await(() -> {
            layout(list);
            View line = ((RecyclerView) list).getChildAt(1);
            return line != null && line.findViewById(R.id.rate_linear_layout).getVisibility() == View.VISIBLE;
        });
        // After a successful submit the sheet has been dismissed.
        assertFalse(sheet.isAdded());
    }

    @Test
    public void theReportCardOpensTheDailyReportWithTheDaysFigures() {
        OrdersFragment orders = openOrders("shop");
        app.await(() -> orders.orderSections.size() == 1);
        // The report card stays invisible until a global-layout pass is dispatched on it, so the
        // test fires one by hand.
        orders.reportCard.getViewTreeObserver().dispatchOnGlobalLayout();
        assertEquals(View.VISIBLE, orders.reportCard.getVisibility());
        orders.reportCard.performClick();
        Intent next = shadowOf(orders.getActivity()).getNextStartedActivity();
        assertEquals(DailyReportActivity.class.getName(), next.getComponent().getClassName());

        DailyReportActivity report = AppRule.launch(DailyReportActivity.class, next).get();
        app.await(() -> report.reports.size() == 4);
        // The figures cover the three seeded orders: 2 + 1 + 1 + 1 = 5 cards, 75 + 56.25 + 37.5 +
        // 75 = 243.75 in sales, and 66% matches two of the three orders finished, 66.7 cut down to
        // 66.
        assertEquals("3", report.binding.ordersText.getText().toString());
        assertEquals("5", report.binding.cardsText.getText().toString());
        assertEquals("243.75", report.binding.salesText.getText().toString());
        assertEquals("66%", report.binding.percentageText.getText().toString());
        assertEquals(66f, report.binding.percentageChart.getProgress(), 0f);
    }

    @Test
    public void submittingWithoutAStarShakesWarnsAndSendsNothing() {
        DetailsOrderActivity details = openDetails(1001);
        View list = details.findViewById(R.id.cards_recycler_view);
        layout(list);
        ((RecyclerView) list).getChildAt(1).findViewById(R.id.add_rate_text_view).performClick();
        AddRatingFragment sheet = rating(details);

        // No star has been chosen; the 500 ms advance lets the warning and its shake run.
        sheet.submitTextView.performClick();
        app.advance(500);
        assertEquals(details.getString(R.string.rating_warning), ShadowToast.getTextOfLatestToast());
        // The loader never shows, and the stub records no rating, so nothing was sent.
        assertEquals(View.GONE, sheet.loadingIndicator.getVisibility());
        assertTrue(app.server.orders.ratings.isEmpty());
    }

    @Test
    public void aPendingOrderOffersNoRating() {
        DetailsOrderActivity details = openDetails(1003);
        assertEquals("Processing", details.binding.statusText.getText().toString());
        View list = details.findViewById(R.id.cards_recycler_view);
        layout(list);
        // Pending order 1003 has a single line at row 0, and its add-rate action stays hidden.
        assertEquals(View.GONE, ((RecyclerView) list).getChildAt(0).findViewById(R.id.add_rate_text_view).getVisibility());
    }

    @Test
    public void pagingLoadsTheNextPagesAndStopsAfterAnEmptyOne() {
        // With two orders per page, the three seeds split into page 1 with two orders, page 2 with
        // one, and an empty page 3.
        app.server.orders.pageSize = 2;
        OrdersFragment orders = openOrders("customer");
        app.await(() -> orders.orderSections.size() == 1 && orders.orderSections.get(0).getOrdersList().size() == 2);

        // The listener is fed scroll-state changes by hand instead of through touch; scrolling far
        // past the end makes it see the list as at its bottom.
        ScrollEndListener bottom = new ScrollEndListener(orders);
        orders.recycler.scrollBy(0, 100000);
        bottom.onScrollStateChanged(orders.recycler, RecyclerView.SCROLL_STATE_IDLE);
        app.await(() -> orders.orderSections.size() == 2);
        assertEquals(1, orders.orderSections.get(1).getOrdersList().size());
        // The second page arrives as a section of its own, and the page counter has moved to 2.
        assertEquals(2, orders.page);

        orders.recycler.scrollBy(0, 100000);
        bottom.onScrollStateChanged(orders.recycler, RecyclerView.SCROLL_STATE_IDLE);
        // The third fetch starts and brings back nothing, so the page moves to 3 and no section is
        // added.
        app.await(() -> orders.isLoading);
        assertEquals(3, orders.page);
        // A further idle event after the empty page does not ask for page 4, so the page and the
        // section count stay the same.
        bottom.onScrollStateChanged(orders.recycler, RecyclerView.SCROLL_STATE_IDLE);
        app.advance(100);
        assertEquals(3, orders.page);
        assertEquals(2, orders.orderSections.size());

        // Pulling to refresh starts again from the first page.
        orders.onRefresh();
        app.await(() -> !orders.isLoading);
        // After a refresh only the first page's section is left.
        assertEquals(1, orders.orderSections.size());
    }

    @Test
    public void aNewOrderCopiesItsCodesAndWhilePendingCountsDownThenReloads() {
        // The whole order arrives in the intent as a model shaped like the server's JSON, so the
        // screen shows it at once without waiting; reset_second 3 with PENDING status starts a
        // three-second countdown.
        OrderInfoModel model = new Gson().fromJson("{\"id\":1003,\"created_at\":\"2026-01-01 10:00\","
                + "\"total_with_fees\":\"86.25\",\"reset_second\":3,\"status\":{\"id\":\"PENDING\",\"name\":\"Processing\"},"
                + "\"payment_method\":{\"id\":1,\"name\":\"Wallet\"},"
                + "\"cards\":[{\"card_id\":7,\"name\":\"Steam\",\"amount\":\"20 USD\",\"cards_code\":[\"NEW-1\"]}]}", OrderInfoModel.class);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DetailsOrderActivity.class)
                .putExtra("model", model);
        DetailsOrderActivity details = AppRule.launch(DetailsOrderActivity.class, intent).get();
        assertEquals("Order #1003", details.binding.orderIdText.getText().toString());
        // The new order's card shows its code, and a tap copies it.
        layout(details.findViewById(R.id.cards_recycler_view));
        ((View) find(details.findViewById(R.id.cards_recycler_view), "NEW-1").getParent()).performClick();
        ClipboardManager clipboard = (ClipboardManager) details.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("NEW-1", clipboard.getPrimaryClip().getItemAt(0).getText().toString());

        // After 1.1 s of the 3 s countdown the text reads 2 or 1 seconds depending on when the
        // first tick lands, and the pattern allows both.
        app.advance(1100);
        assertTrue(details.binding.timerText.getText().toString().matches("Your order will be ready in [12] seconds"));
        assertEquals(View.VISIBLE, details.binding.timerText.getVisibility());
        // When the countdown ends, the screen starts itself again for order 1003 by id alone, with
        // no model, so the order is fetched fresh, and finishes.
        app.advance(3000);
        Intent next = shadowOf(details).getNextStartedActivity();
        assertEquals(1003, next.getIntExtra("order_id", 0));
        assertNull(next.getSerializableExtra("model"));
        assertTrue(details.isFinishing());
    }

    @Test
    public void aRecycledRowKeepsNoPictureOrTapOfTheCardItShowedBefore() {
        // The second card has no codes; once row 0's holder is recycled for it, nothing from the
        // first card may remain on it.
        OrderInfoModel model = new Gson().fromJson("{\"id\":1003,\"created_at\":\"2026-01-01 10:00\","
                + "\"total_with_fees\":\"86.25\",\"status\":{\"id\":\"FINISHED\",\"name\":\"Completed\"},"
                + "\"payment_method\":{\"id\":1,\"name\":\"Wallet\"},"
                + "\"cards\":[{\"card_id\":7,\"name\":\"Steam\",\"amount\":\"20 USD\",\"cards_code\":[\"NEW-1\"]},"
                + "{\"card_id\":8,\"name\":\"Steam\",\"amount\":\"50 USD\",\"cards_code\":[]}]}", OrderInfoModel.class);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DetailsOrderActivity.class).putExtra("model", model);
        RecyclerView newCards = AppRule.launch(DetailsOrderActivity.class, intent).get().findViewById(R.id.cards_recycler_view);
        RecyclerView.ViewHolder holder = recycled(newCards, R.id.pic_image_view, ((OrderDetailsAdapter) newCards.getAdapter()).cards);
        assertFalse(holder.itemView.hasOnClickListeners());
        assertNull(((ImageView) holder.itemView.findViewById(R.id.pic_image_view)).getDrawable());

        // The same holds for the lines of a fetched order, which bind from orderCards into a
        // different image view.
        RecyclerView lines = openDetails(1001).findViewById(R.id.cards_recycler_view);
        holder = recycled(lines, R.id.pic_image, ((OrderDetailsAdapter) lines.getAdapter()).orderCards);
        assertNull(((ImageView) holder.itemView.findViewById(R.id.pic_image)).getDrawable());
    }

    /** Row 0's holder, showing a picture, once the list has recycled it for the next row's card. */
    private RecyclerView.ViewHolder recycled(RecyclerView list, int imageId, java.util.List<?> rows) {
        // Paints row 0's picture red so a leftover would show, then drops row 0 from the adapter's
        // own backing list without notifying it. AppRule then rebinds the same holder at position
        // 0, which now maps to what was row 1.
        layout(list);
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(0);
        ((ImageView) holder.itemView.findViewById(imageId)).setImageDrawable(new ColorDrawable(Color.RED));
        rows.remove(0);
        AppRule.rebind(list, 0, holder);
        return holder;
    }

    private AddRatingFragment rating(FragmentActivity activity) {
        // A one-slot array lets the lambda hand back its result, since captured locals must be
        // effectively final; requiring getView() means the sheet's widgets exist when the test
        // clicks them.
        AddRatingFragment[] sheet = new AddRatingFragment[1];
        app.await(() -> {
            for (androidx.fragment.app.Fragment f : activity.getSupportFragmentManager().getFragments()) {
                if (f instanceof AddRatingFragment && f.getView() != null) {
                    sheet[0] = (AddRatingFragment) f;
                }
            }
            return sheet[0] != null;
        });
        return sheet[0];
    }
}
