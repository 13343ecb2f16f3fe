/*
 * Shows a drawer menu with two lists: the categories and, once one is picked, that category's
 * products. onCreateView inflates the layout and takes the drawer and the category list from the
 * hosting MainActivity. It gives both adapters this fragment as their click listener, so every tap
 * on a category or a product comes back to onItemClick. onItemClick tells the two kinds apart by
 * type: a product is packed into a Bundle and handed to MainActivity.navigate after the drawer
 * closes, while a category replaces the product adapter's list and resizes the product list with
 * an animated layout change. The host must be a MainActivity, since getMainActivity casts to it.
 */
package com.obmeno.fragments;

import android.animation.LayoutTransition;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.core.content.ContextCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import app.adapters.OwnerClickListener;
import app.adapters2.CategoryProductAdapter;
import app.adapters2.CategoryAdapter;

import com.obmeno.R;
import com.obmeno.activities.MainActivity;
import com.obmeno.models.CategoryModel;
import com.obmeno.models.ProductModel;

import app.listeners.ItemClickListener;

import java.util.ArrayList;

public class CategoryFragment extends Fragment implements ItemClickListener {
    public static final int DEFAULT_INDEX = 0;

    public CategoryAdapter categoryAdapter;
    public CategoryProductAdapter productAdapter;

    public View rootView;
    public ImageView closeButton;
    public RecyclerView categoriesRecycler;
    public RecyclerView productsRecycler;

    public LinearLayoutCompat categoriesContainer;
    public TextView titleView;

    public DrawerLayout drawerLayout;
    /**
     * Same list object MainActivity holds, not a copy, so changes made through either reference
     * show in both.
     */
    public ArrayList<CategoryModel> categories;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_menu, container, false);
        closeButton = rootView.findViewById(R.id.menu_close_image);
        titleView = rootView.findViewById(R.id.menu_title_text);
        categoriesContainer = rootView.findViewById(R.id.menu_categories_layout);
        categoriesRecycler = rootView.findViewById(R.id.menu_categories_recycler);
        productsRecycler = rootView.findViewById(R.id.menu_products_recycler);
        // The menu lives in the main screen's drawer and lists the categories of the main data.
        drawerLayout = getMainActivity().drawerLayout;
        categories = getMainActivity().categories;
        categoryAdapter = new CategoryAdapter(getMainActivity(), this, categories, false);
        // No product list is given here; onItemClick assigns productList when a category is
        // chosen.
        productAdapter = new CategoryProductAdapter(getMainActivity(), this, false);
        categoriesRecycler.setAdapter(categoryAdapter);
        productsRecycler.setAdapter(productAdapter);
        closeButton.setOnClickListener(new OwnerClickListener(this, 3));

        return rootView;
    }

    @Override
    public void onItemClick(Object data) {
        // A product of the chosen category opens its page, and the menu closes.
        if (data instanceof ProductModel) {
            ProductModel product = (ProductModel) data;
            Bundle args = new Bundle();
            args.putString("name", product.getName());
            args.putInt("product_id", product.getId());
            // The top-up marker goes on as the int the model holds, not as a boolean.
            args.putInt("is_topup", product.getIsTopup());
            // closeDrawer does nothing when the drawer is already shut, so this is harmless if the
            // menu was closed some other way.
            closeDrawer();
            getMainActivity().navigate(MainActivity.ACTION_PRODUCT, args);
            return;
        }
        // The caller must pass a CategoryModel, or this cast throws ClassCastException. The views
        // and productAdapter must already be assigned before this runs.
        CategoryModel category = (CategoryModel) data;

        titleView.setText(category.getName());

        // getLayoutTransition returns null when the container has no LayoutTransition (for example
        // animateLayoutChanges off in the layout), and the next line would then throw, so the
        // layout must provide one.
        LayoutTransition transition = categoriesContainer.getLayoutTransition();
        transition.setDuration(450);
        // CHANGING is off by default in LayoutTransition; enabling it animates the siblings' size
        // and position change caused by the resize below.
        transition.enableTransitionType(LayoutTransition.CHANGING);
        productsRecycler.setBackground(ContextCompat.getDrawable(getMainActivity(), R.drawable.bg_menu_categories));
        productsRecycler.getLayoutParams().width = ViewGroup.LayoutParams.WRAP_CONTENT;
        // Editing the LayoutParams width in place does not start a new layout pass by itself;
        // requestLayout does.
        productsRecycler.requestLayout();

        // Replays the categories list's layout animation on its next layout; it has an effect only
        // if the recycler has a layout animation set.
        categoriesRecycler.scheduleLayoutAnimation();

        // The adapter holds the category's own ArrayList, not a copy; a category whose JSON had no
        // products passes null straight to the adapter.
        productAdapter.productList = category.getProductArrayList();
        // The whole list was swapped, so every row is rebound rather than single items.
        productAdapter.notifyDataSetChanged();
    }

    public void closeDrawer() {
        // Only the START-side drawer is checked, which is left in left-to-right layouts and right
        // in right-to-left ones.
        if (drawerLayout.isDrawerOpen(Gravity.START)) {
            drawerLayout.closeDrawer(Gravity.START);
        }
    }

    public final MainActivity getMainActivity() {
        // Returns null while the fragment is detached and throws ClassCastException under any
        // other activity type; every caller here uses the result at once.
        return (MainActivity) getActivity();
    }
}
