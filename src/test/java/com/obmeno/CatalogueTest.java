/*
 * Drives the app's main screen through Robolectric against a catalogue seeded on the rule's server
 * before every test, then checks what the home feed, category drawer, product page, occasion page
 * and search show. Each test builds the launch intent with main(), which reads the server's
 * categories into the array extra. It then waits with app.await until the wanted fragment in
 * main_container has loaded, and inspects that fragment's public lists and views. Tests that need
 * more data (an occasion, a top-up product, extra search hits) add it to the catalogue before
 * launching, because the screen fetches on start.
 */
package com.obmeno;

import static com.obmeno.AppRule.layout;
import static com.obmeno.AppRule.row;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.obmeno.activities.DetailsActivity;
import com.obmeno.activities.MainActivity;
import com.obmeno.activities.TopupActivity;
import com.obmeno.fragments.CategoryFragment;
import com.obmeno.models.CategoryModel;
import com.obmeno.models.SectionModel;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.Rule;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import app.adapters.CountdownViewHolder;
import app.adapters.TutorialHolder;
import app.network.api.CartApi;
import app.ui.HomeFragment;
import app.ui.PageLoadRunnable;
import app.ui.ProductSectionsFragment;
import app.ui.SearchFragment;
import app.ui.SectionListFragment;
import stubserver.CatalogueServer;

import static org.robolectric.Shadows.shadowOf;

/**
 * The main screen, the home feed and the catalogue (issue 5) against the stand-in server's
 * catalogue: two categories, three products, two stores, four cards, an occasion and a story.
 */
@RunWith(RobolectricTestRunner.class)
public class CatalogueTest {

    /**
     * The rule supplies the server, the launch, row, layout and rebind helpers, and await/advance,
     * which let queued work and the clock run; JUnit makes a new one for each test.
     */
    @Rule
    public final AppRule app = new AppRule();

    /**
     * The server's catalogue, filled in shop(); tests add to it before they launch anything.
     */
    private CatalogueServer shop;

    @Before
    public void shop() throws Exception {
        // Robolectric does not start the manifest's content providers: Picasso's gives it its context.
        shop = app.server.catalogue;
        // Two categories and three products: 7 and 8 fall in category 1 and 9 in category 2, so
        // the drawer lists 2 categories and Games lists 2 products.
        shop.category(1, "Games");
        shop.category(2, "Shopping");
        shop.product(7, "PlayStation", 1, true);
        shop.product(8, "Xbox", 1, false);
        shop.product(9, "Amazon", 2, false);
        shop.store(1, "US store");
        shop.store(2, "UK store");
        // Cards 101–103 go on product 7 (two in store 1, one in store 2) and 104 on product 8 with
        // store 0. So product 7's page shows 3 cards before filtering and 1 after the second store
        // is tapped, and the home feed's normal_cards row counts all 4.
        shop.place(app.server.cart.card(101, "", "10 USD", 37.5), 7, 1);
        shop.place(app.server.cart.card(102, "", "20 USD", 75), 7, 1);
        shop.place(app.server.cart.card(103, "", "10 GBP", 45), 7, 2);
        shop.place(app.server.cart.card(104, "", "25 USD", 94), 8, 0);
        // Product 7's tutorial has a description and an embed-form video; the tutorial test later
        // swaps in product 8's, which has neither.
        shop.tutorials.put(7, new JSONObject().put("name", "Redeem on the console").put("description", "Open the store")
                .put("link", "https://example.com/redeem").put("video", "https://www.youtube.com/embed/abc123"));
        shop.stories.put(new JSONObject().put("key", 1).put("thumbnail", "").put("is_seen", false)
                .put("images", new org.json.JSONArray().put(new JSONObject().put("id", 1).put("image_url", ""))));
        shop.featured.add(104);
    }

    private MainActivity main(String type, String value) {
        // Gson reads the server's category JSON into the same model list the drawer uses, so the
        // array extra holds exactly the two seeded categories.
        List<CategoryModel> categories = new Gson().fromJson(app.server.categories.toString(),
                new TypeToken<List<CategoryModel>>() { }.getType());
        // type and type_value name a page to open (product, card or occasion, with its id);
        // passing null for both gives the home feed.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MainActivity.class)
                .putExtra("type", type).putExtra("type_value", value).putExtra("array", new ArrayList<>(categories));
        // get() hands back the started activity; its page loads asynchronously, which is why every
        // caller awaits afterwards.
        return AppRule.launch(MainActivity.class, intent).get();
    }

    private static Fragment page(MainActivity main) {
        // The page currently in main_container; callers recheck it inside await because it changes
        // from home to product, occasion or search.
        return main.getSupportFragmentManager().findFragmentById(R.id.main_container);
    }

    private static List<String> types(List<SectionModel> sections) {
        List<String> types = new ArrayList<>();
        for (SectionModel section : sections) {
            types.add(section.getType());
        }
        return types;
    }

    /**
     * Formats now plus millis in the minute-precision date form the occasion seed takes; seconds
     * are dropped, so inFuture(3_600_000) lies up to a minute short of an hour ahead.
     */
    private String inFuture(long millis) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.ENGLISH).format(new Date(System.currentTimeMillis() + millis));
    }

    // Job 1: the main screen opens what its link names and shows the cart count.
    @Test
    public void mainOpensTheProductItsLinkNamesAndCountsTheCart() {
        MainActivity main = main("product", "8");
        // Waits for both the fragment type and loaded sections, since the fragment is in place
        // before its data arrives.
        app.await(() -> page(main) instanceof ProductSectionsFragment && ((ProductSectionsFragment) page(main)).sections.size() > 0);
        assertEquals(8, ((ProductSectionsFragment) page(main)).productId);

        // Adding card 104 through the activity's CartApi is what updates the badge; the badge
        // starts hidden, so its becoming visible signals that the count arrived.
        new ViewModelProvider(main).get(CartApi.class).operateCart(main.dataRequest, 104, "increment", "");
        app.await(() -> main.cartCountText.getVisibility() == View.VISIBLE);
        assertEquals("1", main.cartCountText.getText().toString());
    }

    // Job 2: the home feed shows the server's sections, and a pull reloads them.
    @Test
    public void homeFeedShowsTheSectionsAndRefreshes() throws Exception {
        // The occasion starts in one hour and ends in two, with product 9 and card 101, which adds
        // the occasions_banner row after the three fixed rows.
        shop.occasion(3, "Eid", inFuture(3_600_000), inFuture(7_200_000), Arrays.asList(9), Arrays.asList(101));
        MainActivity main = main(null, null);
        HomeFragment home = (HomeFragment) page(main);
        app.await(() -> home.sectionAdapter.getItemCount() > 0);
        assertEquals(Arrays.asList("stories", "full_image_cards", "normal_cards", "occasions_banner"), types(home.sections));
        // Row 3 is the occasion banner; its inner list holds the single occasion.
        RecyclerView occasions = row(home.sectionsList, 3).findViewById(R.id.list_recycler);
        assertEquals(1, occasions.getAdapter().getItemCount());

        // A cart under another token holding card 103 at qty 2 makes the refresh return a fifth
        // row, frequently_bought_cards, at index 3, ahead of the banner.
        app.server.carts.put("someone", new org.json.JSONArray().put(new JSONObject(app.server.cart.cards.get(103).toString())
                .put("cart", new JSONObject().put("qty", 2))));
        // onRefresh is called directly, as the pull gesture would call it, and the wait is for the
        // section count to reach 5.
        home.onRefresh();
        app.await(() -> home.sections.size() == 5);
        assertEquals("frequently_bought_cards", home.sections.get(3).getType());
    }

    // Job 2: a row of a kind the app does not know comes empty, and the feed's other rows still show.
    @Test
    public void aHomeRowOfAnUnknownKindLeavesTheOthers() throws Exception {
        // An extra section of the unknown type gift_ideas, with one item.
        shop.otherSections.put(new JSONObject().put("name", "Gift ideas").put("type", "gift_ideas")
                .put("items", new org.json.JSONArray().put(new JSONObject().put("id", 1))));
        MainActivity main = main(null, null);
        HomeFragment home = (HomeFragment) page(main);
        app.await(() -> home.sectionAdapter.getItemCount() > 0);
        assertEquals(Arrays.asList("stories", "full_image_cards", "normal_cards", "gift_ideas"), types(home.sections));
        // The unknown row keeps its type but none of its items, while row 2 still binds all 4
        // seeded cards.
        assertTrue(home.sections.get(3).getItemsArrayList().isEmpty());
        RecyclerView latest = row(home.sectionsList, 2).findViewById(R.id.list_recycler);
        assertEquals(4, latest.getAdapter().getItemCount());
    }

    // Job 3: the drawer lists the categories; a category shows its products, a product opens its page.
    @Test
    public void categoryMenuOpensTheProductsPage() {
        MainActivity main = main(null, null);
        app.await(() -> ((HomeFragment) page(main)).sections.size() > 0);
        CategoryFragment menu = (CategoryFragment) main.getSupportFragmentManager().findFragmentById(R.id.menu_container);
        // The drawer fragment sits in menu_container beside the page and lists both seeded
        // categories.
        assertEquals(2, menu.categoriesRecycler.getAdapter().getItemCount());

        // Tapping Games retitles the drawer and lists products 7 and 8 in seed order, so row 1 is
        // Xbox.
        row(menu.categoriesRecycler, 0).performClick();
        assertEquals("Games", menu.titleView.getText().toString());
        assertEquals(2, menu.productsRecycler.getAdapter().getItemCount());
        View xbox = row(menu.productsRecycler, 1);
        assertEquals("Xbox", ((TextView) xbox.findViewById(R.id.name_text)).getText().toString());

        // Tapping the product replaces the home page with product 8's sections.
        xbox.performClick();
        app.await(() -> page(main) instanceof ProductSectionsFragment && ((ProductSectionsFragment) page(main)).sections.size() > 0);
        assertEquals(8, ((ProductSectionsFragment) page(main)).productId);
    }

    @Test
    public void aTopUpProductOpensItsTopUp() throws Exception {
        // Product 10 is registered with the server's cards as a top-up and then added to category
        // 1, which makes it the third row of Games.
        app.server.cards.topup(10, "PUBG", new String[]{"uc60:60 UC:5"}, new String[]{"player_id:Player id"});
        shop.product(10, "PUBG", 1, false);
        MainActivity main = main(null, null);
        app.await(() -> ((HomeFragment) page(main)).sections.size() > 0);
        CategoryFragment menu = (CategoryFragment) main.getSupportFragmentManager().findFragmentById(R.id.menu_container);
        row(menu.categoriesRecycler, 0).performClick();
        row(menu.productsRecycler, 2).performClick();

        // A top-up product starts TopupActivity with product_id instead of opening the sections
        // page; getNextStartedActivity reads the intent without running it.
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(TopupActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(10, next.getIntExtra("product_id", 0));
    }

    // Job 4: the product page lists tutorial, stores and cards; a store tap reloads with its cards.
    @Test
    public void productPageFiltersByTheTappedStore() {
        MainActivity main = main("product", "7");
        app.await(() -> page(main) instanceof ProductSectionsFragment && ((ProductSectionsFragment) page(main)).sections.size() > 0);
        ProductSectionsFragment product = (ProductSectionsFragment) page(main);
        // Product 7's page has tutorial, stores and cards rows, and the cards row holds 101–103.
        assertEquals(Arrays.asList("tutorial", "stores", "cards"), types(product.sections));
        assertEquals(3, product.sections.get(2).getItemsArrayList().size());

        // Row 1's inner list holds the two stores; position 1 is the UK store, id 2.
        RecyclerView stores = row(product.sectionsList, 1).findViewById(R.id.list_recycler);
        row(stores, 1).performClick();
        // The reload keeps three rows but leaves only card 103, and selectedFilter records store
        // id 2.
        app.await(() -> product.sections.size() == 3 && product.sections.get(2).getItemsArrayList().size() == 1);
        assertEquals(2, product.selectedFilter);
    }

    @Test
    public void aTutorialTakesAWatchLinkAndARecycledRowDropsTheDescriptionBefore() throws Exception {
        // Product 8's tutorial has no description and a watch-form link, the case checked after
        // rebinding.
        shop.tutorials.put(8, new JSONObject().put("name", "Redeem on the console").put("link", "https://example.com/redeem")
                .put("video", "https://www.youtube.com/watch?v=xyz789"));
        MainActivity other = main("product", "8");
        app.await(() -> page(other) instanceof ProductSectionsFragment && ((ProductSectionsFragment) page(other)).sections.size() > 0);
        // This tutorial section comes from a separate main screen so that it can be bound into
        // product 7's holder.
        SectionModel watchTutorial = ((ProductSectionsFragment) page(other)).sections.get(0);
        MainActivity main = main("product", "7");
        app.await(() -> page(main) instanceof ProductSectionsFragment && ((ProductSectionsFragment) page(main)).sections.size() > 0);
        ProductSectionsFragment product = (ProductSectionsFragment) page(main);
        // The call lays the list out so that a holder exists at position 0.
        row(product.sectionsList, 0);
        TutorialHolder tutorial = (TutorialHolder) product.sectionsList.findViewHolderForAdapterPosition(0);
        // Product 7's tutorial has a description, so the detail view starts visible.
        assertEquals(View.VISIBLE, tutorial.detailView.getVisibility());

        // Swapping the section and rebinding the same holder checks two things. Binding a tutorial
        // without a description hides the detail view the previous bind showed, and the image then
        // opens the watch link unchanged.
        product.sections.set(0, watchTutorial);
        AppRule.rebind(product.sectionsList, 0, tutorial);
        assertEquals(View.GONE, tutorial.detailView.getVisibility());
        tutorial.imageView.performClick();
        assertEquals("https://www.youtube.com/watch?v=xyz789", shadowOf(main).getNextStartedActivity().getDataString());
    }

    // Job 5: the occasion page shows the countdown header over the occasion's sections.
    @Test
    public void occasionPageShowsItsCountdownAndSections() throws Exception {
        // The occasion starts in an hour and ends in two days, with product 9 and cards 101 and
        // 102: three adapter items, with the countdown header first.
        shop.occasion(3, "Eid", inFuture(3_600_000), inFuture(2 * 86_400_000L), Arrays.asList(9), Arrays.asList(101, 102));
        MainActivity main = main("occasion", "3");
        app.await(() -> page(main) instanceof SectionListFragment && ((SectionListFragment) page(main)).adapter.occasion != null);
        SectionListFragment occasion = (SectionListFragment) page(main);
        assertEquals(3, occasion.adapter.getItemCount());
        // Forces the recycler to lay out so position 0 has a holder.
        layout(occasion.recycler);
        CountdownViewHolder header = (CountdownViewHolder) occasion.recycler.findViewHolderForAdapterPosition(0);
        assertEquals("Eid", header.titleText.getText().toString());
        // The countdown updates on the clock, so one second is advanced before the text is read.
        app.advance(1000);
        assertEquals("01", header.daysText.getText().toString());
    }

    // Job 6: typing searches after a pause with the keyword; scrolling loads pages up to page_count.
    @Test
    public void searchSendsTheKeywordAndPagesToTheLastPage() throws Exception {
        // Twelve Steam products, ids 20–31, join the three seeded ones: 15 products in all.
        for (int i = 0; i < 12; i++) {
            shop.product(20 + i, "Steam " + i, 1, false);
        }
        MainActivity main = main(null, null);
        main.findViewById(R.id.main_search_text).performClick();
        // Opening search with no keyword lists the first page of all 15 products: 9 of them, over
        // 2 pages.
        app.await(() -> page(main) instanceof SearchFragment && ((SearchFragment) page(main)).searchResults.size() == 9);
        SearchFragment search = (SearchFragment) page(main);
        assertEquals(2, search.pageCount);

        // setText alone sends nothing; the 500 ms advance lets the typing pause lapse before the
        // request goes out.
        search.keywordEdit.setText("xbox");
        app.advance(500);
        app.await(() -> search.searchResults.size() == 1);
        assertEquals("Xbox", search.searchResults.get(0).getKey());

        search.keywordEdit.setText("steam");
        app.advance(500);
        app.await(() -> search.searchResults.size() == 9);
        // PageLoadRunnable(search, 1) asks for the next page as a scroll would; page 2 adds the
        // remaining 3 of the 12 Steam results.
        new PageLoadRunnable(search, 1).run();
        app.await(() -> search.searchResults.size() == 12);
        assertEquals("Steam 11", ((TextView) row(search.resultRecycler, 11).findViewById(R.id.name_text_view)).getText().toString());
        // A further load at the last page leaves currentPage at 2, equal to pageCount.
        new PageLoadRunnable(search, 1).run();
        assertEquals(2, search.currentPage);
    }

    // Rules and error paths.
    @Test
    public void searchWithoutMatchesShowsTheEmptyText() {
        MainActivity main = main(null, null);
        main.findViewById(R.id.main_search_text).performClick();
        // With only the seed, the unfiltered list holds the 3 products.
        app.await(() -> page(main) instanceof SearchFragment && ((SearchFragment) page(main)).searchResults.size() == 3);
        SearchFragment search = (SearchFragment) page(main);
        search.keywordEdit.setText("nothing like this");
        app.advance(500);
        app.await(() -> search.searchResults.isEmpty());
        assertEquals(View.VISIBLE, search.emptyText.getVisibility());
    }

    @Test
    public void anUnknownProductLeavesThePageEmpty() {
        MainActivity main = main("product", "99");
        // Product 99 is not in the catalogue; the toast is the only signal, and the page keeps no
        // sections.
        app.await(() -> "This product is not available".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(((ProductSectionsFragment) page(main)).sections.isEmpty());
    }

    @Test
    public void aCardLinkOpensTheCardDetails() {
        // A card link starts DetailsActivity straight from launch, so no await is needed before
        // reading the started intent.
        MainActivity main = main("card", "101");
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(DetailsActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(101, next.getIntExtra("card_id", 0));
    }

    @Test
    public void anOccasionThatHasStartedCountsDownToItsEnd() throws Exception {
        // The occasion started in the past and ends 20 hours ahead, so one second later the
        // remaining 19:59:59 shows 19 in the hours field.
        shop.occasion(4, "Sale", "2020-01-01 00:00", inFuture(20 * 3_600_000L), Arrays.asList(9), Arrays.asList(101));
        MainActivity main = main("occasion", "4");
        app.await(() -> page(main) instanceof SectionListFragment && ((SectionListFragment) page(main)).adapter.occasion != null);
        SectionListFragment occasion = (SectionListFragment) page(main);
        layout(occasion.recycler);
        CountdownViewHolder header = (CountdownViewHolder) occasion.recycler.findViewHolderForAdapterPosition(0);
        app.advance(1000);
        assertEquals("19", header.hoursText.getText().toString());
        // An occasion that has started still lists its sections below the header.
        assertFalse(occasion.sections.isEmpty());
        assertNotEquals(0, occasion.adapter.getItemCount());
    }
}
