/*
 * Starts the app's screens from a stored activity, passing each screen's inputs as intent extras
 * under fixed string keys. Most methods launch from the activity given to the constructor, while
 * returnResult and openMobileActivation use the caller passed in. returnResult and cancelResult
 * end the current screen with a result, and openSplash restarts in a fresh task. openBrowser shows
 * a URL in a Custom Tab and shows a toast when nothing can open it. Each receiving screen must
 * read the same keys written here.
 */
package routing;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.widget.Toast;

import androidx.browser.customtabs.CustomTabsIntent;

import com.obmeno.R;
import com.obmeno.activities.ChargeHistoryActivity;
import com.obmeno.activities.CheckoutActivity;
import com.obmeno.activities.DetailsActivity;
import com.obmeno.activities.DetailsOrderActivity;
import com.obmeno.activities.LoginActivity;
import com.obmeno.activities.MobileActivationActivity;
import com.obmeno.activities.MobileActivity;
import com.obmeno.activities.SplashActivity;
import com.obmeno.models.OrderInfoModel;

import app.base.BaseActivity;

/**
 * Opens the app's screens from the attached activity.
 */

public class Navigator{

    public static Navigator instance;

    public BaseActivity activity;

    /**
     * Every method except returnResult and openMobileActivation uses this activity, so it must be
     * set before they are called.
     */
    public Navigator(BaseActivity activity){
        this.activity = activity;
    }

    public void openChargeHistory(){
        Intent intent = new Intent(activity , ChargeHistoryActivity.class);
        activity.startActivity(intent);
    }


    /**
     * chargeBalance travels under the key charge_balance, the same key returnResult uses for fromProfile.
     */
    public void openCheckout(boolean chargeBalance , String couponCode){
        Intent intent = new Intent(activity , CheckoutActivity.class);
        intent.putExtra("charge_balance" , chargeBalance);
        intent.putExtra("coupon_code" , couponCode);
        activity.startActivity(intent);
    }

    public void returnResult(BaseActivity caller , OrderInfoModel model , boolean fromProfile){
        // The intent has no target; it only carries the result extras back to whoever started the
        // caller.
        Intent intent = new Intent();
        intent.putExtra("model" , model);
        intent.putExtra("charge_balance" , fromProfile);
        // The result is set before finish so that it is delivered when the screen closes.
        caller.setResult(Activity.RESULT_OK , intent);
        caller.finish();
    }

    public void cancelResult(){
       // The intent carries no extras, so the starter sees RESULT_CANCELED alone.
       final Intent intent = new Intent();
       activity.setResult(Activity.RESULT_CANCELED , intent);
       activity.finish();
    }

    public void openBrowser(String url){
        try{
            // A null or empty URL does nothing, and no toast is shown.
            if(url != null && ! url.isEmpty()){
                final Intent intent = new Intent(Intent.ACTION_VIEW);
                // A freshly made intent has no extras, so this check always passes and a null
                // session binder is added.
                if (!intent.hasExtra("android.support.customtabs.extra.SESSION")) {
                    Bundle bundle = new Bundle();
                    bundle.putBinder("android.support.customtabs.extra.SESSION", null);
                    intent.putExtras(bundle);
                }
                intent.putExtra("android.support.customtabs.extra.EXTRA_ENABLE_INSTANT_APPS", true);
                intent.putExtras(new Bundle());
                intent.putExtra("androidx.browser.customtabs.extra.SHARE_STATE", 0);

                CustomTabsIntent customTabsIntent = new CustomTabsIntent.Builder().build();
                // putExtras with an Intent copies only the extras, so the action set above is not
                // carried over.
                customTabsIntent.intent.putExtras(intent);
                // When nothing can show the URL, launchUrl throws ActivityNotFoundException, which
                // is caught below.
                customTabsIntent.launchUrl(activity , Uri.parse(url));
            }

        }catch (ActivityNotFoundException e){
            Toast.makeText(activity, activity.getString(R.string.intent_browser_not_found) , Toast.LENGTH_LONG).show();
        }

    }

    public void openDetails(int id , String name){
        Intent intent = new Intent(activity , DetailsActivity.class);
        // The details screen must read the id as card_id and the name as name.
        intent.putExtra("card_id" , id);
        intent.putExtra("name" , name);
        activity.startActivity(intent);
    }

    public void openLogin(){
        Intent intent = new Intent(activity , LoginActivity.class);
        activity.startActivity(intent);
    }

    public void openMobileActivation(BaseActivity caller , boolean mobileUpdated , String number){
        Intent intent = new Intent(caller , MobileActivationActivity.class);
        intent.putExtra("updated_mobile" , mobileUpdated);
        intent.putExtra("mobile_number" , number);
        // Request code 6 comes back to the caller's onActivityResult to identify this screen's
        // result.
        int REQUEST_MOBILE_CODE = 6;
        caller.startActivityForResult(intent, REQUEST_MOBILE_CODE);
    }

    public void openMobile(){
        Intent intent = new Intent(activity , MobileActivity.class);
        activity.startActivity(intent);
    }

    public void openOrderDetails(int orderId){
        Intent intent = new Intent(activity , DetailsOrderActivity.class);
        intent.putExtra("order_id" , orderId);
        activity.startActivity(intent);
    }

    /**
     * Open splash page in a new, cleared task and finish the current activity.
     */
    public void openSplash(boolean verified){
        Intent intent = new Intent(activity , SplashActivity.class);
        // FLAG_ACTIVITY_CLEAR_TASK works only together with FLAG_ACTIVITY_NEW_TASK. It removes the
        // task's existing activities, so back does not return to them.
        final int SPLASH_INITIAL_FLAGS =   Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP |
                Intent.FLAG_ACTIVITY_CLEAR_TASK;
        intent.addFlags(SPLASH_INITIAL_FLAGS);
        intent.putExtra("verified" , verified);
        activity.startActivity(intent);
        activity.finish();
    }
}
