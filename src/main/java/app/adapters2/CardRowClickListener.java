/*
 * Routes a row tap to one of ten actions by kind. owner and item are cast only inside onClick, so
 * a wrong pairing throws ClassCastException at the tap. Kind 2 starts a screen, kinds 4 and 13
 * open a browser link, kind 8 navigates through a listener with a bundle, and the rest pass the
 * item to a listener or adapter method. A kind with no case, such as 1 or 5, makes the tap do
 * nothing.
 */
package app.adapters2;

import android.os.Bundle;
import android.view.View;

import com.obmeno.models.SearchModel;
import com.obmeno.models.TutorialModel;

import app.adapters.TutorialHolder;

/**
 * One click listener for the rows of several lists: kind picks the branch, and owner and item
 * must be the types that branch casts to.
 */
public final class CardRowClickListener implements View.OnClickListener {

    public final Object owner;
    public final Object item;
    public final int kind;

    public CardRowClickListener(Object owner, Object item, int kind) {
        this.owner = owner;
        this.item = item;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 2: {
                // A balance charge opens its details.
                ChargeHistoryAdapter adapter = (ChargeHistoryAdapter) owner;
                android.content.Intent intent = new android.content.Intent(adapter.context, com.obmeno.activities.DetailsChargeActivity.class);
                // The charge's id is put under the charge_id extra, so item must be a ChargeModel.
                intent.putExtra("charge_id", ((com.obmeno.models.ChargeModel) item).getId());
                adapter.context.startActivity(intent);
                break;
            }
            case 3:
                // A payment method's row chooses it, as its radio button does (ClickHandler 4).
                ((PaymentMethodAdapter) owner).selectPaymentMethod((com.obmeno.models.PaymentMethodModel) item);
                break;
            case 17:
                // A saved card's row chooses the card.
                ((app.adapters.SavedCardHolder) owner).presenter.onItemClick(item);
                break;
            case 4: {
                // A code's direct-shipping link opens in the browser.
                CodeAdapter adapter = (CodeAdapter) owner;
                app.adapters.CodeHolder holder = (app.adapters.CodeHolder) item;
                // Here item is the holder, not a model. Its current adapter position indexes
                // secondaryItems, so a holder at NO_POSITION (-1) makes get throw.
                adapter.context.navigator.openBrowser(adapter.secondaryItems.get(holder.getAdapterPosition()));
                break;
            }
            case 8: {
                // A search result opens its product's page.
                SearchAdapter adapter = (SearchAdapter) owner;
                SearchModel model = (SearchModel) item;
                Bundle bundle = new Bundle();
                // The name, product ID and is_topup values are copied from the result's product,
                // and then navigate is called with 5 and the bundle.
                bundle.putString("name", model.getProductModel().getName());
                bundle.putInt("product_id", model.getProductModel().getId());
                bundle.putInt("is_topup", model.getProductModel().getIsTopup());
                adapter.listener.navigate(5, bundle);
                break;
            }
            case 10:
                // A full-image card: its adapter opens the card's product.
                ((app.adapters.FullImageCardHolder) owner).presenter.onItemClick(item);
                break;
            case 12: {
                // A tap on a card row (not on its add button) opens the card's details.
                com.obmeno.models.CardModel card = (com.obmeno.models.CardModel) item;
                // The flag is set on the card model itself before the listener runs, so it remains
                // set on that model afterwards.
                card.setOpenDetails(true);
                ((app.adapters.ProductItemHolder) owner).listener.onItemClick(card);
                break;
            }
            case 14:
            case 15:
                // The quick-add sheet's store (null on a placeholder row) and category tiles.
                ((app.listeners.ItemClickListener) owner).onItemClick(item);
                break;
            case 13: {
                // "How to use" opens the tutorial's link.
                TutorialHolder holder = (TutorialHolder) owner;
                holder.activity.navigator.openBrowser(((TutorialModel) item).getLink());
                break;
            }
        }
    }
}
