/*
 * Robolectric tests of the card flows: card details, adding to the cart from a list, asking to be
 * told when a card is back, the quick-add sheet, stories, top-ups and the full-screen image. The
 * @Before method seeds the server with an available card 1 and an unavailable card 2, and signIn
 * marks a user signed in through preferences with the token the server's cart uses. Lists are
 * either taken from the home feed once it has arrived or built directly with the app's
 * CardListAdapter from server JSON, parsed with Gson into the app's models. Replies and timed
 * steps advance only through AppRule's await and advance.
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

import android.content.Intent;
import android.os.Bundle;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.obmeno.activities.DetailsActivity;
import com.obmeno.activities.DisplayActivity;
import com.obmeno.activities.MainActivity;
import com.obmeno.activities.StoryPlayerActivity;
import com.obmeno.activities.TopupActivity;
import com.obmeno.models.CardModel;
import com.obmeno.models.CategoryModel;
import com.obmeno.models.StoryModel;
import com.obmeno.models.TopupParamModel;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import app.adapters2.CardListAdapter;
import app.adapters2.TopupParamAdapter;
import app.ui.HomeFragment;
import app.ui.FastChooseSheet;
import prefs.AppPreferences;

@RunWith(RobolectricTestRunner.class)
public class CardsTest {

    /**
     * The token signIn stores, and the key under which the server keeps this user's cart, notify
     * requests and top-ups.
     */
    private static final String TOKEN = "cards-user";

    @Rule
    public final AppRule app = new AppRule();

    @Before
    public void shop() throws Exception {
        // Robolectric does not start the manifest's content providers: Picasso's gives it its context.
        AppPreferences.editor.putString("user_currency_symbol", "SR").commit();
        // Card 1 can be bought; card 2 is marked unavailable, so its list button offers a
        // notification instead of adding to the cart.
        app.server.cart.card(1, "iTunes", "50", 50.0);
        app.server.cart.card(2, "PlayStation", "20", 20.0).put("availability", false);
    }

    /**
     * Signs in through preferences only; the user type decides dealer or customer views such as
     * the stars.
     */
    private static void signIn(String userType) {
        AppPreferences.editor.putBoolean("user_logged_in", true).putString("user_token", TOKEN)
                .putString("user_type", userType).commit();
    }

    /** How many of the card the user's cart on the server holds. */
    private int inCart(int cardId) {
        // JSONException is turned into AssertionError, so the method can be used inside await's
        // BooleanSupplier, which cannot throw checked exceptions.
        try {
            return app.server.cart.quantity(TOKEN, cardId);
        } catch (org.json.JSONException e) {
            throw new AssertionError(e);
        }
    }

    /** The shop's cards as the app reads them from a reply. */
    private List<CardModel> cards(int... ids) {
        JSONArray list = new JSONArray();
        for (int id : ids) {
            list.put(app.server.cart.cards.get(id));
        }
        // Gson parses the server's own card JSON into CardModel, so the adapter gets the fields a
        // reply would give it.
        return new Gson().fromJson(list.toString(), new TypeToken<List<CardModel>>() { }.getType());
    }

    /** A card list of the main screen ("normal_cards", as the home feed and the product page show it). */
    private RecyclerView cardList(MainActivity main, String type, List<CardModel> cards) {
        // The list replaces main's content view, and the type string chooses how rows and their
        // buttons behave.
        RecyclerView list = new RecyclerView(main);
        list.setLayoutManager(new LinearLayoutManager(main));
        list.setAdapter(new CardListAdapter(main, type, cards));
        main.setContentView(list);
        return list;
    }

    /** The home feed's list of that section type, once the feed has come. */
    private RecyclerView homeSection(MainActivity main, String type) {
        // The home fragment sits in main_container; its sections arrive with the feed, so the test
        // waits for the adapter to fill.
        HomeFragment home = (HomeFragment) main.getSupportFragmentManager().findFragmentById(R.id.main_container);
        app.await(() -> home.sectionAdapter.getItemCount() > 0);
        for (int i = 0; i < home.sections.size(); i++) {
            if (home.sections.get(i).getType().equals(type)) {
                // A section's index in sections is its row position in sectionsList, and the row
                // holds its cards in list_recycler.
                return row(home.sectionsList, i).findViewById(R.id.list_recycler);
            }
        }
        throw new AssertionError("no " + type + " section");
    }

    private DetailsActivity openDetails(int cardId) {
        // The screen is given the card id and a name as extras.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DetailsActivity.class)
                .putExtra("card_id", cardId).putExtra("name", "iTunes");
        return AppRule.launch(DetailsActivity.class, intent).get();
    }

    // 1. Card details

    @Test
    public void cardDetailsShowTheCardThatTheServerSends() throws Exception {
        signIn("customer");
        // Extra fields are put on the server's card, so the details reply carries a description,
        // stars, a usage link and a store.
        app.server.cart.cards.get(1).put("description", "A card for the US store").put("ds_points", 12)
                .put("how_to_use_link", "https://example.com/use")
                .put("store", new JSONObject().put("id", 3).put("name", "US store").put("image", ""));
        DetailsActivity details = openDetails(1);
        // The content is shown only after the details reply.
        app.await(() -> details.contentLayout.getVisibility() == View.VISIBLE);

        assertEquals("50", details.amountText.getText().toString());
        // The subtitle is the name, the price with two decimals and the stored symbol: "iTunes
        // 50.00 SR".
        assertEquals("iTunes 50.00 SR", details.subtitleText.getText().toString());
        assertEquals("A card for the US store", details.descriptionText.getText().toString());
        assertEquals("US store", details.storeNameText.getText().toString());
        assertEquals("12", details.starsText.getText().toString());
        assertEquals(View.VISIBLE, details.starsLayout.getVisibility());
        details.usingLinkButton.performClick();
        // The usage link is opened as an intent whose data is that URL.
        assertEquals("https://example.com/use", app.nextStarted(details).getDataString());
    }

    @Test
    public void onlyCustomersSeeStarsAndACardWithoutLinkOrStoreHidesThem() throws Exception {
        // A dealer is not shown stars even though the card has ds_points.
        signIn("dealer");
        app.server.cart.cards.get(1).put("ds_points", 12);
        DetailsActivity details = openDetails(1);
        app.await(() -> details.contentLayout.getVisibility() == View.VISIBLE);

        assertEquals(View.GONE, details.starsLayout.getVisibility());
        // This card has no usage link and no store, so both parts are hidden.
        assertEquals(View.GONE, details.usingLinkButton.getVisibility());
        assertEquals(View.GONE, details.storeLayout.getVisibility());
    }

    @Test
    public void anUnknownCardShowsTheServersMessageAndNoContent() {
        // No card 99 is on the server, so its error message is shown and the content stays hidden.
        DetailsActivity details = openDetails(99);
        app.await(() -> "This card is not available".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(View.GONE, details.contentLayout.getVisibility());
    }

    // 2. Add to cart from a card list

    @Test
    public void addingACardPutsItInTheServersCartAndMarksItAdded() throws Exception {
        signIn("customer");
        MainActivity main = AppRule.launch(MainActivity.class, null).get();
        RecyclerView list = homeSection(main, "normal_cards");
        // Row 0 is card 1, the available one, so its button offers to add it.
        assertEquals(main.getString(R.string.card_add), text(row(list, 0), R.id.add_cart_text));

        row(list, 0).findViewById(R.id.add_cart_text).performClick();
        // Both conditions are needed: the server's cart holds one card 1, and the label has
        // changed once the reply came.
        app.await(() -> inCart(1) == 1
                && main.getString(R.string.card_add_added).equals(text(row(list, 0), R.id.add_cart_text)));

        assertTrue(((CardListAdapter) list.getAdapter()).cards.get(0).isAddedToCart());
        // The count in the main screen's header follows the server's cart.
        app.await(() -> "1".equals(main.cartCountText.getText().toString()));
    }

    @Test
    public void aFrequentlyBoughtCardIsAddedFromItsOwnButton() throws Exception {
        signIn("customer");
        MainActivity main = AppRule.launch(MainActivity.class, null).get();
        // frequently_bought_cards rows have their own add button path, which must also reach the
        // server.
        RecyclerView list = cardList(main, "frequently_bought_cards", cards(1));

        row(list, 0).findViewById(R.id.add_cart_text).performClick();
        app.await(() -> inCart(1) == 1
                && main.getString(R.string.card_add_added).equals(text(row(list, 0), R.id.add_cart_text)));
    }

    @Test
    public void tappingANormalCardOpensItsDetails() throws Exception {
        MainActivity main = AppRule.launch(MainActivity.class, null).get();
        RecyclerView list = cardList(main, "normal_cards", cards(1));

        // Tapping the row itself, not its button, opens details and adds nothing.
        row(list, 0).performClick();
        Intent next = app.nextStarted(main);
        assertEquals(DetailsActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(1, next.getIntExtra("card_id", 0));
        // The cart of TOKEN is read even though nobody is signed in, to show nothing was added.
        assertEquals(0, app.server.cart.quantity(TOKEN, 1));
    }

    // 3. Notify when available

    @Test
    public void aSignedInUserAsksToBeToldWhenACardIsBack() throws Exception {
        signIn("customer");
        MainActivity main = AppRule.launch(MainActivity.class, null).get();
        RecyclerView list = homeSection(main, "normal_cards");
        // Row 1 is card 2, which is unavailable, so its button asks for a notification.
        assertEquals(main.getString(R.string.card_not_available), text(row(list, 1), R.id.add_cart_text));

        row(list, 1).findViewById(R.id.add_cart_text).performClick();
        app.await(() -> "We will tell you when PlayStation 20 is back".equals(ShadowToast.getTextOfLatestToast()));
        // The request is recorded under the user's token with card id 2, and the card is not added
        // to the cart.
        assertTrue(app.server.cards.notifyRequests.get(TOKEN).contains(2));
        assertEquals(0, app.server.cart.quantity(TOKEN, 2));
    }

    @Test
    public void aGuestIsAskedToSignInAndNothingIsSent() throws Exception {
        MainActivity main = AppRule.launch(MainActivity.class, null).get();
        RecyclerView list = cardList(main, "normal_cards", cards(2));

        row(list, 0).findViewById(R.id.add_cart_text).performClick();
        // No wait is needed: a guest is refused before any request is sent.
        assertEquals(main.getString(R.string.cart_submit_not_logged), ShadowToast.getTextOfLatestToast());
        assertTrue(app.server.cards.notifyRequests.isEmpty());
    }

    // 4. Quick add sheet

    /** The quick-add sheet over the main screen, with the catalogue's categories as its argument. */
    private FastChooseSheet openSheet(MainActivity main) throws Exception {
        // Category 5 holds product 1, sold without a store, which carries card 1.
        app.server.catalogue.category(5, "Games");
        app.server.catalogue.product(1, "iTunes", 5, false);
        app.server.catalogue.place(app.server.cart.cards.get(1), 1, 0);
        // Product 3 is sold by store; card 3 is placed under product 3 and store 4.
        app.server.catalogue.product(3, "Steam", 5, true);
        app.server.catalogue.store(4, "US store");
        app.server.catalogue.place(app.server.cart.card(3, "Steam", "10", 10.0), 3, 4);
        return showSheet(main);
    }

    private FastChooseSheet showSheet(MainActivity main) {
        // The sheet takes its categories from its arguments under "array", here parsed from the
        // server's categories.
        ArrayList<CategoryModel> categories = new Gson().fromJson(app.server.categories.toString(),
                new TypeToken<ArrayList<CategoryModel>>() { }.getType());
        Bundle args = new Bundle();
        args.putSerializable("array", categories);
        FastChooseSheet sheet = new FastChooseSheet();
        sheet.setArguments(args);
        sheet.show(main.getSupportFragmentManager(), "fast");
        // binding is set once the sheet's view is created, which the dialog does when the looper
        // runs.
        app.await(() -> sheet.binding != null);
        return sheet;
    }

    /** Chooses the first category, product and card in the quick-add sheet. */
    private void chooseFirstCard(FastChooseSheet sheet) {
        // Products are listed as soon as a category is picked, but cards come from a reply, hence
        // the wait.
        row(sheet.categoriesList, 0).performClick();
        row(sheet.productsList, 0).performClick();
        app.await(() -> sheet.cards.size() == 1);
        row(sheet.cardsList, 0).findViewById(R.id.row_fast_main_layout).performClick();
    }

    @Test
    public void theQuickAddSheetAddsTheChosenCardToTheCart() throws Exception {
        signIn("customer");
        MainActivity main = AppRule.launch(MainActivity.class, null).get();
        FastChooseSheet sheet = openSheet(main);

        chooseFirstCard(sheet);
        // The sheet shows the chosen card's amount, "50".
        assertEquals("50", sheet.cardText.getText().toString());
        sheet.addButton.performClick();

        // A successful add closes the sheet.
        app.await(() -> inCart(1) == 1 && !sheet.isAdded());
        assertEquals(main.getString(R.string.fast_added), ShadowToast.getTextOfLatestToast());
        assertEquals("1", text(main.findViewById(android.R.id.content), R.id.cart_count_text));
        // A sheet opened later is not closed by the cart that the first add brought back.
        FastChooseSheet again = showSheet(main);
        // After 100 ms more, the second sheet must still be showing.
        app.advance(100);
        assertTrue(again.isAdded());
    }

    @Test
    public void eachMissingLevelIsNamedBeforeAnythingIsSent() throws Exception {
        signIn("customer");
        MainActivity main = AppRule.launch(MainActivity.class, null).get();
        FastChooseSheet sheet = openSheet(main);

        // With nothing chosen, the warning names the category; each choice moves the warning to
        // the next missing level: product, then card.
        sheet.addButton.performClick();
        assertEquals(main.getString(R.string.fast_category_warning), ShadowToast.getTextOfLatestToast());
        row(sheet.categoriesList, 0).performClick();
        sheet.addButton.performClick();
        assertEquals(main.getString(R.string.fast_product_warning), ShadowToast.getTextOfLatestToast());
        row(sheet.productsList, 0).performClick();
        app.await(() -> sheet.cards.size() == 1);
        sheet.addButton.performClick();
        assertEquals(main.getString(R.string.fast_card_warning), ShadowToast.getTextOfLatestToast());
        // None of the refused adds reached the server's cart.
        assertEquals(0, app.server.cart.quantity(TOKEN, 1));
    }

    @Test
    public void aProductSoldInStoresAsksForTheStoreAndItsCardsComeWithIt() throws Exception {
        signIn("customer");
        MainActivity main = AppRule.launch(MainActivity.class, null).get();
        FastChooseSheet sheet = openSheet(main);
        row(sheet.categoriesList, 0).performClick();
        // Row 1 is product 3, which is sold by store: its stores are loaded and no cards are shown
        // until a store is chosen.
        row(sheet.productsList, 1).performClick();
        app.await(() -> sheet.stores.size() == 1);
        assertTrue(sheet.cards.isEmpty());

        sheet.addButton.performClick();
        assertEquals(main.getString(R.string.fast_store_warning), ShadowToast.getTextOfLatestToast());
        row(sheet.storesList, 0).performClick();
        app.await(() -> sheet.cards.size() == 1);
        assertEquals("US store", sheet.storeText.getText().toString());
        // The only card of store 4 is card 3.
        assertEquals(3, sheet.cards.get(0).getId());
    }

    @Test
    public void anotherStoreDropsTheCardChosenInTheFirst() throws Exception {
        signIn("customer");
        MainActivity main = AppRule.launch(MainActivity.class, null).get();
        FastChooseSheet sheet = openSheet(main);
        // A second store 6 is added to product 3, with its own card 7.
        app.server.catalogue.store(6, "EU store");
        app.server.catalogue.place(app.server.cart.card(7, "Steam", "25", 25.0), 3, 6);
        row(sheet.categoriesList, 0).performClick();
        row(sheet.productsList, 1).performClick();
        app.await(() -> sheet.stores.size() == 2);
        row(sheet.storesList, 0).performClick();
        app.await(() -> sheet.cards.size() == 1);
        row(sheet.cardsList, 0).findViewById(R.id.row_fast_main_layout).performClick();
        // Card 3 is chosen in store 4; its amount is "10".
        assertEquals("10", sheet.cardText.getText().toString());

        row(sheet.storesList, 1).performClick();
        // Waits until store 6's card 7 has replaced the list.
        app.await(() -> sheet.cards.size() == 1 && sheet.cards.get(0).getId() == 7);
        // Changing the store clears the chosen card, so the placeholder text is shown and adding
        // warns about the card.
        assertEquals(main.getString(R.string.fast_choose), sheet.cardText.getText().toString());
        sheet.addButton.performClick();
        assertEquals(main.getString(R.string.fast_card_warning), ShadowToast.getTextOfLatestToast());
        assertEquals(0, inCart(3));
    }

    @Test
    public void aCardThatCannotBeAddedShowsTheServersMessageAndTheSheetStays() throws Exception {
        signIn("customer");
        MainActivity main = AppRule.launch(MainActivity.class, null).get();
        FastChooseSheet sheet = openSheet(main);
        chooseFirstCard(sheet);
        // The card is removed from the server after it was chosen, so the add request gets the
        // server's error.
        app.server.cart.cards.remove(1);

        sheet.addButton.performClick();
        app.await(() -> "This card is not available".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(sheet.isAdded());
        // The sheet stays open and its add button keeps its listener, so the user can try again.
        assertTrue(sheet.addButton.hasOnClickListeners());
    }

    // 5. Stories

    private StoryPlayerActivity playStories(int count) throws Exception {
        JSONArray stories = new JSONArray();
        for (int i = 1; i <= count; i++) {
            // Each story has an id from 1 to count, an empty image URL and is unseen.
            stories.put(new JSONObject().put("id", i).put("image_url", "").put("is_seen", false));
        }
        ArrayList<StoryModel> list = new Gson().fromJson(stories.toString(), new TypeToken<ArrayList<StoryModel>>() { }.getType());
        // The player takes its stories as a serializable list under "array".
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), StoryPlayerActivity.class).putExtra("array", list);
        return AppRule.launch(StoryPlayerActivity.class, intent).get();
    }

    @Test
    public void aStoryOfTheHomeFeedOpensThePlayerForResult() throws Exception {
        // One story group in the home feed, holding two images.
        app.server.catalogue.stories.put(new JSONObject().put("key", 1).put("thumbnail", "").put("is_seen", false)
                .put("images", new JSONArray().put(new JSONObject().put("id", 1).put("image_url", ""))
                        .put(new JSONObject().put("id", 2).put("image_url", ""))));
        MainActivity main = AppRule.launch(MainActivity.class, null).get();

        row(homeSection(main, "stories"), 0).performClick();
        org.robolectric.shadows.ShadowActivity.IntentForResult next = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(StoryPlayerActivity.class.getName(), next.intent.getComponent().getClassName());
        // The player is started for a result with request code 2, and receives the group's two
        // images.
        assertEquals(2, next.requestCode);
        assertEquals(2, ((ArrayList<?>) next.intent.getSerializableExtra("array")).size());
    }

    @Test
    public void storiesPlayOneAfterTheOtherAndThePlayerClosesWithOk() throws Exception {
        StoryPlayerActivity player = playStories(2);
        // One progress step is made per story.
        assertEquals(2, player.player.getProgressStepsCount());

        // 5,100 ms is enough for one step to end, so the player moves to story 1.
        app.advance(5_100);
        assertEquals(1, player.player.getCurrentStep());
        assertFalse(player.isFinishing());
        app.advance(5_100);
        // The second step ending finishes the player with RESULT_OK.
        assertTrue(player.isFinishing());
        assertEquals(android.app.Activity.RESULT_OK, shadowOf(player).getResultCode());
    }

    @Test
    public void holdingTheStoryPausesItAndLettingGoGoesOn() throws Exception {
        StoryPlayerActivity player = playStories(2);
        // Down and up events use the same times; only the action matters to the player.
        long now = SystemClock.uptimeMillis();
        player.storyImage.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 5, 5, 0));
        // The hold lasts 8,000 ms, longer than a step, yet the player stays paused on story 0.
        app.advance(8_000);
        assertTrue(player.player.isPause());
        assertEquals(0, player.player.getCurrentStep());

        player.storyImage.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 5, 5, 0));
        app.advance(5_100);
        assertEquals(1, player.player.getCurrentStep());
    }

    @Test
    public void aCancelledHoldGoesOnLikeLettingGo() throws Exception {
        StoryPlayerActivity player = playStories(2);
        long now = SystemClock.uptimeMillis();
        player.storyImage.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 5, 5, 0));
        assertTrue(player.player.isPause());

        // A cancelled touch resumes the player just as lifting the finger does.
        player.storyImage.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_CANCEL, 5, 5, 0));
        app.advance(5_100);
        assertEquals(1, player.player.getCurrentStep());
    }

    // 6. Top-up

    private TopupActivity openTopup() throws Exception {
        // Each amount is code:label:price and each parameter key:label, then the description
        // lines. Here "uc325:325 UC:25" gives code uc325 and price 25.
        app.server.cards.topup(8, "PUBG", new String[]{"uc60:60 UC:5", "uc325:325 UC:25"},
                new String[]{"player_id:Player id"}, "How it works", "The UC reach your account in minutes");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TopupActivity.class).putExtra("product_id", 8);
        TopupActivity topup = AppRule.launch(TopupActivity.class, intent).get();
        // The scroll view is shown only after the top-up reply.
        app.await(() -> topup.binding.scrollView.getVisibility() == View.VISIBLE);
        return topup;
    }

    @Test
    public void aTopUpIsSentWithTheChosenAmountAndTheParameters() throws Exception {
        signIn("customer");
        TopupActivity topup = openTopup();
        assertEquals(2, topup.itemAdapter.getItemCount());
        // Row 1's price 25 is shown with two decimals and the symbol: "Price: 25.00 SR".
        assertEquals("Price: 25.00 SR", text(row(topup.itemsView, 1), R.id.price_text_view));
        assertEquals("How it works", text(row(topup.descriptionView, 0), R.id.text_text_view));

        row(topup.itemsView, 1).performClick();
        // Tapping a row marks that amount selected in the adapter's items.
        assertTrue(topup.itemAdapter.items.get(1).isSelected());
        ((EditText) row(topup.paramsView, 0).findViewById(R.id.param_edit_text)).setText("12345");
        topup.findViewById(R.id.submit_button).performClick();

        app.await(topup::isFinishing);
        // The server keeps each top-up it accepts under the token; the first one must carry the
        // chosen code and the typed player_id.
        JSONObject sent = app.server.cards.sentTopups.get(TOKEN).get(0);
        assertEquals("uc325", sent.getString("code"));
        assertEquals("12345", sent.getString("player_id"));
    }

    @Test
    public void aTopUpWithoutAnAmountIsRefusedWithTheServersMessage() throws Exception {
        signIn("customer");
        TopupActivity topup = openTopup();
        ((EditText) row(topup.paramsView, 0).findViewById(R.id.param_edit_text)).setText("12345");
        topup.findViewById(R.id.submit_button).performClick();

        app.await(() -> "Choose an amount".equals(ShadowToast.getTextOfLatestToast()));
        // Exactly one toast, the server's message, so the app showed nothing else first.
        assertEquals(1, ShadowToast.shownToastCount());
        assertFalse(topup.isFinishing());
        // A refused top-up is not recorded by the server.
        assertNull(app.server.cards.sentTopups.get(TOKEN));
    }

    @Test
    public void aRecycledParameterFieldShowsAndEditsOnlyItsOwnParameter() throws Exception {
        signIn("customer");
        // Two parameters, so removing the first leaves zone to take row 0.
        app.server.cards.topup(8, "PUBG", new String[]{"uc60:60 UC:5"}, new String[]{"player_id:Player id", "zone:Zone"});
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TopupActivity.class).putExtra("product_id", 8);
        TopupActivity topup = AppRule.launch(TopupActivity.class, intent).get();
        app.await(() -> topup.binding.scrollView.getVisibility() == View.VISIBLE);
        EditText field = row(topup.paramsView, 0).findViewById(R.id.param_edit_text);
        field.setText("12345");

        TopupParamAdapter params = (TopupParamAdapter) topup.paramsView.getAdapter();
        // The first parameter is removed from the adapter's list, then the rows are bound again
        // with the same holder.
        TopupParamModel playerId = params.params.remove(0);
        AppRule.rebind(topup.paramsView, 0, topup.paramsView.findContainingViewHolder(field));
        // The reused field now shows zone, which is empty, not the old 12345.
        assertEquals("", field.getText().toString());
        field.setText("EU");
        // Typing into the reused field must change only zone; player_id keeps its value.
        assertEquals("12345", playerId.getContent());
        assertEquals("EU", params.params.get(0).getContent());
    }

    // 7. Full-screen image

    @Test
    public void theDisplayScreenLoadsTheImageAtItsUrl() {
        // The server serves files stored in uploads under baseUrl plus "uploads/" plus the name.
        String url = app.server.support.baseUrl + "uploads/cards-test.png";
        app.server.support.uploads.put("cards-test.png", PNG);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DisplayActivity.class).putExtra("img", url);
        DisplayActivity display = AppRule.launch(DisplayActivity.class, intent).get();
        // Picasso hands its results to the main thread in batches, a little later: the clock runs on.
        long end = System.currentTimeMillis() + 10_000;
        // Each pass moves the looper's clock by 250 ms and sleeps 20 ms, so both the image threads
        // and the main thread make progress, for at most 10 seconds.
        while (display.imageView.getDrawable() == null && System.currentTimeMillis() < end) {
            app.advance(250);
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        assertTrue(display.imageView.getDrawable() != null);
    }

    /** A 1 x 1 PNG. */
    private static final byte[] PNG = java.util.Base64.getDecoder().decode(
            "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mP8z8BQDwAEhQGAhKmMIQAAAABJRU5ErkJggg==");
}
