/*
 * Dispatches a row tap on a plain int. The constructor stores the owner (an adapter or a view
 * holder), the tapped item and the kind, and onClick casts both to the types of that kind's case.
 * A wrong pairing throws ClassCastException only when the row is tapped, not when the listener is
 * built. Kinds without a case, such as 7, do nothing.
 */
package app.adapters2;

import android.os.Bundle;
import android.view.View;

import com.obmeno.models.OccasionModel;

import app.adapters.ShapeableImageViewHolder;

/**
 * One click listener for the rows of several lists: kind picks the branch, and owner and item
 * must be the types that branch casts to.
 */
public final class ClickAction implements View.OnClickListener {

    public final Object owner;
    public final Object item;
    public final int kind;

    public ClickAction(Object owner, Object item, int kind) {
        this.owner = owner;
        this.item = item;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        // Every case ends in break; without one, the next case would run with casts that fail.
        switch (kind) {
            case 5: {
                // A gift design is chosen: it alone is marked, and the gift form takes it.
                GiftDeliveryDesignAdapter adapter = (GiftDeliveryDesignAdapter) owner;
                for (com.obmeno.models.DeliveryDesignModel design : adapter.designs) {
                    // Selection compares identity, so item must be the very object held in
                    // designs. An equal copy would clear every mark.
                    design.setSelected(design == item);
                }
                // The list is redrawn before the callback runs, so the marks are already updated
                // when the form receives the choice.
                adapter.notifyDataSetChanged();
                adapter.callback.onItemClick(item);
                break;
            }
            case 6: {
                // A message template goes into the gift form and the sheet closes.
                GiftMessageAdapter adapter = (GiftMessageAdapter) owner;
                adapter.callback.onItemClick(item);
                // dismiss comes after onItemClick, so the template reaches the form before the
                // sheet goes.
                adapter.listener.dismiss();
                break;
            }
            case 9: {
                // A ticket opens its thread.
                TicketAdapter adapter = (TicketAdapter) owner;
                android.content.Intent intent = new android.content.Intent(adapter.host, com.obmeno.activities.DetailsTicketActivity.class);
                // The ticket's id travels under the "id" extra, and the details screen must read
                // it with that same key.
                intent.putExtra("id", ((com.obmeno.models.TicketModel) item).getId());
                adapter.host.startActivity(intent);
                break;
            }
            case 11: {
                // An order line's add-rate text opens the rating sheet for that line.
                app.adapters.ProductDetailsViewHolder holder = (app.adapters.ProductDetailsViewHolder) owner;
                app.ui.AddRatingFragment sheet = new app.ui.AddRatingFragment();
                Bundle bundle = new Bundle();
                // The sheet receives the line's id under order_details_id and is shown through the
                // holder's activity's fragment manager with the tag "rating".
                bundle.putInt("order_details_id", ((com.obmeno.models.OrderCardModel) item).getId());
                sheet.setArguments(bundle);
                sheet.show(holder.activity.getSupportFragmentManager(), "rating");
                break;
            }
            case 16: {
                // An occasion banner opens the occasion's page (action 6).
                ShapeableImageViewHolder holder = (ShapeableImageViewHolder) owner;
                Bundle bundle = new Bundle();
                bundle.putInt("occasion_id", ((OccasionModel) item).getId());
                holder.presenter.navigate(6, bundle);
                break;
            }
        }
    }
}
