package app.listeners;

import android.view.View;

import com.obmeno.activities.OnboardingActivity;

import app.ui.BankDetailsSheet;
import app.ui.CardConvertConfirmSheet;
import app.ui.ProfileFragment;
import app.ui.StarsConvertConfirmSheet;
import app.ui.WithdrawalConfirmSheet;
import prefs.AppPreferences;

public final class ActionClickListener implements View.OnClickListener {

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
                activity.preferences.setFirstLaunch(false);
                activity.navigator.openSplash(false);
                activity.finish();
                break;
            }
            case 1: {
                ProfileFragment fragment = (ProfileFragment) target;
                yc.h_2.e();
                // All stored preferences are cleared and committed synchronously, after yc.h_2.e()
                // and before the restart.
                AppPreferences.editor.clear();
                AppPreferences.editor.commit();
                fragment.getBaseActivity().navigator.openSplash(false);
                break;
            }
            case 2:
                ((BankDetailsSheet) target).K0();
                // Any kind not listed here reaches the picker branch at default.
                break;
            case 3: {
                WithdrawalConfirmSheet sheet = (WithdrawalConfirmSheet) target;
                // The sheet is closed before its confirm listener runs.
                sheet.K0();
                sheet.confirmListener.onItemClick(Boolean.TRUE);
                break;
            }
            case 4: {
                CardConvertConfirmSheet sheet = (CardConvertConfirmSheet) target;
                sheet.K0();
                // The card's id is passed, where the other sheets pass TRUE.
                sheet.confirmListener.onItemClick(sheet.card.getId());
                break;
            }
            case 5: {
                StarsConvertConfirmSheet sheet = (StarsConvertConfirmSheet) target;
                sheet.K0();
                sheet.confirmListener.onItemClick(Boolean.TRUE);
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
}
