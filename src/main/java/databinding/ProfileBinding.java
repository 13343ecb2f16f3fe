/*
 * Holds the profile screen's views as final fields. The constructor fills them once and they never
 * change afterwards, so a screen can reach each view without a lookup. Many neighbouring
 * parameters share the AppCompatTextView type, so swapping two of them in a call still compiles
 * and wires the wrong view.
 */
package databinding;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.cardview.widget.CardView;

import com.google.android.material.imageview.ShapeableImageView;

/**
 * The views of fragment_profile, named after their ids.
 */
public final class ProfileBinding {
    /**
     * The binding's root. Every other field is a view passed in alongside it; none is looked up
     * from it here.
     */
    public final CardView rootView;
    /**
     * There are seventeen text views. Together with the other fields they follow the constructor's
     * parameter order.
     */
    public final AppCompatTextView aboutText, accountDealerText, accountText, chargeBalanceCardText,
            chargeBalanceText, loginText, logoutText, rateText, referralText, settingsText, shareText,
            starsText, supportText, ticketsText, userNameText, userStarsText, userWalletText;
    public final View levelDivider, userStarsDivider, userWalletDivider;
    public final LinearLayoutCompat levelLayout, userInfoLayout, userStarsLinearLayout,
            userWalletBalanceLinearLayout, userWalletLayout;
    public final AppCompatImageView levelPhaseImage;
    public final ShapeableImageView userPictureImage;

    /**
     * Parameters come in alphabetical order of field name, not grouped by type. Each argument is
     * stored as given, with no null checks.
     */
    public ProfileBinding(CardView rootView, AppCompatTextView aboutText,
            AppCompatTextView accountDealerText, AppCompatTextView accountText,
            AppCompatTextView chargeBalanceCardText, AppCompatTextView chargeBalanceText,
            View levelDivider, LinearLayoutCompat levelLayout, AppCompatImageView levelPhaseImage,
            AppCompatTextView loginText, AppCompatTextView logoutText, AppCompatTextView rateText,
            AppCompatTextView referralText, AppCompatTextView settingsText,
            AppCompatTextView shareText, AppCompatTextView starsText, AppCompatTextView supportText,
            AppCompatTextView ticketsText, LinearLayoutCompat userInfoLayout,
            AppCompatTextView userNameText, ShapeableImageView userPictureImage,
            View userStarsDivider, LinearLayoutCompat userStarsLinearLayout,
            AppCompatTextView userStarsText, LinearLayoutCompat userWalletBalanceLinearLayout,
            View userWalletDivider, LinearLayoutCompat userWalletLayout,
            AppCompatTextView userWalletText) {
        this.rootView = rootView;
        this.aboutText = aboutText;
        this.accountDealerText = accountDealerText;
        this.accountText = accountText;
        this.chargeBalanceCardText = chargeBalanceCardText;
        this.chargeBalanceText = chargeBalanceText;
        this.levelDivider = levelDivider;
        this.levelLayout = levelLayout;
        this.levelPhaseImage = levelPhaseImage;
        this.loginText = loginText;
        this.logoutText = logoutText;
        this.rateText = rateText;
        this.referralText = referralText;
        this.settingsText = settingsText;
        this.shareText = shareText;
        this.starsText = starsText;
        this.supportText = supportText;
        this.ticketsText = ticketsText;
        this.userInfoLayout = userInfoLayout;
        this.userNameText = userNameText;
        this.userPictureImage = userPictureImage;
        this.userStarsDivider = userStarsDivider;
        this.userStarsLinearLayout = userStarsLinearLayout;
        this.userStarsText = userStarsText;
        this.userWalletBalanceLinearLayout = userWalletBalanceLinearLayout;
        this.userWalletDivider = userWalletDivider;
        this.userWalletLayout = userWalletLayout;
        this.userWalletText = userWalletText;
    }
}
