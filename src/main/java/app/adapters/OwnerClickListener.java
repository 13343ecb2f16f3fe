/*
 * Runs one of eight click actions, chosen by the int type fixed at construction, on an owner
 * stored as Object and cast inside onClick. One class therefore serves the copy, new-ticket,
 * coupon, drawer, sheet and date-filter buttons. Nothing is checked until the click, so a wrong
 * pairing shows up only then. The coupon branch is the only one with a network side effect. It
 * writes the fragment's coupon code, shows progress, points the shared DataRequest callback at the
 * cart view model and then sends the request.
 */
package app.adapters;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.obmeno.R;
import com.obmeno.activities.DetailsOrderActivity;
import com.obmeno.activities.NewTicketActivity;
import com.obmeno.fragments.CategoryFragment;

import app.base.BaseActivity;
import network.ResponseCallback;
import app.dialogs.DateFilterFragment;
import app.listeners.CartActionListener;
import util.Messages;
import app.ui.CardConvertConfirmSheet;
import app.ui.CartFragment;
import app.ui.StarsConvertConfirmSheet;
import app.ui.WithdrawalConfirmSheet;
import app.viewmodel.CartViewModel;
import routing.DataRequest;
import routing.Navigator;

import java.util.Objects;

/**
 * Handles a click according to its type, using the owner it was created with.
 */
public final class OwnerClickListener implements View.OnClickListener {

    /**
     * Selects the branch in onClick. Every value above 6 and every negative value falls into the
     * default date-filter branch.
     */
    public final int type;
    public final Object owner;

    /**
     * owner must match type. 0 needs an OrderDetailsViewHolder, 1 a TutorialHolder, 2 a
     * CheckoutHolder, 3 a CategoryFragment, 4 to 6 the confirm sheets and any other value a
     * DateFilterFragment. A mismatch throws ClassCastException on click.
     */
    public OwnerClickListener(Object target, int kind) {
        type = kind;
        owner = target;
    }

    @Override
    public final void onClick(View view) {
        switch (type) {
            case 0:
                OrderDetailsViewHolder viewHolder = (OrderDetailsViewHolder) owner;
                // The clipboard service is fetched through the holder's activity field, so a null
                // activity throws NullPointerException here.
                ClipboardManager manager = (ClipboardManager)
                        viewHolder.activity.getSystemService(Context.CLIPBOARD_SERVICE);
                // Copies the row's code text as plain text with an empty label.
                ClipData clip = ClipData.newPlainText("",
                        viewHolder.codeText.getText().toString());
                manager.setPrimaryClip(clip);
                DetailsOrderActivity activity = viewHolder.activity;
                Messages.showMessage(activity, activity.getResources().getString(R.string.copied));
                break;
            case 1:
                TutorialHolder tutorialHolder = (TutorialHolder) owner;
                Navigator navigator = tutorialHolder.activity.navigator;
                // Throws NullPointerException here if the parent has no navigator, before any
                // intent is built.
                Objects.requireNonNull(navigator);
                // The intent is built on, and started from, the navigator's activity, not the
                // holder's own activity field.
                Intent intent = new Intent(navigator.activity, NewTicketActivity.class);
                navigator.activity.startActivity(intent);
                break;
            case 2:
                CheckoutHolder checkoutHolder = (CheckoutHolder) owner;
                // Blank or whitespace-only input shows the coupon warning and sends no request.
                if (checkoutHolder.inputView.getText().toString().trim().isEmpty()) {
                    BaseActivity host = checkoutHolder.activity;
                    host.helper.showInputError(host, checkoutHolder.inputView, R.string.checkout_coupon_warning);
                } else {
                    CartActionListener presenter = checkoutHolder.actions;
                    // The input is read a second time, with the same trimming as the blank check.
                    // For the input "  AB1 ", the code stored and sent is "AB1".
                    String text = checkoutHolder.inputView.getText().toString().trim();
                    // actions is typed CartActionListener but is cast to CartFragment. Any other
                    // implementation throws ClassCastException once the blank check has passed.
                    CartFragment cartFragment = (CartFragment) presenter;
                    // The trimmed code is saved on the fragment and the progress indicator is
                    // shown before the request goes out.
                    cartFragment.couponCode = text;
                    cartFragment.getHostActivity().helper.showProgress(cartFragment.getHostActivity());
                    // The callback comes from cartViewModel.cartService, which is typed
                    // CartViewModel and used here as a ResponseCallback.
                    CartViewModel viewModel = cartFragment.cartViewModel.cartService;
                    DataRequest dataRequest = cartFragment.getHostActivity().dataRequest;
                    ResponseCallback callback = viewModel;
                    // The client's callback is replaced with the view model's callback so the
                    // coupon response reaches it. A null callback throws before anything is sent.
                    Objects.requireNonNull(callback);
                    // The assignment stays on the shared DataRequest after this click. Later
                    // requests through it also report to this view model until the callback is
                    // assigned again.
                    dataRequest.request.callback = callback;
                    // Sends request code 15 to cart/apply_coupon with the trimmed text as
                    // coupon_code.
                    dataRequest.sendRequest(15, true, "cart/apply_coupon", "coupon_code", text);
                }
                break;
            case 3:
                CategoryFragment categoryFragment = (CategoryFragment) owner;
                categoryFragment.closeDrawer();
                break;
            case 4:
                WithdrawalConfirmSheet withdrawalConfirmSheet = (WithdrawalConfirmSheet) owner;
                // Cases 4 to 6 differ only in which sheet type is cast, and each one just
                // dismisses its sheet.
                withdrawalConfirmSheet.dismiss();
                break;
            case 5:
                CardConvertConfirmSheet cardConvertConfirmSheet = (CardConvertConfirmSheet) owner;
                cardConvertConfirmSheet.dismiss();
                break;
            case 6:
                StarsConvertConfirmSheet starsConvertConfirmSheet = (StarsConvertConfirmSheet) owner;
                starsConvertConfirmSheet.dismiss();
                break;
            default:
                // Any type without its own case, such as 7 or -1, must be paired with a
                // DateFilterFragment.
                DateFilterFragment dateFilterFragment = (DateFilterFragment) owner;
                dateFilterFragment.onButtonClick();
                break;
        }
    }
}
