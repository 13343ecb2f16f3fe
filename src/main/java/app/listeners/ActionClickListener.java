package app.listeners;

import android.content.Intent;
import android.view.View;

import androidx.lifecycle.Observer;

import com.obmeno.activities.GiftDeliveryActivity;
import com.obmeno.activities.OnboardingActivity;
import com.obmeno.models.CountryModel;
import com.obmeno.models.DeliveryModel;
import com.obmeno.models.OccasionModel;
import com.obmeno.models.OrderSectionModel;
import com.obmeno.models.SectionModel;

import app.ui.BankDetailsSheet;
import app.ui.CartFragment;
import app.ui.CardConvertConfirmSheet;
import app.ui.OrdersFragment;
import app.ui.HomeFragment;
import app.ui.ProductSectionsFragment;
import app.ui.ProfileFragment;
import app.ui.SectionListFragment;
import app.ui.StarsConvertConfirmSheet;
import app.ui.WithdrawalConfirmSheet;
import prefs.AppPreferences;

import java.util.ArrayList;
import java.util.List;

/**
 * Clicks (kinds 0-5 and default) and, used as an Observer, the screens' LiveData replies (kinds 7
 * and 20-26).
 */
public final class ActionClickListener implements View.OnClickListener, Observer {

    public final int kind;
    public final Object target;

    public ActionClickListener(Object target, int kind) {

        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {

        switch (kind) {
            case 0: {
                OnboardingActivity activity = (OnboardingActivity) target;
                // Pending posts of the activity as a Runnable are removed before leaving, so they
                // cannot fire after onboarding finishes.
                activity.handler.removeCallbacks(activity);
                // The first-launch flag is cleared before opening main.
                activity.appModel.setUserFirstLaunch(false);
                activity.navigator.openSplash(false);
                activity.finish();
                break;
            }
            case 1: {
                ProfileFragment fragment = (ProfileFragment) target;
                com.tapadoo.alerter.Alerter.hide();
                // All stored preferences are cleared and committed synchronously, after the alert is hidden
                // and before the restart.
                AppPreferences.editor.clear();
                AppPreferences.editor.commit();
                fragment.getHostActivity().navigator.openSplash(false);
                break;
            }
            case 2:
                ((BankDetailsSheet) target).dismiss();
                // Any kind not listed here reaches the picker branch at default.
                break;
            case 3: {
                WithdrawalConfirmSheet sheet = (WithdrawalConfirmSheet) target;
                // The sheet is closed before its confirm listener runs.
                sheet.dismiss();
                sheet.presenter.onItemClick(Boolean.TRUE);
                break;
            }
            case 4: {
                CardConvertConfirmSheet sheet = (CardConvertConfirmSheet) target;
                sheet.dismiss();
                // The card's id is passed, where the other sheets pass TRUE.
                sheet.presenter.onItemClick(sheet.cardModel.getId());
                break;
            }
            case 5: {
                StarsConvertConfirmSheet sheet = (StarsConvertConfirmSheet) target;
                sheet.dismiss();
                sheet.presenter.onItemClick(Boolean.TRUE);
                break;
            }
            default: {
                ld.b_2 picker = (ld.b_2) target;
                picker.M0();
                picker.J0();
                break;
            }
        }
    }

    @Override
    public final void onChanged(Object value) {
        switch (kind) {
            case 7: {
                // The countries for the gift receiver's mobile prefix; the server's default one is
                // chosen at once.
                GiftDeliveryActivity activity = (GiftDeliveryActivity) target;
                activity.countries = (ArrayList<CountryModel>) value;
                for (CountryModel country : activity.countries) {
                    if (country.isDefault()) {
                        activity.onItemClick(country);
                    }
                }
                break;
            }
            case 20: {
                // The reply of product/notify_when_available: its message is shown.
                app.adapters2.CardListAdapter adapter = (app.adapters2.CardListAdapter) target;
                util.Messages.showMessage(adapter.activity, (String) value);
                break;
            }
            case 23: {
                // The quick-add sheet's card is in the cart (the cart came back): the sheet says
                // so on the main screen and closes.
                app.ui.FastChooseSheet sheet = (app.ui.FastChooseSheet) target;
                if (!sheet.busy) {
                    break; // the activity's last cart, handed on when the sheet starts observing
                }
                sheet.setBusy(false);
                util.Messages.showMessage(sheet.getMainActivity(), sheet.getString(com.obmeno.R.string.fast_added));
                sheet.dismiss();
                break;
            }
            case 21: {
                // product_info sections replace the product page's list.
                ProductSectionsFragment fragment = (ProductSectionsFragment) target;
                fragment.sections.clear();
                fragment.sections.addAll((List<SectionModel>) value);
                fragment.adapter.notifyDataSetChanged();
                break;
            }
            case 22: {
                // order/delivery_way_with_check passed: a gift goes on to the gift form with the
                // cart's total, coupon and the delivery choices; any other way goes to checkout.
                CartFragment fragment = (CartFragment) target;
                if (fragment.isExpressDelivery) {
                    Intent intent = new Intent(fragment.getActivity(), GiftDeliveryActivity.class);
                    intent.putExtra("total", fragment.cartTotal);
                    intent.putExtra("coupon_code", fragment.couponCode);
                    intent.putExtra("model", (DeliveryModel) value);
                    fragment.startActivity(intent);
                } else {
                    fragment.getHostActivity().navigator.openCheckout(false, fragment.couponCode);
                }
                break;
            }
            case 24: {
                // get_home_items sections replace the home feed; the adapter shows the fragment's list.
                HomeFragment fragment = (HomeFragment) target;
                fragment.sections.clear();
                fragment.sections.addAll((List<SectionModel>) value);
                fragment.sectionAdapter.sections = fragment.sections;
                fragment.sectionAdapter.notifyDataSetChanged();
                break;
            }
            case 25: {
                // The occasion's info becomes the countdown header above its sections.
                SectionListFragment fragment = (SectionListFragment) target;
                fragment.adapter.occasion = (OccasionModel) value;
                fragment.adapter.notifyDataSetChanged();
                break;
            }
            case 26: {
                // purchase/all sections: the first page replaces the orders, later pages follow
                // them, and reaching the bottom may load the next page again.
                OrdersFragment fragment = (OrdersFragment) target;
                if (fragment.page == 1) {
                    fragment.orderSections.clear();
                }
                fragment.orderSections.addAll((List<OrderSectionModel>) value);
                fragment.adapter.notifyDataSetChanged();
                fragment.bottomReached = false;
                break;
            }
        }
    }
}
