/*
 * Lets the user pick a category, then a product, then a store if the product needs one, then a
 * card, and adds that card to the cart. Categories come from the fragment arguments. Picking a
 * product or a store asks the fragment's ProductInfoModule for product info, and FastObserver type
 * 0 fills the store and card lists from the sections it gets back. Each pick clears the picks
 * below it, and updateLabels refreshes the four titles. The add button checks the picks in order,
 * sends one increment through the activity's CartApi, and marks the sheet busy; FastObserver type
 * 1 clears that state when a cart error arrives.
 */
package app.ui;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.cardview.widget.CardView;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.adapters2.CardListAdapter;
import app.adapters2.CategoryProductAdapter;
import app.adapters2.CategoryAdapter;
import app.adapters2.StoreAdapter;
import app.binding.FastLayoutBinding;
import app.listeners.ItemClickListener;
import me.everything.android.ui.overscroll.OverScrollDecoratorHelper;
import app.home.SafeLiveData;
import app.listeners.ActionClickListener;
import app.network.api.CartApi;
import app.network.api.ProductInfoModule;
import app.util.UiUtils;
import util.Messages;

import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;
import com.obmeno.R;
import com.obmeno.activities.MainActivity;
import com.obmeno.models.CardModel;
import com.obmeno.models.CategoryModel;
import com.obmeno.models.ProductModel;
import com.obmeno.models.StoreModel;
import com.tapadoo.alerter.Alerter;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.google.android.material.progressindicator.LinearProgressIndicator;

import java.util.ArrayList;

public class FastChooseSheet extends BottomSheetDialogFragment implements View.OnClickListener, ItemClickListener {

    public FastLayoutBinding binding;
    /**
     * Scoped to this fragment. Its productInfoService.sections feeds the store and card lists
     * through FastObserver type 0.
     */
    public ProductInfoModule fastViewModel;
    /**
     * Scoped to the activity, so its cart and error event are shared with other screens of that
     * activity. This is why error handling checks busy before treating a message as this sheet's.
     */
    public CartApi cartViewModel;
    /**
     * Taken from the arguments. The selected flags of these category objects, and of their
     * products, are changed in place as the user picks.
     */
    public ArrayList<CategoryModel> categories;
    /**
     * Filled by FastObserver, which hands these same list objects to the store and card adapters.
     * Clearing them in resetSelections therefore empties what the adapters show.
     */
    public ArrayList<StoreModel> stores;
    public ArrayList<CardModel> cards;
    public View loadingView;
    /** An add was sent and its reply is awaited: only that reply's cart or error is this sheet's. */
    public boolean busy;
    public LinearLayoutCompat productsLayout, storesLayout, cardsLayout;
    public AppCompatTextView categoryText, productText, storeText, cardText;
    public AppCompatImageView addButton;
    public RecyclerView categoriesList, productsList, storesList, cardsList;
    public CategoryAdapter categoryAdapter;
    public CategoryProductAdapter productAdapter;
    public StoreAdapter storeAdapter;
    public CardListAdapter cardAdapter;

    /**
     * The picks form a chain. A category pick clears product, store and card; a product pick
     * clears store and card; a store pick clears card.
     */
    public CategoryModel selectedCategory;
    public ProductModel selectedProduct;
    public StoreModel selectedStore;
    public CardModel selectedCard;

    /**
     * Position of the current category and store pick in its list, kept only to scroll that list
     * to it. If no row matches, the previous value is kept.
     */
    public int categoryIndex, storeIndex;


    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return super.onCreateDialog(savedInstanceState);
    }


    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // The dialog and its window exist only after onCreateDialog, so this is set here rather
        // than in onCreate.
        getDialog().getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setStyle(STYLE_NORMAL, R.style.bottomSheetDialog);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Each lookup first stores its id in viewId. If any view is missing, the nested checks
        // fall through to the exception at the end, which then names that id.
        View view = inflater.inflate(R.layout.fragment_fast, container, false);

        int viewId = R.id.add_image;
        AppCompatImageView addImage = (AppCompatImageView) UiUtils.findChildView(view, viewId);
        if (addImage != null) {
            viewId = R.id.cards_layout_linear;
            LinearLayoutCompat cardsLayout = (LinearLayoutCompat) UiUtils.findChildView(view, viewId);
            if (cardsLayout != null) {
                viewId = R.id.cards_list_recycler;
                RecyclerView cardsList = (RecyclerView) UiUtils.findChildView(view, viewId);
                if (cardsList != null) {
                    viewId = R.id.cards_title_text;
                    AppCompatTextView cardText = (AppCompatTextView) UiUtils.findChildView(view, viewId);
                    if (cardText != null) {
                        viewId = R.id.categories_layout_linear;
                        LinearLayoutCompat categoriesLayout = (LinearLayoutCompat) UiUtils.findChildView(view, viewId);
                        if (categoriesLayout != null) {
                            viewId = R.id.categories_list_recycler;
                            RecyclerView categoriesList = (RecyclerView) UiUtils.findChildView(view, viewId);
                            if (categoriesList != null) {
                                viewId = R.id.categories_title_text;
                                AppCompatTextView categoryText = (AppCompatTextView) UiUtils.findChildView(view, viewId);
                                if (categoryText != null) {
                                    viewId = R.id.loading_view;
                                    LinearProgressIndicator loadingView = (LinearProgressIndicator) UiUtils.findChildView(view, viewId);
                                    if (loadingView != null) {
                                        viewId = R.id.products_layout_linear;
                                        LinearLayoutCompat productsLayout = (LinearLayoutCompat) UiUtils.findChildView(view, viewId);
                                        if (productsLayout != null) {
                                            viewId = R.id.products_list_recycler;
                                            RecyclerView productsList = (RecyclerView) UiUtils.findChildView(view, viewId);
                                            if (productsList != null) {
                                                viewId = R.id.products_title_text;
                                                AppCompatTextView productText = (AppCompatTextView) UiUtils.findChildView(view, viewId);
                                                if (productText != null) {
                                                    viewId = R.id.stores_layout_linear;
                                                    LinearLayoutCompat storesLayout = (LinearLayoutCompat) UiUtils.findChildView(view, viewId);
                                                    if (storesLayout != null) {
                                                        viewId = R.id.stores_list_recycler;
                                                        RecyclerView storesList = (RecyclerView) UiUtils.findChildView(view, viewId);
                                                        if (storesList != null) {
                                                            viewId = R.id.stores_title_text;
                                                            AppCompatTextView storeText = (AppCompatTextView) UiUtils.findChildView(view, viewId);
                                                            if (storeText != null) {
                                                                // The layout's root view is cast to CardView, so the
                                                                // root must be a CardView.
                                                                binding = new FastLayoutBinding((CardView) view, addImage,
                                                                        cardsLayout, cardsList, cardText, categoriesLayout,
                                                                        categoriesList, categoryText, loadingView, productsLayout,
                                                                        productsList, productText, storesLayout, storesList, storeText);

                                                                // The sections' view model is this fragment's; the
                                                                // cart's is the activity's, so the cart badge follows it.
                                                                fastViewModel = new ViewModelProvider(this).get(ProductInfoModule.class);
                                                                cartViewModel = new ViewModelProvider(requireActivity()).get(CartApi.class);

                                                                // Needs arguments with the category list under
                                                                // "array"; without them, getArguments() or
                                                                // categories.size() below fails.
                                                                categories = (ArrayList<CategoryModel>) getArguments().getSerializable("array");
                                                                stores = new ArrayList<>();
                                                                cards = new ArrayList<>();

                                                                this.loadingView = binding.loadingView;
                                                                this.productsLayout = binding.productsLayout;
                                                                this.storesLayout = binding.storesLayout;
                                                                this.cardsLayout = binding.cardsLayout;

                                                                this.categoryText = binding.categoriesTitleText;
                                                                this.productText = binding.productsTitleText;
                                                                this.storeText = binding.storesTitleText;
                                                                this.cardText = binding.cardsTitleText;

                                                                addButton = binding.addImage;

                                                                this.categoriesList = binding.categoriesListRecycler;
                                                                this.productsList = binding.productsListRecycler;
                                                                this.storesList = binding.storesListRecycler;
                                                                this.cardsList = binding.cardsListRecycler;

                                                                categoryAdapter = new CategoryAdapter(getMainActivity(), this, categories, true);
                                                                productAdapter = new CategoryProductAdapter(getMainActivity(), this, true);
                                                                storeAdapter = new StoreAdapter(getMainActivity(), this, categories.size());
                                                                cardAdapter = new CardListAdapter(getMainActivity(), this);

                                                                // The category objects come from the caller and keep
                                                                // their selected flag. Any flag left from an earlier
                                                                // use is cleared so no row starts out picked.
                                                                for (int i = 0; i < categories.size(); i++) {
                                                                    categories.get(i).setSelected(false);
                                                                }

                                                                addButton.setOnClickListener(this);

                                                                // Each list gets its own horizontal manager from
                                                                // createLayoutManager, because a layout manager can
                                                                // be attached to only one RecyclerView.
                                                                categoriesList.setLayoutManager(createLayoutManager());
                                                                categoriesList.setAdapter(categoryAdapter);

                                                                productsList.setLayoutManager(createLayoutManager());
                                                                productsList.setAdapter(productAdapter);

                                                                storesList.setLayoutManager(createLayoutManager());
                                                                storesList.setAdapter(storeAdapter);

                                                                cardsList.setLayoutManager(createLayoutManager());
                                                                cardsList.setAdapter(cardAdapter);

                                                                OverScrollDecoratorHelper.setUpOverScroll(categoriesList, OverScrollDecoratorHelper.ORIENTATION_HORIZONTAL);
                                                                OverScrollDecoratorHelper.setUpOverScroll(productsList, OverScrollDecoratorHelper.ORIENTATION_HORIZONTAL);
                                                                OverScrollDecoratorHelper.setUpOverScroll(storesList, OverScrollDecoratorHelper.ORIENTATION_HORIZONTAL);
                                                                OverScrollDecoratorHelper.setUpOverScroll(cardsList, OverScrollDecoratorHelper.ORIENTATION_HORIZONTAL);

                                                                // Observed with the view lifecycle, so delivery
                                                                // stops once the view is destroyed. Type 0 turns the
                                                                // loaded sections into stores and cards. Unlike this
                                                                // observer, the cart observer on the next line is
                                                                // tied to the fragment's own lifecycle.
                                                                fastViewModel.productInfoService.sections.observe(getViewLifecycleOwner(), new FastObserver(this, 0));
                                                                cartViewModel.cartService.cart.observe(this, new ActionClickListener(this, 23));
                                                                ((SafeLiveData) cartViewModel.cartService.errorEvent).observe(getViewLifecycleOwner(), new FastObserver(this, 1));


                                                                return binding.root;
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }

        // Reached only when some lookup returned null. viewId still holds the id that failed; for
        // example, a missing stores_title_text gives a message naming that id.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(viewId)));
    }


    @Override
    public void onClick(View v) {
        // Checks the picks in chain order and stops at the first missing one, showing its warning
        // anchored to the dialog and shaking that section for one second. A store is required only
        // when helper.isEnabled(selectedProduct.getHasStore()) is true. Once everything is set,
        // one increment of the selected card is sent, and setBusy(true) detaches this listener so
        // further taps send nothing until busy is cleared.
        if (v == addButton) {
            // validation
            if (selectedCategory == null) {
                Messages.showAnchoredMessage(getMainActivity(), getDialog(), getString(R.string.fast_category_warning));
                YoYo.with(Techniques.Shake).duration(1000).playOn(binding.categoriesLayout);

            } else if (selectedProduct == null) {
                Messages.showAnchoredMessage(getMainActivity(), getDialog(), getString(R.string.fast_product_warning));
                YoYo.with(Techniques.Shake).duration(1000).playOn(binding.productsLayout);

            } else if (selectedStore == null && getMainActivity().helper.isEnabled(selectedProduct.getHasStore())) {
                Messages.showAnchoredMessage(getMainActivity(), getDialog(), getString(R.string.fast_store_warning));
                YoYo.with(Techniques.Shake).duration(1000).playOn(binding.storesLayout);

            } else if (selectedCard == null) {
                Messages.showAnchoredMessage(getMainActivity(), getDialog(), getString(R.string.fast_card_warning));
                YoYo.with(Techniques.Shake).duration(1000).playOn(binding.cardsLayout);

            } else {
                // add to cart
                cartViewModel.operateCart(getMainActivity().dataRequest, selectedCard.getId(),
                        "increment", "");

                // sets busy status
                setBusy(true);
            }
        }
    }

    /**
     * Receives taps from all four adapters and branches on the item's type. Any other type of item
     * is handled as a tap on the add button.
     */
    @Override
    public void onItemClick(Object item) {
        if (item instanceof CategoryModel) {
            // category selected
            selectedCategory = (CategoryModel) item;

            // Walks every category so that only the picked one stays flagged. changed is true for
            // the picked row and for any row flagged before, so only those rows are redrawn and
            // have their products unflagged. Example: moving from row 2 to row 5 redraws rows 2
            // and 5. Re-picking row 5 also clears its product flags.
            for (int i = 0; i < categories.size(); i++) {
                CategoryModel category = categories.get(i);

                boolean changed = category.getId() == selectedCategory.getId() || category.isSelected();
                category.setSelected(category.getId() == selectedCategory.getId());

                if (changed) {
                    for (int j = 0; j < category.getProductArrayList().size(); j++) {
                        category.getProductArrayList().get(j).setSelected(false);
                    }

                    categoryAdapter.notifyItemChanged(i);
                }

                if (category.getId() == selectedCategory.getId()) {
                    categoryIndex = i;
                }
            }

            // update ui
            categoriesList.smoothScrollToPosition(categoryIndex);
            // The products shown are the picked category's own list, so product flags set later
            // are stored in that category's objects.
            productAdapter.productList = selectedCategory.getProductArrayList();
            productAdapter.notifyDataSetChanged();
            // Brings the products section to full opacity now that it has items to choose from.
            productsLayout.setAlpha(1);
            // Product, store and card belonged to the previous category, so all three are cleared.
            resetSelections(true);
            updateLabels();

        } else if (item instanceof ProductModel) {
            // product selected
            selectedProduct = (ProductModel) item;
            // selectedCategory is dereferenced here, so this relies on a category having been
            // picked before a product.
            ArrayList<ProductModel> products = selectedCategory.getProductArrayList();

            int productIndex = 0;

            // Uses the same rule as categories: flag only the picked product and redraw only rows
            // whose flag may have changed.
            for (int i = 0; i < products.size(); i++) {
                boolean changed = products.get(i).getId() == selectedProduct.getId() ||
                        products.get(i).isSelected();
                products.get(i).setSelected(products.get(i).getId() == selectedProduct.getId());

                if (changed) {
                    productAdapter.notifyItemChanged(i);
                }

                if (products.get(i).getId() == selectedProduct.getId()) {
                    productIndex = i;
                }
            }

            productsList.smoothScrollToPosition(productIndex);
            storesLayout.setAlpha(1);
            // Keeps the new product but drops store and card, emptying their lists until the new
            // sections arrive.
            resetSelections(false);
            updateLabels();
            // The loading bar stays up until FastObserver type 0 hides it. No store is picked yet,
            // so 0 is passed as the store id. The reply fills stores, or fills cards directly when
            // the product has no stores.
            loadingView.setVisibility(View.VISIBLE);
            fastViewModel.productInfoService.loadProductInfo(
                    getMainActivity().dataRequest, false,
                    false,
                    0,
                    selectedProduct.getId()
            );

        } else if (item instanceof StoreModel) {
            // store selected
            if (selectedCategory == null) {
                Messages.showAnchoredMessage(getMainActivity(), getDialog(), getString(R.string.fast_category_warning));

            } else if (selectedProduct == null) {
                Messages.showAnchoredMessage(getMainActivity(), getDialog(), getString(R.string.fast_product_warning));

            } else if (!getMainActivity().helper.isEnabled(selectedProduct.getHasStore())) {
                MainActivity activity = getMainActivity();
                Alerter alert = Alerter.create(getDialog());
                alert.setText(getString(R.string.fast_stores_all_description));
                alert.setBackgroundColorRes(R.color.colorAccent);
                alert.setTextTypeface(activity.helper.getTextStyle(activity));
                alert.enableSwipeToDismiss();
                alert.show();

            } else {
                selectedStore = (StoreModel) item;
                // A card of the store chosen before is not one of this store's.
                selectedCard = null;

                // Same approach as products: only the matching store gets flag 1, and only rows
                // whose flag may change are redrawn.
                for (int i = 0; i < stores.size(); i++) {
                    boolean changed = stores.get(i).getId() == selectedStore.getId() ||
                            getMainActivity().helper.isEnabled(stores.get(i).getIsSelected());

                    // Store selection is an int flag (1 or 0), read back through helper.isEnabled.
                    stores.get(i).setSelected(stores.get(i).getId() == selectedStore.getId() ? 1 : 0);

                    if (changed) {
                        storeAdapter.notifyItemChanged(i);
                    }

                    if (stores.get(i).getId() == selectedStore.getId()) {
                        storeIndex = i;
                    }
                }

                // Unlike a category or product pick, the card section is shown at full opacity
                // here without calling resetSelections, so the store list stays as it is.
                storesList.smoothScrollToPosition(storeIndex);
                cardsLayout.setAlpha(1);
                updateLabels();
                loadingView.setVisibility(View.VISIBLE);
                // Reloads with the store id. Because selectedStore is now set, FastObserver leaves
                // the store list alone and refills only the cards.
                fastViewModel.productInfoService.loadProductInfo(
                        getMainActivity().dataRequest, false,
                        false,
                        selectedStore.getId(),
                        selectedProduct.getId()
                );
            }

        } else if (item instanceof CardModel) {
            // card selected
            selectedCard = (CardModel) item;
            // A card is the last pick, so only the labels change; the add button completes the
            // action.
            updateLabels();

        } else {
            // Runs the same validation and add as pressing the button.
            onClick(addButton);
        }
    }


    /**
     * While busy, the button has no click listener and the loading bar is shown. setBusy(false)
     * hides the bar with GONE, whereas a finished section load hides it with INVISIBLE.
     */
    public final void setBusy(boolean isBusy) {
        busy = isBusy;
        addButton.setOnClickListener(isBusy ? null : this);
        loadingView.setVisibility(isBusy ? View.VISIBLE : View.GONE);
    }


    /**
     * Shows each pick's name, or the fast_choose text when unset; the card label shows the card's
     * amount. For a product without stores, the store label always reads fast_stores_all.
     */
    public final void updateLabels() {
        String selectStr = getString(R.string.fast_choose);

        categoryText.setText(selectedCategory != null ? selectedCategory.getName() : selectStr);
        productText.setText(selectedProduct != null ? selectedProduct.getName() : selectStr);
        cardText.setText(selectedCard != null ? selectedCard.getAmount() : selectStr);

        String storeStr = selectedStore != null ? selectedStore.getName() : selectStr;

        if (selectedProduct != null && !getMainActivity().helper.isEnabled(selectedProduct.getHasStore())) {
            storeStr = getString(R.string.fast_stores_all);
        }

        storeText.setText(storeStr);
    }


    /**
     * Always clears store and card, and the product only when resetProduct is true. It scrolls the
     * affected lists back to the start and empties the stores and cards lists, then redraws both
     * adapters.
     */
    public final void resetSelections(boolean resetProduct) {
        selectedStore = null;
        selectedCard = null;

        if (resetProduct) {
            selectedProduct = null;
            productsList.smoothScrollToPosition(0);
        }

        storesList.smoothScrollToPosition(0);
        cardsList.smoothScrollToPosition(0);

        stores.clear();
        cards.clear();

        storeAdapter.notifyDataSetChanged();
        cardAdapter.notifyDataSetChanged();
    }


    /**
     * Returns a new horizontal, non-reversed manager on every call, so each list gets its own.
     */
    public final LinearLayoutManager createLayoutManager() {
        return new LinearLayoutManager(getMainActivity(), LinearLayoutManager.HORIZONTAL, false);
    }


    /**
     * Assumes the host is a MainActivity; the cast fails otherwise, and getActivity() is null once
     * the fragment is detached.
     */
    public final MainActivity getMainActivity() {
        return (MainActivity) getActivity();
    }

}
