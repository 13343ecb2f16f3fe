/*
 * Fills the top-up screen from loaded data or reports a failure, depending on the mode given at
 * construction. Mode 0 shows or hides the items, parameters and description sections according to
 * whether each list has entries. It hands non-empty lists to their adapters, then reveals the
 * scroll view. Any other mode shows the received message text.
 */
package app.listeners;

import android.view.View;

import androidx.lifecycle.Observer;

import com.obmeno.R;
import com.obmeno.activities.TopupActivity;
import com.obmeno.models.ProductDescriptionModel;
import com.obmeno.models.TopupItemModel;
import com.obmeno.models.TopupModel;
import com.obmeno.models.TopupParamModel;

import java.util.List;

import util.Messages;

public final class TopupDataObserver implements Observer {

    public final int mode;
    public final TopupActivity activity;

    public TopupDataObserver(TopupActivity activity, int mode) {
        super();
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void onChanged(Object object) {
        // The mode must match the observed data's type: mode 0 expects a TopupModel, any other
        // mode a String.
        switch (this.mode) {
            case 0: {
                // The product model must not be null either, since its descriptions are read
                // below.
                TopupModel result = (TopupModel) object;
                List<TopupItemModel> items = result.getItemsList();
                // Each section is hidden when its list is empty. getItemsList, getParamsList and
                // the product's getDescriptionsList must not return null.
                if (items.size() > 0) {
                    activity.itemsView.setVisibility(View.VISIBLE);
                    activity.itemAdapter.items = items;
                    activity.itemAdapter.notifyDataSetChanged();
                } else {
                    // An empty list hides the section without clearing the adapter, which keeps
                    // any earlier items.
                    activity.itemsView.setVisibility(View.GONE);
                }
                List<TopupParamModel> params = result.getParamsList();
                if (params.size() > 0) {
                    activity.paramsView.setVisibility(View.VISIBLE);
                    activity.paramAdapter.params = params;
                    activity.paramAdapter.notifyDataSetChanged();
                    // update params
                } else {
                    activity.paramsView.setVisibility(View.GONE);
                }
                List<ProductDescriptionModel> descriptions = result.getProductModel().getDescriptionsList();
                if (descriptions.size() > 0) {
                    activity.descriptionView.setVisibility(View.VISIBLE);
                    activity.descriptionAdapter.descriptions = descriptions;
                    activity.descriptionAdapter.notifyDataSetChanged();
                    // update descriptions
                } else {
                    activity.descriptionView.setVisibility(View.GONE);
                }
                // visibility
                activity.binding.scrollView.setVisibility(View.VISIBLE);
                break;
            }
            default: {
                String data = (String) object;
                Messages.showMessage(
                        activity,
                        (data.isEmpty()) ? activity.getString(R.string.something_went_wrong) : data
                );
                break;
            }
        }
    }
}
