/*
 * Hosts the main tabs in main_container and the category menu in menu_container inside a drawer.
 * Tab buttons clear the back stack and then replace the main container, while navigate stacks
 * product and occasion pages on top, so Back returns to the tab. The start intent's "type",
 * "type_value" and "array" extras are read once: type and value pick the first screen, and the
 * category list goes to the quick-add sheet. The cart count comes from the app model at start,
 * then from the cart quantity LiveData through ListenerAdapter case 9.
 */
package com.obmeno.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import com.obmeno.R;
import com.obmeno.fragments.CategoryFragment;
import com.obmeno.models.CategoryModel;

import java.util.ArrayList;

import app.base.BaseActivity;
import app.listeners.CardNavigator;
import app.listeners.ListenerAdapter;
import app.network.api.CartApi;
import app.ui.CartFragment;
import app.ui.OrdersFragment;
import app.ui.FastChooseSheet;
import app.ui.HomeFragment;
import app.ui.ProductSectionsFragment;
import app.ui.ProfileFragment;
import app.ui.SearchFragment;
import app.ui.SectionListFragment;

/**
 * The main screen: the home feed, search, cart and profile tabs, the category menu in its drawer
 * and the quick-add sheet. It opens the product and occasion pages that lists ask for (navigate),
 * shows the cart count, and opens the screen that the link or push type and value it was started
 * with name.
 */
public class MainActivity extends BaseActivity implements CardNavigator, View.OnClickListener {

    /** navigate actions: a product page (name, product_id) and an occasion page (occasion_id). */
    public static final int ACTION_PRODUCT = 5;
    public static final int ACTION_OCCASION = 6;

    public String type;
    public String typeValue;
    public ArrayList<CategoryModel> categories;
    public DrawerLayout drawerLayout;
    public TextView cartCountText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        type = getIntent().getStringExtra("type");
        typeValue = getIntent().getStringExtra("type_value");
        // The extra is cast unchecked to a list of CategoryModel; without "array" an empty list is
        // used, so the quick-add sheet never gets null.
        categories = (ArrayList<CategoryModel>) getIntent().getSerializableExtra("array");
        if (categories == null) {
            categories = new ArrayList<>();
        }
        drawerLayout = findViewById(R.id.drawer_layout);
        cartCountText = findViewById(R.id.cart_count_text);
        findViewById(R.id.main_home_text).setOnClickListener(this);
        findViewById(R.id.main_search_text).setOnClickListener(this);
        findViewById(R.id.main_menu_text).setOnClickListener(this);
        findViewById(R.id.main_fast_text).setOnClickListener(this);
        findViewById(R.id.main_cart_text).setOnClickListener(this);
        findViewById(R.id.main_profile_text).setOnClickListener(this);
        findViewById(R.id.main_orders_text).setOnClickListener(this);

        // The cart count comes with the main data, then with every cart reply in this screen.
        setCartCount(appModel.getUserCartItems());
        new ViewModelProvider(this).get(CartApi.class).cartService.cartQuantity.observe(this, new ListenerAdapter(this, 9));

        // On recreation the fragment manager restores the fragments itself, so they are added, and
        // the linked screen opened, only on a first start.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.main_container, new HomeFragment())
                    .replace(R.id.menu_container, new CategoryFragment())
                    .commitNow();
            openType(type, typeValue);
        }
    }

    public void setCartCount(int count) {
        cartCountText.setText(String.valueOf(count));
        // Zero or less hides the badge: 3 shows "3", and 0 hides it.
        cartCountText.setVisibility(count > 0 ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.main_home_text) {
            showTab(new HomeFragment());
        } else if (id == R.id.main_search_text) {
            showTab(new SearchFragment());
        } else if (id == R.id.main_cart_text) {
            showTab(new CartFragment());
        } else if (id == R.id.main_menu_text) {
            // Menu opens the drawer on the start side instead of changing tab.
            drawerLayout.openDrawer(Gravity.START);
        } else if (id == R.id.main_fast_text) {
            openFastPurchase();
        } else if (id == R.id.main_orders_text) {
            showTab(new OrdersFragment());
        } else if (id == R.id.main_profile_text) {
            // Profile is shown as a dialog fragment over the current tab, so the back stack is
            // left as it is.
            new ProfileFragment().show(getSupportFragmentManager(), "profile");
        }
    }

    /**
     * Opens the product page (ACTION_PRODUCT, args name and product_id) or the occasion page
     * (ACTION_OCCASION, arg occasion_id) over the current tab; Back returns to it. A product whose
     * arg is_topup is 1 opens its top-up instead.
     */
    @Override
    public void navigate(int action, Bundle args) {
        // getInt gives 0 when is_topup is absent, so only an explicit 1 goes to TopupActivity,
        // which gets the product_id as an extra.
        if (action == ACTION_PRODUCT && args.getInt("is_topup") == 1) {
            startActivity(new Intent(this, TopupActivity.class).putExtra("product_id", args.getInt("product_id")));
            return;
        }
        // Every action other than ACTION_OCCASION, ACTION_PRODUCT included, opens the product
        // sections page.
        Fragment page = action == ACTION_OCCASION ? new SectionListFragment() : new ProductSectionsFragment();
        page.setArguments(args);
        // addToBackStack keeps the tab underneath, so Back pops back to it.
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.main_container, page)
                .addToBackStack(null)
                .commit();
    }

    /**
     * The screen a link or a push names: star, referral, fast-purchase, shopping (the cart),
     * story (the home feed with its stories), occasion, product or card, with its id in value.
     */
    public void openType(String type, String value) {
        // Plain launches carry no type, so only the home feed shows.
        if (type == null) {
            return;
        }
        Bundle args = new Bundle();
        switch (type) {
            case "star":
                startActivity(new Intent(this, StarsActivity.class));
                break;
            case "referral":
                startActivity(new Intent(this, ReferralActivity.class));
                break;
            case "fast-purchase":
                openFastPurchase();
                break;
            case "shopping":
                showTab(new CartFragment());
                break;
            case "occasion":
                // occasion, product and card need value to be a decimal int: "42" gives 42, while
                // Integer.parseInt throws NumberFormatException on anything else, null included.
                args.putInt("occasion_id", Integer.parseInt(value));
                navigate(ACTION_OCCASION, args);
                break;
            case "product":
                // A link brings no name, so the product page gets an empty one.
                args.putString("name", "");
                args.putInt("product_id", Integer.parseInt(value));
                navigate(ACTION_PRODUCT, args);
                break;
            case "card":
                navigator.openDetails(Integer.parseInt(value), "");
                break;
            default:
                // "story" and unknown types stay on the home feed.
                break;
        }
    }

    public void openFastPurchase() {
        Bundle args = new Bundle();
        // The sheet gets the categories from the start intent, or an empty list if none came.
        args.putSerializable("array", categories);
        FastChooseSheet sheet = new FastChooseSheet();
        sheet.setArguments(args);
        sheet.show(getSupportFragmentManager(), "fast");
    }

    private void showTab(Fragment tab) {
        // Popping inclusively with a null name clears every stacked page, so after a tab switch
        // Back never returns to an old product or occasion page.
        getSupportFragmentManager().popBackStack(null, androidx.fragment.app.FragmentManager.POP_BACK_STACK_INCLUSIVE);
        getSupportFragmentManager().beginTransaction().replace(R.id.main_container, tab).commit();
    }
}
