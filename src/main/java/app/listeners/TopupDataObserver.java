package app.listeners;

import android.view.View;

import androidx.core.widget.NestedScrollView;
import androidx.lifecycle.Observer;

import com.obmeno.R;
import com.obmeno.activities.TopupActivity;
import com.obmeno.models.ProductDescriptionModel;
import com.obmeno.models.TopupItemModel;
import com.obmeno.models.TopupModel;
import com.obmeno.models.TopupParamModel;

import java.util.List;
import java.util.Objects;

import util.Messages;

/**
 * Mode 0 receives a TopupModel to fill the screen. Any other mode receives an error message
 * string.
 */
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
        switch (this.mode) {
            case 0: {
                TopupActivity topupActivity = activity;
                TopupModel result = (TopupModel) object;
                int requestCode = TopupActivity.REQUEST_CODE;
                Objects.requireNonNull(topupActivity);
                List<TopupItemModel> items = result.getItemsList();
                // Each section is hidden when its list is empty. getItemsList, getParamsList and
                // the product's getDescriptionsList must not return null.
                if (items.size() > 0) {
                    topupActivity.itemsView.setVisibility(View.VISIBLE);
                    // The adapter keeps the same list reference it is given, not a copy.
                    topupActivity.itemAdapter.items = items;
                    topupActivity.itemAdapter.notifyDataSetChanged();
                } else {
                    topupActivity.itemsView.setVisibility(View.GONE);
                }
                List<TopupParamModel> params = result.getParamsList();
                if (params.size() > 0) {
                    topupActivity.paramsView.setVisibility(View.VISIBLE);
                    topupActivity.paramAdapter.params = params;
                    topupActivity.paramAdapter.notifyDataSetChanged();
                    // update params
                } else {
                    topupActivity.paramsView.setVisibility(View.GONE);
                }
                List<ProductDescriptionModel> descriptions = result.getProductModel().getDescriptionsList();
                if (descriptions.size() > 0) {
                    topupActivity.descriptionView.setVisibility(View.VISIBLE);
                    topupActivity.descriptionAdapter.descriptions = descriptions;
                    topupActivity.descriptionAdapter.notifyDataSetChanged();
                    // update descriptions
                } else {
                    topupActivity.descriptionView.setVisibility(View.GONE);
                }
                // visibility
                ((NestedScrollView) topupActivity.binding.scrollView).setVisibility(View.VISIBLE);
                break;
            }
            default: {
                TopupActivity topupActivity = activity;
                String data = (String) object;
                int requestCode = TopupActivity.REQUEST_CODE;
                Objects.requireNonNull(topupActivity);
                Messages.showMessage(
                        topupActivity,
                        (data.isEmpty()) ? topupActivity.getString(R.string.something_went_wrong) : data
                );
                break;
            }
        }
    }
}
