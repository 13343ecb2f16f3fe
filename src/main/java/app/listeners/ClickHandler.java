/*
 * Dispatches clicks from many adapters, view holders and screens through one listener, choosing
 * the action by the kind given at construction. target is cast to the owning adapter, holder,
 * activity or model and data to the clicked item, so each kind must be built with exactly the pair
 * its case expects or the cast throws ClassCastException. Several kinds keep single selection in a
 * list by clearing the previous item and marking the clicked one, refreshing only the rows whose
 * state changed, and then hand the choice on to a listener or presenter. Any kind outside 0 to 19
 * opens the story player.
 */
package app.listeners;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.obmeno.R;
import com.obmeno.activities.DetailsChargeActivity;
import com.obmeno.activities.DisplayActivity;
import com.obmeno.activities.MainActivity;
import com.obmeno.activities.StoryPlayerActivity;
import com.obmeno.models.BankModel;
import com.obmeno.models.CardModel;
import com.obmeno.models.CategoryModel;
import com.obmeno.models.ChargeModel;
import com.obmeno.models.CountryModel;
import com.obmeno.models.FaqModel;
import com.obmeno.models.OrderModel;
import com.obmeno.models.PaymentMethodModel;
import com.obmeno.models.ProductModel;
import com.obmeno.models.ReferralHistoryModel;
import com.obmeno.models.SavedCreditModel;
import com.obmeno.models.StoreModel;
import com.obmeno.models.TopupItemModel;

import app.adapters.ProductItemHolder;
import app.adapters.CardViewHolder;
import app.adapters.SavedCardHolder;
import app.adapters.ImageTextViewHolder;
import app.adapters.FrequentCardHolder;
import app.adapters.ProductViewHolder;
import app.adapters.SimpleViewHolder;
import app.adapters.TutorialHolder;
import app.adapters.StoryHolder;
import app.adapters.CodeHolder;
import app.adapters2.AttachmentAdapter;
import app.adapters2.CardListAdapter;
import app.adapters2.CategoryProductAdapter;
import app.adapters2.CategoryAdapter;
import app.adapters2.CodeAdapter;
import app.adapters2.CountryAdapter;
import app.adapters2.FaqAdapter;
import app.adapters2.OrderAdapter;
import app.adapters2.PaymentMethodAdapter;
import app.adapters2.StoreAdapter;
import app.adapters2.TopupItemAdapter;
import app.ui.BankDetailsSheet;
import app.base.BaseActivity;
import routing.Navigator;

import java.util.ArrayList;

public final class ClickHandler implements View.OnClickListener {

    /**
     * The clicked model, holder or listener; its type depends on kind.
     */
    public final Object data;
    /**
     * The adapter, holder, activity or model the click belongs to; cast per kind.
     */
    public final Object target;
    public final int kind;

    public ClickHandler(Object target, Object data, int kind) {

        this.kind = kind;
        this.target = target;
        this.data = data;
    }

    @Override
    public final void onClick(View view) {

        switch (kind) {
            case 0: {
                DetailsChargeActivity activity = (DetailsChargeActivity) target;
                ChargeModel charge = (ChargeModel) data;
                Navigator navigator = activity.navigator;
                String image = charge.getUserBankModel().getReceiptImage();
                // The image URL goes to DisplayActivity under the "img" key. charge.getUserBankModel()
                // must not be null here.
                Intent intent = new Intent(navigator.activity, DisplayActivity.class);
                intent.putExtra("img", image);
                navigator.activity.startActivity(intent);
                break;
            }
            case 1: {
                AttachmentAdapter adapter = (AttachmentAdapter) target;
                ImageTextViewHolder holder = (ImageTextViewHolder) data;
                // The position is read at click time, so it matches the holder's current row even
                // after items move; it is RecyclerView.NO_POSITION (-1) when the holder has no
                // position.
                adapter.listener.onItemClick(holder.getAdapterPosition());
                break;
            }
            case 2: {
                CardListAdapter adapter = (CardListAdapter) target;
                CardModel card = (CardModel) data;
                // A null card skips the selection update but is still passed to the listener.
                if (card != null) {
                    for (int i = 0; i < adapter.cards.size(); i++) {
                        // refresh both the newly selected item and the previously selected one
                        boolean changed = adapter.cards.get(i).getId() == card.getId() || adapter.cards.get(i).isSelected();
                        adapter.cards.get(i).setSelected(adapter.cards.get(i).getId() == card.getId());
                        if (changed) {
                            adapter.notifyItemChanged(i);
                        }
                    }
                }
                adapter.listener.onItemClick(card);
                break;
            }
            case 3: {
                CategoryAdapter adapter = (CategoryAdapter) target;
                CategoryModel category = (CategoryModel) data;
                // The listener is told before the flags change; every category gets clicked set to
                // true, so all rows are redrawn with notifyDataSetChanged instead of row by row.
                adapter.listener.onItemClick(category);
                for (int i = 0; i < adapter.categories.size(); i++) {
                    adapter.categories.get(i).setClicked(true);
                    adapter.categories.get(i).setSelected(adapter.categories.get(i).getId() == category.getId());
                }
                adapter.notifyDataSetChanged();
                break;
            }
            case 4:
                ((PaymentMethodAdapter) target).selectPaymentMethod((PaymentMethodModel) data);
                break;
            case 5: {
                CodeAdapter adapter = (CodeAdapter) target;
                CodeHolder holder = (CodeHolder) data;
                ((ClipboardManager) adapter.context.getSystemService(Context.CLIPBOARD_SERVICE))
                        .setPrimaryClip(ClipData.newPlainText("", holder.titleView.getText().toString()));
                BaseActivity activity = adapter.context;
                util.Messages.showMessage(activity, activity.getResources().getString(R.string.copied));
                break;
            }
            case 6: {
                CountryAdapter adapter = (CountryAdapter) target;
                CountryModel country = (CountryModel) data;
                adapter.callback.onItemClick(country);
                // The listener gets the country before dismiss is called on the sheet.
                adapter.listener.dismiss();
                break;
            }
            case 7: {
                FaqAdapter adapter = (FaqAdapter) target;
                FaqModel faq = (FaqModel) data;
                for (int i = 0; i < adapter.faqs.size(); i++) {
                    // Only the clicked FAQ ends up open and any other open one closes; clicking an
                    // already open item keeps it open, since its id still matches.
                    boolean changed = adapter.faqs.get(i).getId() == faq.getId() || adapter.faqs.get(i).isOpen();
                    adapter.faqs.get(i).setOpen(adapter.faqs.get(i).getId() == faq.getId());
                    if (changed) {
                        adapter.notifyItemChanged(i);
                    }
                }
                break;
            }
            case 8: {
                OrderAdapter adapter = (OrderAdapter) target;
                OrderModel order = (OrderModel) data;
                adapter.activity.navigator.openOrderDetails(order.getId());
                break;
            }
            case 9: {
                CategoryProductAdapter adapter = (CategoryProductAdapter) target;
                ProductModel product = (ProductModel) data;
                adapter.productListener.onItemClick(product);
                break;
            }
            case 10: {
                StoreAdapter adapter = (StoreAdapter) target;
                StoreModel store = (StoreModel) data;
                for (int i = 0; i < adapter.stores.size(); i++) {
                    // Selection is held as an int, 1 or 0, and the old state is read through the
                    // helper's isEnabled, unlike the boolean flags of the other lists.
                    boolean changed = adapter.stores.get(i).getId() == store.getId()
                            || adapter.context.helper.isEnabled(adapter.stores.get(i).getIsSelected());
                    StoreModel model = adapter.stores.get(i);
                    model.setSelected(adapter.stores.get(i).getId() == store.getId() ? 1 : 0);
                    if (changed) {
                        adapter.notifyItemChanged(i);
                    }
                }
                // Only the store id reaches the listener.
                adapter.listener.onItemClick(store.getId());
                break;
            }
            case 11: {
                TopupItemAdapter adapter = (TopupItemAdapter) target;
                TopupItemModel item = (TopupItemModel) data;
                for (int i = 0; i < adapter.items.size(); i++) {
                    // Top-up items are matched by their code string instead of a numeric id.
                    boolean changed = adapter.items.get(i).getCode().contentEquals(item.getCode()) || adapter.items.get(i).isSelected();
                    adapter.items.get(i).setSelected(adapter.items.get(i).getCode().contentEquals(item.getCode()));
                    if (changed) {
                        adapter.notifyItemChanged(i);
                    }
                }
                adapter.callback.onItemClick(item);
                break;
            }
            case 12: {
                SimpleViewHolder holder = (SimpleViewHolder) target;
                ReferralHistoryModel referral = (ReferralHistoryModel) data;
                // The referral's type becomes the sheet title and its bank model is passed as a
                // Serializable under "model".
                String title = referral.getType();
                BankModel bank = referral.getBankModel();
                Bundle bundle = new Bundle();
                bundle.putString("title", title);
                bundle.putSerializable("model", bank);
                BankDetailsSheet sheet = new BankDetailsSheet();
                sheet.setArguments(bundle);
                sheet.show(holder.host.getSupportFragmentManager(), "");
                break;
            }
            case 13: {
                ProductViewHolder holder = (ProductViewHolder) target;
                CardModel card = (CardModel) data;
                // A top-up card with more than one unit shows a warning instead of changing
                // quantity; otherwise the presenter gets the quantity minus one, so a quantity of
                // 1 is sent as 0.
                if (card.getCartModel().getQuantity() > 1 && holder.activity.helper.isEnabled(card.getTopup())) {
                    BaseActivity activity = holder.activity;
                    util.Messages.showWarning(activity, activity.getString(R.string.topup_increase_warning));
                } else {
                    holder.presenter.changeQuantity(card.getId(), card.getCartModel().getQuantity() - 1, false);
                }
                break;
            }
            case 14: {
                FrequentCardHolder holder = (FrequentCardHolder) target;
                CardModel card = (CardModel) data;
                // The open-details flag is cleared before the listener runs, so the listener adds
                // the card instead of opening it.
                card.setOpenDetails(false);
                holder.listener.onItemClick(card);
                break;
            }
            case 15: {
                ProductItemHolder holder = (ProductItemHolder) target;
                CardModel card = (CardModel) data;
                // Same step as kind 14, for this holder type.
                card.setOpenDetails(false);
                holder.listener.onItemClick(card);
                break;
            }
            case 16: {
                TutorialHolder holder = (TutorialHolder) target;
                String videoId = (String) data;
                // data is a YouTube video id formatted into a watch-page address that the
                // navigator opens in the browser.
                holder.activity.navigator.openBrowser(String.format("https://www.youtube.com/watch?v=%s", videoId));
                break;
            }
            case 17: {
                // Here target holds the model and data the listener, the reverse of the other
                // kinds; a null product is ignored.
                ProductModel product = (ProductModel) target;
                ItemClickListener listener = (ItemClickListener) data;
                if (product != null) {
                    listener.onItemClick(product);
                }
                break;
            }
            case 18: {
                CardViewHolder holder = (CardViewHolder) target;
                ProductModel product = (ProductModel) data;
                Bundle bundle = new Bundle();
                bundle.putString("name", product.getName());
                bundle.putInt("product_id", product.getId());
                bundle.putInt("is_topup", product.getIsTopup());
                // The bundle goes to the presenter's navigate with destination 5.
                holder.presenter.navigate(5, bundle);
                break;
            }
            case 19: {
                SavedCardHolder holder = (SavedCardHolder) target;
                SavedCreditModel credit = (SavedCreditModel) data;
                holder.presenter.onItemClick(credit.getId());
                break;
            }
            default: {
                StoryHolder holder = (StoryHolder) target;
                ArrayList stories = (ArrayList) data;
                MainActivity activity = holder.activity;
                Intent intent = new Intent(activity, StoryPlayerActivity.class);
                intent.putExtra("array", stories);
                // The player is started for a result with request code 2, which MainActivity
                // receives back when the player closes.
                activity.startActivityForResult(intent, 2);
                break;
            }
        }
    }
}
