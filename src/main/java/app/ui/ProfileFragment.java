/*
 * Builds the profile menu. onCreateView inflates the layout, checks that each child view exists,
 * builds a ProfileBinding and copies the menu views into public fields. It then shows the rows
 * that fit the login state and user role and routes every row's click to onClick. updateUserInfo
 * fills the header (name, wallet balance, stars count and two images) from the host activity's
 * appModel and AppPreferences, both whenever the view model publishes a result and on every
 * onResume. onClick matches the clicked view against the stored fields to start sharing, a logout
 * confirmation, an activity, a dialog or the store page; every branch except share and logout then
 * dismisses.
 */
package app.ui;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.cardview.widget.CardView;
import androidx.lifecycle.ViewModelProvider;
import androidx.viewbinding.ViewBindings;

import base.BaseFragment;
import databinding.ProfileBinding;
import prefs.AppPreferences;
import routing.Navigator;
import app.util.CommonUtils;
import viewmodel.ProfileViewModel;

import com.obmeno.R;
import com.obmeno.activities.AccountActivity;
import com.obmeno.activities.AccountDealerActivity;
import com.obmeno.activities.BalanceCardActivity;
import com.obmeno.activities.ChargeBalanceCardActivity;
import com.obmeno.activities.ReferralActivity;
import com.obmeno.activities.SettingsActivity;
import com.obmeno.activities.StarsActivity;
import com.obmeno.activities.SupportActivity;
import com.obmeno.activities.TicketsActivity;
import com.google.android.material.imageview.ShapeableImageView;
import com.squareup.picasso.Picasso;
import com.tapadoo.alerter.Alert;
import app.listeners.ActionClickListener;
import com.tapadoo.alerter.Alerter;

import java.util.Locale;

public class ProfileFragment extends BaseFragment implements View.OnClickListener {
  /**
   * These shortcuts to binding views are assigned in onCreateView and stay null until then.
   * onClick identifies the clicked row by comparing the view against these references with ==.
   */
  public LinearLayoutCompat walletBalanceLayout;
  public TextView loginText, accountText, accountDealerText, settingsText,
      chargeBalanceCardText, chargeBalanceText, ticketsText, supportText,
      aboutText, rateText, shareText, referralText, starsText, logoutText;
  public ImageView userPictureImage, levelPhaseImage;
  /**
   * ViewModelProvider(this) scopes the view model to this fragment; its uiState.result drives the
   * header refreshes.
   */
  public ProfileViewModel viewModel;
  public ProfileBinding binding;

  /**
   * Fallback value for the getInt reads of "user_point" and "charge_balance" when the key is
   * absent.
   */
  public static final int DEFAULT_VALUE = 0;

  /**
   * Refreshes the header from the UI state and stored preferences. It runs on every view-model
   * result and from onResume, so it must stay cheap and repeatable.
   */
  public final void updateUserInfo() {
    binding.userNameText.setText(String.format(getString(R.string.profile_username),
        getHostActivity().appModel.getUserName()));
    // The balance is stored as a string: a missing key parses the default to 0.0, but a stored
    // value that is not a number makes Double.parseDouble throw NumberFormatException. formatPrice
    // combines the number with the user's currency symbol.
    binding.userWalletText.setText(getHostActivity().helper.formatPrice(
        getHostActivity().appModel.getUserCurrencySymbol(),
        Double.parseDouble(AppPreferences.preferences.getString("user_balance", "0.0"))));
    // Locale.ENGLISH keeps the stars count in ASCII digits whatever the device locale, so a stored
    // 12 always shows as "12".
    binding.userStarsText.setText(String.format(Locale.ENGLISH, "%d",
        AppPreferences.preferences.getInt("user_point", DEFAULT_VALUE)));
    // An image is requested only when its URL is non-null and non-empty; otherwise the view keeps
    // whatever it showed before. Picasso resizes to the dimension resources and center-crops, and
    // the null callback means a failed load is not reported.
    if (getHostActivity().appModel.getUserPicture() != null && !getHostActivity().appModel.getUserPicture().isEmpty()) {
      Picasso.get().load(getHostActivity().appModel.getUserPicture())
          .resizeDimen(R.dimen.default_spacing_x2_5, R.dimen.default_spacing_x2_5)
          .centerCrop().into(userPictureImage, null);
    }
    if (getHostActivity().appModel.getDsPhaseImage() != null && !getHostActivity().appModel.getDsPhaseImage().isEmpty()) {
      Picasso.get().load(getHostActivity().appModel.getDsPhaseImage())
          .resizeDimen(R.dimen.default_spacing_x2, R.dimen.default_spacing_x2)
          .centerCrop().into(levelPhaseImage, null);
    }
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container,
                           Bundle savedInstanceState) {
    View view = inflater.inflate(R.layout.fragment_profile, container, false);
    // Records the ID being checked, so that after a break the error below can name the view that
    // was not found.
    int id;
    // Every view of the layout is required; the first missing one ends in the error below.
    missingId: {
      id = R.id.about_text;
      AppCompatTextView aboutTextView = ViewBindings.findChildViewById(view, id);
      if (aboutTextView == null) break missingId;
      id = R.id.account_dealer_text;
      AppCompatTextView accountDealerTextView = ViewBindings.findChildViewById(view, id);
      if (accountDealerTextView == null) break missingId;
      id = R.id.account_text;
      AppCompatTextView accountTextView = ViewBindings.findChildViewById(view, id);
      if (accountTextView == null) break missingId;
      id = R.id.charge_balance_card_text_view;
      AppCompatTextView chargeBalanceCardTextView = ViewBindings.findChildViewById(view, id);
      if (chargeBalanceCardTextView == null) break missingId;
      id = R.id.charge_balance_text_view;
      AppCompatTextView chargeBalanceTextView = ViewBindings.findChildViewById(view, id);
      if (chargeBalanceTextView == null) break missingId;
      id = R.id.level_divider;
      View levelDividerView = ViewBindings.findChildViewById(view, id);
      if (levelDividerView == null) break missingId;
      id = R.id.level_layout;
      LinearLayoutCompat levelLayoutView = ViewBindings.findChildViewById(view, id);
      if (levelLayoutView == null) break missingId;
      id = R.id.level_phase_image;
      AppCompatImageView levelPhaseImageView = ViewBindings.findChildViewById(view, id);
      if (levelPhaseImageView == null) break missingId;
      id = R.id.login_text;
      AppCompatTextView loginTextView = ViewBindings.findChildViewById(view, id);
      if (loginTextView == null) break missingId;
      id = R.id.logout_text;
      AppCompatTextView logoutTextView = ViewBindings.findChildViewById(view, id);
      if (logoutTextView == null) break missingId;
      id = R.id.rate_text;
      AppCompatTextView rateTextView = ViewBindings.findChildViewById(view, id);
      if (rateTextView == null) break missingId;
      id = R.id.referral_text;
      AppCompatTextView referralTextView = ViewBindings.findChildViewById(view, id);
      if (referralTextView == null) break missingId;
      id = R.id.settings_text;
      AppCompatTextView settingsTextView = ViewBindings.findChildViewById(view, id);
      if (settingsTextView == null) break missingId;
      id = R.id.share_text;
      AppCompatTextView shareTextView = ViewBindings.findChildViewById(view, id);
      if (shareTextView == null) break missingId;
      id = R.id.stars_text;
      AppCompatTextView starsTextView = ViewBindings.findChildViewById(view, id);
      if (starsTextView == null) break missingId;
      id = R.id.support_text;
      AppCompatTextView supportTextView = ViewBindings.findChildViewById(view, id);
      if (supportTextView == null) break missingId;
      id = R.id.tickets_text;
      AppCompatTextView ticketsTextView = ViewBindings.findChildViewById(view, id);
      if (ticketsTextView == null) break missingId;
      id = R.id.user_info_layout;
      LinearLayoutCompat userInfoLayoutView = ViewBindings.findChildViewById(view, id);
      if (userInfoLayoutView == null) break missingId;
      id = R.id.user_name_text;
      AppCompatTextView userNameTextView = ViewBindings.findChildViewById(view, id);
      if (userNameTextView == null) break missingId;
      id = R.id.user_picture_image;
      ShapeableImageView userPictureImageView = ViewBindings.findChildViewById(view, id);
      if (userPictureImageView == null) break missingId;
      id = R.id.user_stars_divider_view;
      View userStarsDividerView = ViewBindings.findChildViewById(view, id);
      if (userStarsDividerView == null) break missingId;
      id = R.id.user_stars_linear_layout;
      LinearLayoutCompat userStarsLayoutView = ViewBindings.findChildViewById(view, id);
      if (userStarsLayoutView == null) break missingId;
      id = R.id.user_stars_text;
      AppCompatTextView userStarsTextView = ViewBindings.findChildViewById(view, id);
      if (userStarsTextView == null) break missingId;
      id = R.id.user_wallet_balance_linear_layout;
      LinearLayoutCompat walletBalanceLayoutView = ViewBindings.findChildViewById(view, id);
      if (walletBalanceLayoutView == null) break missingId;
      id = R.id.user_wallet_divider;
      View userWalletDividerView = ViewBindings.findChildViewById(view, id);
      if (userWalletDividerView == null) break missingId;
      id = R.id.user_wallet_layout;
      LinearLayoutCompat userWalletLayoutView = ViewBindings.findChildViewById(view, id);
      if (userWalletLayoutView == null) break missingId;
      id = R.id.user_wallet_text;
      AppCompatTextView userWalletTextView = ViewBindings.findChildViewById(view, id);
      if (userWalletTextView == null) break missingId;
      // The root is cast to CardView, so the layout's root element must be a CardView or this line
      // throws ClassCastException.
      binding = new ProfileBinding((CardView) view, aboutTextView,
          accountDealerTextView, accountTextView, chargeBalanceCardTextView, chargeBalanceTextView,
          levelDividerView, levelLayoutView, levelPhaseImageView, loginTextView, logoutTextView,
          rateTextView, referralTextView, settingsTextView, shareTextView, starsTextView,
          supportTextView, ticketsTextView, userInfoLayoutView, userNameTextView,
          userPictureImageView, userStarsDividerView, userStarsLayoutView, userStarsTextView,
          walletBalanceLayoutView, userWalletDividerView, userWalletLayoutView, userWalletTextView);
      // These copies are what onClick compares against, so each clickable row must be assigned
      // here before its listener is set.
      walletBalanceLayout = binding.userWalletBalanceLinearLayout;
      loginText = binding.loginText;
      accountText = binding.accountText;
      accountDealerText = binding.accountDealerText;
      settingsText = binding.settingsText;
      chargeBalanceCardText = binding.chargeBalanceCardText;
      chargeBalanceText = binding.chargeBalanceText;
      ticketsText = binding.ticketsText;
      supportText = binding.supportText;
      aboutText = binding.aboutText;
      logoutText = binding.logoutText;
      rateText = binding.rateText;
      referralText = binding.referralText;
      starsText = binding.starsText;
      shareText = binding.shareText;
      userPictureImage = binding.userPictureImage;
      levelPhaseImage = binding.levelPhaseImage;
      // setState hands the host activity to the view model; the observer attached further down
      // then reacts to the view model's results.
      viewModel = new ViewModelProvider(this).get(ProfileViewModel.class);
      viewModel.setState(getHostActivity());
      // The role name decides the dealer-only and customer-only rows below. A role that is neither
      // gets only the rows common to all logged-in users.
      String userRole = CommonUtils.userTypeName(getHostActivity().appModel.getUserType());
      // Logged-in users get the header, wallet, level, account, tickets and logout rows;
      // logged-out users get only the login row. Views this block does not touch keep the
      // visibility that the layout gives them.
      if (getHostActivity().appModel.isUserLoggedIn()) {
        binding.userInfoLayout.setVisibility(View.VISIBLE);
        binding.userWalletLayout.setVisibility(View.VISIBLE);
        binding.userWalletDivider.setVisibility(View.VISIBLE);
        binding.levelLayout.setVisibility(View.VISIBLE);
        binding.levelDivider.setVisibility(View.VISIBLE);
        accountText.setVisibility(View.VISIBLE);
        ticketsText.setVisibility(View.VISIBLE);
        logoutText.setVisibility(View.VISIBLE);
        // For dealers, the dealer account row appears and the stars row is hidden.
        if (userRole.contentEquals("dealer")) {
          accountDealerText.setVisibility(View.VISIBLE);
          starsText.setVisibility(View.GONE);
        }
        // The "charge_balance" flag, 0 when absent, goes to helper.isEnabled, which decides
        // whether the charge balance row appears for any logged-in role.
        if (getHostActivity().helper.isEnabled(
            AppPreferences.preferences.getInt("charge_balance", DEFAULT_VALUE)))
          chargeBalanceText.setVisibility(View.VISIBLE);
        // Only customers see the stars summary, its divider and the balance card charge row.
        if (userRole.contentEquals("customer")) {
          binding.userStarsLinearLayout.setVisibility(View.VISIBLE);
          binding.userStarsDivider.setVisibility(View.VISIBLE);
          chargeBalanceCardText.setVisibility(View.VISIBLE);
        }
      } else loginText.setVisibility(View.VISIBLE);
      // Every row gets the fragment as its listener, hidden rows included, so onClick has a branch
      // for each of them.
      walletBalanceLayout.setOnClickListener(this);
      loginText.setOnClickListener(this);
      accountText.setOnClickListener(this);
      accountDealerText.setOnClickListener(this);
      settingsText.setOnClickListener(this);
      chargeBalanceCardText.setOnClickListener(this);
      chargeBalanceText.setOnClickListener(this);
      ticketsText.setOnClickListener(this);
      supportText.setOnClickListener(this);
      referralText.setOnClickListener(this);
      starsText.setOnClickListener(this);
      aboutText.setOnClickListener(this);
      rateText.setOnClickListener(this);
      shareText.setOnClickListener(this);
      logoutText.setOnClickListener(this);
      // Each published result re-runs updateUserInfo. With the fragment as lifecycle owner,
      // results are delivered only while it is at least started.
      viewModel.uiState.result.observe(this, result -> updateUserInfo());
      return binding.rootView;
    }
    // Reached only through a break; id still holds the ID that was not found, and its resource
    // name goes into the exception message.
    String resourceName = view.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
  }

  @Override
  public void onResume() {
    super.onResume();
    // Refreshes the header each time the fragment resumes, so it reflects the current preferences
    // and appModel even when no new view-model result arrives.
    updateUserInfo();
  }

  @Override
  public void onClick(View view) {
    // Share sends a plain-text message: the store page address with the package name filled in,
    // followed by the R.string.share text. It is offered through a chooser with an empty title,
    // and this branch does not dismiss the fragment.
    if (view == shareText) {
      Intent intent = new Intent(Intent.ACTION_SEND);
      intent.setType("text/plain");
      String shareMessage = String.format("https://play.google.com/store/apps/details?id=%s %s",
          "com.obmeno", getResources().getString(R.string.share));
      intent.putExtra(Intent.EXTRA_TEXT, shareMessage);
      Intent chooserIntent = Intent.createChooser(intent, "");
      startActivity(chooserIntent);
    } else if (view == logoutText) {
      // Logout asks for confirmation in an alert that stays up for 30000 ms, or 30 seconds, unless
      // swiped away. "No" only hides the alert, and this branch does not dismiss the fragment
      // either.
      Alerter alerter = Alerter.create(getDialog());
      alerter.setText(R.string.logout_conform);
      alerter.setTextTypeface(getHostActivity().helper.getTextStyle(getContext()));
      alerter.setBackgroundColorRes(R.color.profileAmountTextColor);
      alerter.setIcon(R.drawable.ic_logout);
      alerter.setDuration(30000L);
      alerter.enableSwipeToDismiss();
      // "Yes" hides the alert, clears the preferences and restarts the app (ActionClickListener kind 1).
      alerter.addButton(getString(R.string.yes), R.style.cartRowDeleteBtn, new ActionClickListener(this, 1));
      alerter.addButton(getString(R.string.no), R.style.cartRowDeleteBtn, v -> Alerter.hide());
      alerter.show();
    } else {
      // Each branch in this block ends at the dismiss() below, so the fragment closes once it has
      // started its target.
      if (view == walletBalanceLayout) {
        // Customers go to the balance card screen; every other role goes to the charge history
        // instead.
        if (CommonUtils.userTypeName(getHostActivity().appModel.getUserType())
            .contentEquals("customer")) {
          Navigator navigator = getHostActivity().navigator;
          Intent intent = new Intent(navigator.activity, BalanceCardActivity.class);
          navigator.activity.startActivity(intent);
        } else getHostActivity().navigator.openChargeHistory();
      } else if (view == loginText) {
        getHostActivity().navigator.openLogin();
      } else if (view == accountText) {
        Navigator navigator = getHostActivity().navigator;
        Intent intent = new Intent(navigator.activity, AccountActivity.class);
        navigator.activity.startActivity(intent);
      } else if (view == accountDealerText) {
        Navigator navigator = getHostActivity().navigator;
        Intent intent = new Intent(navigator.activity, AccountDealerActivity.class);
        navigator.activity.startActivity(intent);
      } else if (view == settingsText) {
        Navigator navigator = getHostActivity().navigator;
        Intent intent = new Intent(navigator.activity, SettingsActivity.class);
        navigator.activity.startActivity(intent);
      } else if (view == chargeBalanceText) {
        // Unlike most rows, which start an activity directly through navigator.activity, this row
        // and login go through Navigator helper methods.
        getHostActivity().navigator.openCheckout(true, "");
      } else if (view == chargeBalanceCardText) {
        Navigator navigator = getHostActivity().navigator;
        Intent intent = new Intent(navigator.activity, ChargeBalanceCardActivity.class);
        navigator.activity.startActivity(intent);
      } else if (view == ticketsText) {
        Navigator navigator = getHostActivity().navigator;
        Intent intent = new Intent(navigator.activity, TicketsActivity.class);
        navigator.activity.startActivity(intent);
      } else if (view == supportText) {
        Navigator navigator = getHostActivity().navigator;
        Intent intent = new Intent(navigator.activity, SupportActivity.class);
        navigator.activity.startActivity(intent);
      } else if (view == referralText) {
        Navigator navigator = getHostActivity().navigator;
        Intent intent = new Intent(navigator.activity, ReferralActivity.class);
        navigator.activity.startActivity(intent);
      } else if (view == starsText) {
        Navigator navigator = getHostActivity().navigator;
        Intent intent = new Intent(navigator.activity, StarsActivity.class);
        navigator.activity.startActivity(intent);
      } else if (view == aboutText) {
        // The about dialog is shown through the parent fragment manager with an empty tag, so that
        // fragment manager holds it after this fragment is dismissed.
        new AboutDialog().show(getParentFragmentManager(), "");
      } else if (view == rateText) {
        // Opens the store page through an ACTION_VIEW intent built from the same package name that
        // share uses.
        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(
            String.format("https://play.google.com/store/apps/details?id=%s", "com.obmeno"))));
      }
      // Runs after whichever branch above matched, closing the profile menu behind the screen or
      // dialog that was just opened.
      dismiss();
    }
  }
}
