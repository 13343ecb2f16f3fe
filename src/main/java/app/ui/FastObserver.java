/*
 * Feeds two LiveData streams into a FastChooseSheet, chosen by type. Type 0 takes product-info
 * sections and fills the sheet's store and card lists; any other type takes a cart error message.
 * It reads and writes the sheet's public fields directly, so the result depends on what is picked
 * when a reply arrives.
 */
package app.ui;

import android.view.View;

import androidx.lifecycle.Observer;

import util.Messages;

import com.obmeno.R;
import com.obmeno.models.CardModel;
import com.obmeno.models.SectionModel;
import com.obmeno.models.StoreModel;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public final class FastObserver implements Observer {

    public final int type;
    public final FastChooseSheet owner;

    public FastObserver(FastChooseSheet owner, int type) {
        this.type = type;
        this.owner = owner;
    }

    @Override
    public final void onChanged(Object value) {
        switch (this.type) {
            case 0:
                List<SectionModel> sections = (List<SectionModel>) value;

                // Stores are rebuilt only while no store is picked. Once one is picked, the list
                // and its flags stay as they are while only the cards reload.
                if (this.owner.selectedStore == null) {
                    this.owner.stores.clear();
                }

                this.owner.cards.clear();

                for (int i = 0; i < sections.size(); i++) {
                    // Sections are matched by their type string. Cards are taken only if a store
                    // is picked or the product has no stores. For example, a product with stores
                    // and no store picked yields a filled store list and an empty card list.
                    if (sections.get(i).getType().contentEquals("stores") && this.owner.selectedStore == null) {
                        this.owner.stores.addAll((Collection<? extends StoreModel>) sections.get(i).getItemsArrayList());
                    } else if (sections.get(i).getType().contentEquals("cards")) {
                        if (this.owner.selectedStore != null || !this.owner.getMainActivity().helper.isEnabled(this.owner.selectedProduct.getHasStore())) {
                            this.owner.cards.addAll((Collection<? extends CardModel>) sections.get(i).getItemsArrayList());
                        }
                    }
                }

                if (this.owner.selectedStore == null) {
                    ArrayList<StoreModel> storeArrayList = this.owner.stores;
                    this.owner.storeAdapter.stores = storeArrayList;
                    // Freshly loaded stores are all set to 0, so no row shows as picked.
                    for (int i = 0; i < storeArrayList.size(); i++) {
                        storeArrayList.get(i).setSelected(0);
                    }
                    this.owner.storeAdapter.notifyDataSetChanged();
                }

                this.owner.cardAdapter.cards = this.owner.cards;
                this.owner.cardAdapter.notifyDataSetChanged();
                // Hides the loading bar that the product or store pick showed.
                this.owner.loadingView.setVisibility(View.INVISIBLE);
                break;
            default:
                String message = (String) value;
                FastChooseSheet sheet = this.owner;
                if (!sheet.busy) {
                    break; // an earlier cart error of the activity, not this sheet's add
                }
                sheet.setBusy(false);
                // If the message is empty, the generic something_went_wrong text is shown instead.
                Messages.showAnchoredMessage(sheet.getMainActivity(), sheet.getDialog(), message.isEmpty() ? sheet.getString(R.string.something_went_wrong) : message);
                break;
        }
    }
}
