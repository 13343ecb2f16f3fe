/*
 * Routes several callback interfaces to the screen, adapter or backend object held in target, with
 * the int type choosing which onChanged branch runs. Both fields are set once by the constructor,
 * and each callback method casts target to the class it expects. The pairing of target and type
 * chosen by whoever creates the instance therefore decides which path is valid. onChanged turns
 * each observed value into UI work: it fills detail screens, refreshes adapters, stores values in
 * the app model, logs analytics events, or navigates and finishes. send performs one
 * gzip-compressed JSON POST for a transport backend and reports the status, a redirect target or a
 * server-given wait time. get, onEvent and onProgressFinished each hand off to a single call on
 * their target.
 */
package app.listeners;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.lifecycle.Observer;

import com.obmeno.R;
import com.obmeno.activities.AccountDealerActivity;
import com.obmeno.activities.BalanceCardActivity;
import com.obmeno.activities.ChargeBalanceCardActivity;
import com.obmeno.activities.DetailsActivity;
import com.obmeno.activities.DetailsChargeActivity;
import com.obmeno.activities.DetailsOrderActivity;
import com.obmeno.activities.FaqaActivity;
import com.obmeno.activities.GiftDeliveryActivity;
import com.obmeno.activities.LoginActivity;
import com.obmeno.activities.MainActivity;
import com.obmeno.activities.MobileActivatedActivity;
import com.obmeno.activities.MobileActivity;
import com.obmeno.activities.ReferralHistoryActivity;
import com.obmeno.activities.ReferralWithdrawActivity;
import com.obmeno.activities.RegistrationActivity;
import com.obmeno.activities.SettingsActivity;
import com.obmeno.activities.StarsActivity;
import com.obmeno.activities.TwoStepAuthenticationActivity;
import com.obmeno.activities.VerificationActivity;
import com.obmeno.models.CardModel;
import com.obmeno.models.ChargeModel;
import com.obmeno.models.CurrencyModel;
import com.obmeno.models.MainModel;
import com.obmeno.models.OrderModel;
import com.obmeno.models.UserDealerModel;
import com.obmeno.models.UserModel;
import com.google.android.material.progressindicator.LinearProgressIndicator;

import app.adapters2.CardListAdapter;
import app.adapters2.OrderDetailsAdapter;
import app.adapters2.ReferralHistoryAdapter;
import app.base.BaseActivity;
import util.Messages;
import app.ui.AddRatingFragment;
import app.ui.OrdersFragment;
import app.ui.SavedCreditsFragment;
import app.ui.SectionListFragment;
import app.ui.TicketReplyFragment;
import app.util.CommonUtils;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;
import analytics.EventLogger;
import backend.TransportBackend;
import encoding.EncodeException;
import eventproxy.DeferredEventLogger;
import guard.Guard;
import jsonencoding.JsonEncoder;
import logging.Logging;
import logs.LogBatch;
import logs.LogResponse;
import logs.ResponseParser;
import retry.Retrier;
import scheduling.StoreWorker;
import routing.Navigator;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.net.ConnectException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.UnknownHostException;
import java.util.List;
import java.util.Locale;
import java.util.zip.GZIPInputStream;
import java.util.zip.GZIPOutputStream;

/**
 * One instance can act as any of the five interfaces; the method the caller invokes decides which
 * cast of target happens, and a mismatched target class throws ClassCastException at that cast.
 */
public final class ListenerAdapter implements Observer, com.genius.multiprogressbar.MultiProgressBar.ProgressFinishListener, Guard.Task, Retrier.Attempt, EventLogger {
    /**
     * Selects the onChanged branch; values 0 to 15 and 17 to 23 have their own case, and any other
     * value falls to the default branch, which expects a SavedCreditsFragment.
     */
    public final int type;
    /**
     * The object every callback acts on; its runtime class must match the interface method called
     * and, for onChanged, the branch picked by type.
     */
    public final Object target;

    /**
     * Stores the pair as given, with no check that target suits type; a wrong pairing only shows
     * up as a ClassCastException when a callback fires.
     */
    public ListenerAdapter(Object target, int type) {
        this.type = type;
        this.target = target;
    }

    /**
     * Passes event name and params unchanged to the logger field held inside the
     * DeferredEventLogger target.
     */
    @Override
    public void onEvent(String event, Bundle params) {
        ((DeferredEventLogger) target).logger.onEvent(event, params);
    }

    /**
     * Guard.Task body: the result is whatever runGuarded on the StoreWorker target returns, with
     * no change.
     */
    @Override
    public Object get() {
        return ((StoreWorker) target).runGuarded();
    }

    /**
     * One Retrier attempt: a POST of the request payload, returning an HttpResponse of status
     * code, redirect URL and wait millis. Connection and encoding failures while writing are
     * turned into 500 or 400 responses, but an IOException raised after the body is written, from
     * getResponseCode or while reading the reply, reaches the caller.
     */
    @Override
    public Object send(Object backendRequest) throws IOException {
        TransportBackend target = (TransportBackend) this.target;
        TransportBackend.HttpRequest request = (TransportBackend.HttpRequest) backendRequest;

        Logging.debugFormat("CctTransportBackend", "Making request to: %s", request.url);
        // openConnection does not connect yet; the connection is made when getOutputStream is
        // first called inside the try block below, which is why connection failures are caught
        // there.
        HttpURLConnection connection = (HttpURLConnection) request.url.openConnection();
        // Connect timeout is fixed at 30000 ms, while the read timeout is taken from the backend's
        // readTimeout field.
        connection.setConnectTimeout(30000);
        connection.setReadTimeout(target.readTimeout);
        connection.setDoOutput(true);
        // Redirects are not followed automatically, so a 301, 302 or 307 reaches the check further
        // down and its Location is handed back to the caller.
        connection.setInstanceFollowRedirects(false);
        connection.setRequestMethod("POST");
        // The fixed string makes the header "datatransport/3.0.0 android/".
        connection.setRequestProperty("User-Agent", String.format("datatransport/%s android/", "3.0.0"));
        // The body is declared gzip to match the GZIPOutputStream below, and Accept-Encoding gzip
        // allows a compressed reply, which the read step unwraps only when the server says so.
        connection.setRequestProperty("Content-Encoding", "gzip");
        connection.setRequestProperty("Content-Type", "application/json");
        connection.setRequestProperty("Accept-Encoding", "gzip");

        // The key header is sent only when the request carries a non-null key; otherwise the
        // header is left out.
        String apiKey = request.apiKey;
        if (apiKey != null) {
            connection.setRequestProperty("X-Goog-Api-Key", apiKey);
        }

        // The request body is written gzip-compressed
        try (OutputStream outputStream = connection.getOutputStream();
             GZIPOutputStream gzipStream = new GZIPOutputStream(outputStream)) {
            // Data path: payload is encoded as JSON into the writer, which feeds the gzip stream,
            // which feeds the connection; closing the try resources finishes the gzip trailer.
            JsonEncoder encoder = (JsonEncoder) target.encoder;
            LogBatch payload = request.payload;
            BufferedWriter writer = new BufferedWriter(new OutputStreamWriter(gzipStream));
            encoder.encode(payload, writer);
        } catch (ConnectException | UnknownHostException e) {
            // ConnectException and UnknownHostException are IOExceptions, so they are caught in
            // this earlier branch; a failed connect or host lookup is reported as status 500 with
            // no redirect and a wait of 0.
            Logging.error("CctTransportBackend", "Couldn't open connection, returning with 500", e);
            return new TransportBackend.HttpResponse(500, null, 0);
        } catch (EncodeException | IOException e) {
            // Encoding failures and any other IOException during the write are reported as status
            // 400, again with no redirect and a wait of 0.
            Logging.error("CctTransportBackend", "Couldn't encode request, returning with 400", e);
            return new TransportBackend.HttpResponse(400, null, 0);
        }

        // Reading the status here sends the request if needed; an IOException from this call is
        // not caught and propagates out of send.
        int responseCode = connection.getResponseCode();
        Logging.debug("CctTransportBackend", "Status Code: " + responseCode);
        Logging.debug("CctTransportBackend", "Content-Type: " + connection.getHeaderField("Content-Type"));
        Logging.debug("CctTransportBackend", "Content-Encoding: " + connection.getHeaderField("Content-Encoding"));
        // Stays 0 for redirects and non-200 codes; only a parsed 200 body replaces it.
        long waitMillis = 0;
        // Only 301, 302 and 307 count as redirects; the Location header is parsed into a URL and
        // returned as the new target.
        if (responseCode == 302 || responseCode == 301 || responseCode == 307) {
            String headerField = connection.getHeaderField("Location");
            return new TransportBackend.HttpResponse(responseCode, new URL(headerField), waitMillis);
        }
        // Any other non-200 code, such as 404 or 503, is returned at once without reading the
        // body.
        if (responseCode != 200) {
            return new TransportBackend.HttpResponse(responseCode, null, waitMillis);
        }

        // The body is unzipped only when Content-Encoding is exactly "gzip"; otherwise the raw
        // stream is read. Both streams are closed by the try.
        try (InputStream inputStream = connection.getInputStream();
             InputStream responseStream = "gzip".equals(connection.getHeaderField("Content-Encoding"))
                     ? new GZIPInputStream(inputStream) : inputStream) {
            BufferedReader reader = new BufferedReader(new InputStreamReader(responseStream));
            // The parsed LogResponse supplies the wait time; for example a reply carrying 60000
            // yields HttpResponse(200, null, 60000).
            LogResponse resultPayload = (LogResponse) ResponseParser.parse(reader);
            waitMillis = resultPayload.waitMillis;
            return new TransportBackend.HttpResponse(responseCode, null, waitMillis);
        }
    }

    /**
     * The story bar of StoryPlayerActivity (target) is full: every story was shown, so the player
     * closes with an OK result.
     */
    @Override
    public void onProgressFinished() {
        com.obmeno.activities.StoryPlayerActivity storyPlayerActivity = (com.obmeno.activities.StoryPlayerActivity) target;
        // The result is set before finish() so it is already in place when the activity closes.
        storyPlayerActivity.setResult(android.app.Activity.RESULT_OK);
        storyPlayerActivity.finish();
    }

    /**
     * Observer callback: value's class depends on the branch, for example a UserModel for 0, a
     * String error for 1, a CardModel for 3 and a Boolean for 7, and each branch casts both value
     * and target.
     */
    @Override
    public void onChanged(Object value) {
        // Each case targets a different screen or adapter; a type that does not match the observed
        // LiveData would fail on the value cast.
        switch (type) {
            case 0:
                // Dealer account saved: dealer name, email, phone, logo and the two second-step
                // verification flags are copied into the app model only when the user has a dealer
                // model.
                AccountDealerActivity accountDealerActivity = (AccountDealerActivity) this.target;
                UserModel userModel = (UserModel) value;

                if (userModel.getDealerModel() != null) {
                    UserDealerModel dealerModel = userModel.getDealerModel();
                    accountDealerActivity.appModel.setUserDealerName(dealerModel.getName());
                    accountDealerActivity.appModel.setUserDealerEmail(dealerModel.getEmail());
                    accountDealerActivity.appModel.setUserDealerPhone(dealerModel.getMobile());
                    accountDealerActivity.appModel.setUserDealerPicture(dealerModel.getLogo());
                    accountDealerActivity.appModel.setUserSecondStepVerificationEnabled(dealerModel.isSecondStepVerificationCode());
                    accountDealerActivity.appModel.setUserSecondStepVerificationInitialized(dealerModel.isInitializedVerificationCode());
                }

                // The success toast and finish happen whether or not a dealer model was present.
                Toast.makeText(accountDealerActivity, accountDealerActivity.getString(R.string.settings_submitted_success), Toast.LENGTH_LONG).show();
                accountDealerActivity.finish();
                break;
            case 1:
                BalanceCardActivity balanceCardActivity = (BalanceCardActivity) this.target;
                // Balance error: an empty string is replaced by the generic something_went_wrong
                // text; any other text is shown as given.
                String balanceError = (String) value;
                Messages.showError(balanceCardActivity, balanceError.isEmpty() ? balanceCardActivity.getString(R.string.something_went_wrong) : balanceError);
                break;
            case 2:
                // Same empty-string rule as the balance branch, for the charge screen.
                ChargeBalanceCardActivity chargeBalanceCardActivity = (ChargeBalanceCardActivity) this.target;
                String chargeError = (String) value;
                Messages.showError(chargeBalanceCardActivity, chargeError.isEmpty() ? chargeBalanceCardActivity.getString(R.string.something_went_wrong) : chargeError);
                break;
            case 3:
                // Card details: sizes the header and image from the screen width, loads images,
                // fills texts and decides which optional rows show, then reveals the content.
                DetailsActivity detailsActivity = (DetailsActivity) this.target;
                CardModel cardModel = (CardModel) value;

                detailsActivity.usingLink = cardModel.getUsingLink();

                // Worked sizes: a usable width of 1000 px gives imageWidth 555 (1000/1.8),
                // imageHeight 308 (555/1.8) and a header height of 337 (1000/2.96), each truncated
                // by the int cast.
                double width = detailsActivity.helper.getScreenWidth() - detailsActivity.getResources().getDimensionPixelSize(R.dimen.default_spacing_x2);
                int imageWidth = (int) (width / 1.8d);
                int imageHeight = (int) (imageWidth / 1.8d);

                detailsActivity.headerLayout.getLayoutParams().height = (int) (width / 2.96d);
                detailsActivity.cardImage.getLayoutParams().height = imageHeight;

                // The card image loads only for a non-empty URL; Picasso needs resize before
                // centerCrop, and the image is scaled to fill imageWidth by imageHeight and then
                // cropped.
                if (cardModel.getImageUrl() != null && !cardModel.getImageUrl().isEmpty()) {
                    RequestCreator imageRequest = Picasso.get().load(cardModel.getImageUrl());
                    imageRequest.resize(imageWidth, imageHeight);
                    imageRequest.centerCrop();
                    imageRequest.into(detailsActivity.cardImage, null);
                }

                // Without a store model the whole store row is hidden; with one, the name and row
                // show even if the logo URL is empty and no logo is loaded.
                if (cardModel.getStoreModel() != null) {
                    if (cardModel.getStoreModel().getImageUrl() != null && !cardModel.getStoreModel().getImageUrl().isEmpty()) {
                        RequestCreator logoRequest = Picasso.get().load(cardModel.getStoreModel().getImageUrl());
                        logoRequest.resizeDimen(R.dimen.default_spacing_x1_2, R.dimen.default_spacing_x1_2);
                        logoRequest.centerInside();
                        logoRequest.into(detailsActivity.storeLogo, null);
                    }
                    detailsActivity.storeNameText.setText(cardModel.getStoreModel().getName());
                    detailsActivity.storeLayout.setVisibility(View.VISIBLE);
                } else {
                    detailsActivity.storeLayout.setVisibility(View.GONE);
                }

                // Title and subtitle use the same format string, but the title gets the raw amount
                // text while the subtitle gets the price formatted with the user's currency
                // symbol.
                detailsActivity.titleBar.setup(String.format(detailsActivity.getString(R.string.details_subtitle), cardModel.getProductName(), cardModel.getAmount()), true, false);
                detailsActivity.amountText.setText(cardModel.getAmount());
                detailsActivity.subtitleText.setText(String.format(detailsActivity.getString(R.string.details_subtitle), cardModel.getProductName(), detailsActivity.helper.formatPrice(detailsActivity.appModel.getUserCurrencySymbol(), Double.valueOf(cardModel.getPrice()))));
                detailsActivity.descriptionText.setText(cardModel.getDescription());

                // Locale.ENGLISH keeps the star count in ASCII digits whatever the device locale.
                Locale locale = Locale.ENGLISH;
                detailsActivity.starsText.setText(String.format(locale, "%d", Integer.valueOf(cardModel.getStarsPoints())));
                detailsActivity.starsDescriptionText.setText(String.format(locale, detailsActivity.getString(R.string.details_stars_description), Integer.valueOf(cardModel.getStarsPoints())));

                if (cardModel.getGradientColors() != null) {
                    String[] gradientColors = cardModel.getGradientColors();
                    // The orientation comes from the last gradient entry with every non-digit
                    // removed, so "45deg" yields 45. The full array, including that entry, is also
                    // passed to getColors.
                    detailsActivity.headerLayout.setBackground(new GradientDrawable(
                            detailsActivity.helper.getOrientation(Integer.parseInt(gradientColors[gradientColors.length - 1].replaceAll("[^0-9]", ""))),
                            detailsActivity.helper.getColors(cardModel.getGradientColors())
                    ));
                }
                // The stars row shows only when points are above 0 and the user type name is
                // exactly "customer"; for example 0 points or a dealer type hides it.
                detailsActivity.starsLayout.setVisibility(cardModel.getStarsPoints() > 0 && CommonUtils.userTypeName(detailsActivity.appModel.getUserType()).contentEquals("customer") ? View.VISIBLE : View.GONE);
                detailsActivity.usingLinkButton.setVisibility(cardModel.getUsingLink() != null && !cardModel.getUsingLink().isEmpty() ? View.VISIBLE : View.GONE);
                // The content layout is revealed last, after every field above has been filled.
                detailsActivity.contentLayout.setVisibility(View.VISIBLE);
                break;
            case 4:
                // Charge details: fills the texts, turns on optional balance and bank rows, then
                // sets the fee and VAT rows and the combined taxes row.
                DetailsChargeActivity detailsChargeActivity = (DetailsChargeActivity) this.target;
                ChargeModel chargeModel = (ChargeModel) value;

                String fees = chargeModel.getFees();
                String vat = chargeModel.getVat();

                // The numeric id is formatted with Locale.ENGLISH so it keeps ASCII digits.
                detailsChargeActivity.binding.idText.setText(String.format(Locale.ENGLISH, "%d", Integer.valueOf(chargeModel.getId())));
                detailsChargeActivity.binding.amountText.setText(chargeModel.getAmount());
                detailsChargeActivity.binding.statusText.setText(chargeModel.getStatus());
                detailsChargeActivity.binding.dateText.setText(chargeModel.getDate());
                detailsChargeActivity.binding.dateUpdatedText.setText(chargeModel.getDateUpdated());
                detailsChargeActivity.binding.balanceText.setText(chargeModel.getBalance());
                detailsChargeActivity.binding.balanceBeforeText.setText(chargeModel.getBalanceBefore());
                detailsChargeActivity.binding.feesText.setText(fees);
                detailsChargeActivity.binding.vatText.setText(vat);

                // These rows are only switched on here; a null or empty value leaves the row's
                // visibility as it already was.
                if (chargeModel.getBalance() != null && !chargeModel.getBalance().isEmpty()) {
                    detailsChargeActivity.binding.balanceLayout.setVisibility(View.VISIBLE);
                }
                if (chargeModel.getBalanceBefore() != null && !chargeModel.getBalanceBefore().isEmpty()) {
                    detailsChargeActivity.binding.balanceBeforeLayout.setVisibility(View.VISIBLE);
                }

                // The bank title, divider, account row and label show together only when the
                // charge carries a user bank model; the bank name row needs a last selected bank
                // as well.
                if (chargeModel.getUserBankModel() != null) {
                    detailsChargeActivity.binding.bankTitleText.setVisibility(View.VISIBLE);
                    detailsChargeActivity.binding.bankDivider.setVisibility(View.VISIBLE);
                    detailsChargeActivity.binding.bankAccountLayout.setVisibility(View.VISIBLE);
                    detailsChargeActivity.binding.bankAccountLabel.setVisibility(View.VISIBLE);

                    if (chargeModel.getUserBankModel().getLastSelectedBankModel() != null) {
                        detailsChargeActivity.binding.bankNameLayout.setVisibility(View.VISIBLE);
                        detailsChargeActivity.binding.bankNameText.setText(chargeModel.getUserBankModel().getLastSelectedBankModel().getName());
                    }
                    detailsChargeActivity.binding.bankAccountText.setText(chargeModel.getUserBankModel().getUserAccountName());
                    // The bank button gets a ClickHandler of type 0 bound to this screen and this
                    // charge.
                    detailsChargeActivity.bankButton.setOnClickListener(new ClickHandler(detailsChargeActivity, chargeModel, 0));
                }

                // Color.parseColor accepts forms like "#RRGGBB" or "#AARRGGBB" and throws
                // IllegalArgumentException for text it cannot parse.
                detailsChargeActivity.binding.statusText.setTextColor(Color.parseColor(chargeModel.getStatusColor()));
                // Here the first space-separated token is compared as text with "0": "0 SAR" hides
                // the row, while "0.00 SAR" keeps it visible because the text differs.
                detailsChargeActivity.binding.feesLayout.setVisibility(fees.split(" ")[0].contentEquals("0") ? View.GONE : View.VISIBLE);
                detailsChargeActivity.binding.vatLayout.setVisibility(vat.split(" ")[0].contentEquals("0") ? View.GONE : View.VISIBLE);

                // Must run after the two lines above, since it reads their result: the taxes row
                // and its divider show only when both the fee and VAT rows are visible.
                detailsChargeActivity.binding.taxesLayout.setVisibility(detailsChargeActivity.binding.feesLayout.getVisibility() == View.VISIBLE && detailsChargeActivity.binding.vatLayout.getVisibility() == View.VISIBLE ? View.VISIBLE : View.GONE);
                detailsChargeActivity.binding.taxesDivider.setVisibility(detailsChargeActivity.binding.taxesLayout.getVisibility());
                detailsChargeActivity.binding.contentLayout.setVisibility(View.VISIBLE);
                break;
            case 5:
                // The order is kept on the activity, so the activity can read it after this
                // callback.
                DetailsOrderActivity detailsOrderActivity = (DetailsOrderActivity) this.target;
                detailsOrderActivity.order = (OrderModel) value;

                // An order counts as finished only when the status id equals "FINISHED"; this flag
                // drives both the status display and whether the card list is editable.
                boolean finished = detailsOrderActivity.order.getStatusModel().getId().contentEquals("FINISHED");
                detailsOrderActivity.binding.orderIdText.setText(String.format(Locale.ENGLISH, detailsOrderActivity.getString(R.string.order_details_id), Integer.valueOf(detailsOrderActivity.order.getId())));
                detailsOrderActivity.binding.paymentMethodText.setText(detailsOrderActivity.order.getPaymentMethodModel().getName());
                detailsOrderActivity.binding.dateText.setText(detailsOrderActivity.order.getCreatedAt());
                detailsOrderActivity.binding.totalText.setText(detailsOrderActivity.order.getTotalWithFees());
                detailsOrderActivity.showStatus(finished, detailsOrderActivity.order.getStatusModel().getName(), detailsOrderActivity.binding.statusText);

                if (detailsOrderActivity.order.getGiftModel() != null) {
                    detailsOrderActivity.binding.giftTitleText.setVisibility(View.VISIBLE);
                    detailsOrderActivity.binding.giftDivider.setVisibility(View.VISIBLE);
                    detailsOrderActivity.binding.giftNameLayout.setVisibility(View.VISIBLE);
                    detailsOrderActivity.binding.giftMobileLayout.setVisibility(View.VISIBLE);
                    detailsOrderActivity.binding.giftMessageLayout.setVisibility(View.VISIBLE);
                    detailsOrderActivity.binding.giftNameText.setText(detailsOrderActivity.order.getGiftModel().getName());
                    detailsOrderActivity.binding.giftMobileText.setText(detailsOrderActivity.order.getGiftModel().getPhone());
                    detailsOrderActivity.binding.giftMessageText.setText(detailsOrderActivity.order.getGiftModel().getMessage());
                }

                // A row shows when its amount, the first token, is not zero: "0.50 X" shows, "0.00 X" is hidden.
                if (detailsOrderActivity.order.getVat() != null && !detailsOrderActivity.order.getVat().isEmpty() && Double.parseDouble(detailsOrderActivity.order.getVat().split(" ")[0]) != 0) {
                    detailsOrderActivity.binding.vatText.setText(detailsOrderActivity.order.getVat());
                    detailsOrderActivity.binding.vatLayout.setVisibility(View.VISIBLE);
                }
                if (detailsOrderActivity.order.getFees() != null && !detailsOrderActivity.order.getFees().isEmpty() && Double.parseDouble(detailsOrderActivity.order.getFees().split(" ")[0]) != 0) {
                    detailsOrderActivity.binding.feesText.setText(detailsOrderActivity.order.getFees());
                    detailsOrderActivity.binding.feesLayout.setVisibility(View.VISIBLE);
                }

                detailsOrderActivity.binding.loadingView.setVisibility(View.GONE);
                // The invoice button shows only for a non-empty invoice URL.
                detailsOrderActivity.invoiceButton.setVisibility(detailsOrderActivity.order.getInvoiceUrl() != null && !detailsOrderActivity.order.getInvoiceUrl().isEmpty() ? View.VISIBLE : View.GONE);

                OrderDetailsAdapter orderDetailsAdapter = detailsOrderActivity.cardsAdapter;
                // The list and the edit flag are set before the notify call below, so the refresh
                // sees them.
                orderDetailsAdapter.orderCards = detailsOrderActivity.order.getCardsList();
                // Cards are editable only for finished orders, using the flag computed at the top
                // of this branch.
                orderDetailsAdapter.isEditable = finished;
                orderDetailsAdapter.notifyDataSetChanged();

                detailsOrderActivity.binding.contentLayout.setVisibility(View.VISIBLE);
                break;
            case 6:
                // FAQs: the activity's list is emptied and refilled in place, so the adapter keeps
                // the same list object, and the new range is then announced.
                FaqaActivity faqaActivity = (FaqaActivity) this.target;
                List faqList = (List) value;

                // Clearing an already empty list changes nothing, so the size check only skips a
                // call with no effect.
                if (faqaActivity.faqs.size() > 0) {
                    faqaActivity.faqs.clear();
                }
                faqaActivity.faqs.addAll(faqList);
                faqaActivity.adapter.notifyItemRangeChanged(0, faqaActivity.faqs.size());
                break;
            case 7:
                // A true value opens checkout with the screen's coupon code and closes the screen;
                // false leaves the screen as it is.
                GiftDeliveryActivity giftDeliveryActivity = (GiftDeliveryActivity) this.target;

                if ((Boolean) value) {
                    giftDeliveryActivity.navigator.openCheckout(false, giftDeliveryActivity.couponCode);
                    giftDeliveryActivity.finish();
                }
                break;
            case 8:
                // Login: the currency name, short name and symbol are stored, the guest flag is
                // cleared, and the splash screen opens.
                LoginActivity loginActivity = (LoginActivity) this.target;
                CurrencyModel currencyModel = (CurrencyModel) value;

                loginActivity.appModel.setUserCurrency(currencyModel.getName());
                loginActivity.appModel.setUserCurrencyShort(currencyModel.getShortName());
                loginActivity.appModel.setUserCurrencySymbol(currencyModel.getSymbol());
                loginActivity.appModel.setGuest(false);
                loginActivity.navigator.openSplash(false);
                break;
            // Cart count: the Integer value goes straight to the main screen's cart badge.
            case 9:
                ((MainActivity) this.target).setCartCount((Integer) value);
                break;
            case 10:
                // The phone number sent to activation is the country prefix followed by the
                // trimmed input, so prefix "+1" and input " 555 " give "+1555".
                MobileActivity mobileActivity = (MobileActivity) this.target;
                Boolean mobileSaved = (Boolean) value;

                if (mobileSaved) {
                    mobileActivity.navigator.openMobileActivation(mobileActivity, false, String.format("%s%s", mobileActivity.country.getPrefix(), mobileActivity.mobileInput.getText().toString().trim()));
                    mobileActivity.finish();
                }
                break;
            case 11:
                // Referral history: an empty list hides the recycler and shows the empty view with
                // the empty message in its footer.
                ReferralHistoryActivity referralHistoryActivity = (ReferralHistoryActivity) this.target;
                List referrals = (List) value;

                if (referrals.size() == 0) {
                    referralHistoryActivity.recyclerView.setVisibility(View.GONE);
                    ((LinearLayoutCompat) referralHistoryActivity.layoutBinding.emptyBinding.extraView).setVisibility(View.VISIBLE);
                    ((TextView) referralHistoryActivity.layoutBinding.emptyBinding.footerView).setVisibility(View.VISIBLE);
                    ((TextView) referralHistoryActivity.layoutBinding.emptyBinding.footerView).setText(R.string.referral_history_empty);
                } else {
                    // A list that an earlier empty reply hid shows again.
                    referralHistoryActivity.recyclerView.setVisibility(View.VISIBLE);
                    ((LinearLayoutCompat) referralHistoryActivity.layoutBinding.emptyBinding.extraView).setVisibility(View.GONE);
                    ReferralHistoryAdapter referralHistoryAdapter = referralHistoryActivity.adapter;
                    // The adapter's items are replaced before the full refresh, so the refresh
                    // draws the new list.
                    referralHistoryAdapter.items = referrals;
                    referralHistoryAdapter.notifyDataSetChanged();
                }
                break;
            case 12:
                // Withdraw result: the server message is toasted, and the screen closes with
                // RESULT_OK and an empty Intent.
                ReferralWithdrawActivity referralWithdrawActivity = (ReferralWithdrawActivity) this.target;
                MainModel withdrawResult = (MainModel) value;

                Toast.makeText(referralWithdrawActivity, withdrawResult.getMessage(), Toast.LENGTH_LONG).show();
                if (withdrawResult.getUserModel() != null) {
                    referralWithdrawActivity.appModel.setUserBalance(String.valueOf(withdrawResult.getUserModel().getBalance()));
                }

                // The result is set before finish() so the caller receives RESULT_OK.
                referralWithdrawActivity.setResult(android.app.Activity.RESULT_OK, new Intent());
                referralWithdrawActivity.finish();
                break;
            case 13:
                // Registration: logs a sign_up event with method "phoneNumber", clears the guest
                // flag, routes by the returned status, and then closes this screen in every case.
                RegistrationActivity registrationActivity = (RegistrationActivity) this.target;
                UserModel registeredUser = (UserModel) value;

                Bundle signUpParams = new Bundle();
                signUpParams.putString("method", "phoneNumber");
                registrationActivity.analytics.logEvent("sign_up", signUpParams);

                registrationActivity.appModel.setGuest(false);
                // Routing by status: "phone_missing" opens the mobile screen; "mobile_not_active"
                // or "email_and_phone_not_active" opens activation with the user's mobile; "block"
                // only shows a toast; any other status starts MobileActivatedActivity through the
                // navigator's activity.
                if (registeredUser.getStatus().contentEquals("phone_missing")) {
                    registrationActivity.navigator.openMobile();
                } else if (registeredUser.getStatus().contentEquals("mobile_not_active")
                        || registeredUser.getStatus().contentEquals("email_and_phone_not_active")) {
                    registrationActivity.navigator.openMobileActivation(registrationActivity, false, registeredUser.getMobile());
                } else if (registeredUser.getStatus().contentEquals("block")) {
                    Toast.makeText(registrationActivity, "", Toast.LENGTH_LONG).show();
                } else {
                    Navigator navigator = registrationActivity.navigator;
                    Intent intent = new Intent(navigator.activity, MobileActivatedActivity.class);
                    navigator.activity.startActivity(intent);
                }

                registrationActivity.finish();
                break;
            case 14:
                // Settings saved: the stored preferences come from the screen's switch states at
                // the time the reply arrives, not from the returned user, and then onSettingsSaved
                // runs.
                SettingsActivity settingsActivity = (SettingsActivity) this.target;
                UserModel updatedUser = (UserModel) value;

                settingsActivity.appModel.setNotificationsEnabled(settingsActivity.notificationsSwitch.isChecked());
                settingsActivity.appModel.setOffersEnabled(settingsActivity.offersSwitch.isChecked());
                settingsActivity.appModel.setOrdersEnabled(settingsActivity.ordersSwitch.isChecked());
                settingsActivity.appModel.setNewsEnabled(settingsActivity.newsSwitch.isChecked());
                settingsActivity.appModel.setSoundEnabled(settingsActivity.soundSwitch.isChecked());
                settingsActivity.onSettingsSaved();
                break;
            case 15:
                StarsActivity starsActivity = (StarsActivity) this.target;
                MainModel starsResult = (MainModel) value;

                // The server message is shown even when no user comes back with it.
                Messages.showMessage(starsActivity, starsResult.getMessage());
                // As in the withdraw branch, the stars and balance are updated only when the
                // response carries a user.
                if (starsResult.getUserModel() != null) {
                    starsActivity.appModel.setUserPoint(starsResult.getUserModel().getPoints());
                    starsActivity.appModel.setUserBalance(String.valueOf(starsResult.getUserModel().getBalance()));
                }
                break;
            case 17:
                // Countdown: the seconds are kept on the screen, and a timer starts with seconds ×
                // 1000 ms ticking every 1000 ms; for example 90 gives 90000 ms and 90 ticks.
                TwoStepAuthenticationActivity twoStepActivity = (TwoStepAuthenticationActivity) this.target;
                Integer seconds = (Integer) value;

                twoStepActivity.remainingSeconds = seconds;
                new TwoStepCountdownTimer(twoStepActivity, twoStepActivity.remainingSeconds * 1000, 1000L).start();
                break;
            case 18:
                // Only true moves on to the splash screen, with true as its argument, and closes
                // verification; false leaves the screen open.
                VerificationActivity verificationActivity = (VerificationActivity) this.target;
                Boolean verified = (Boolean) value;

                if (verified) {
                    verificationActivity.navigator.openSplash(true);
                    verificationActivity.finish();
                }
                break;
            case 19:
                // Add to cart: an id of 0 does nothing; otherwise matching cards are marked as
                // added, the changed row is refreshed and an add_to_cart analytics event is
                // logged.
                CardListAdapter cardListAdapter = (CardListAdapter) this.target;
                Integer cardId = (Integer) value;

                if (cardId.intValue() != 0) {
                    int position = 0;
                    // Every card with this id is marked; position ends as the index of the last
                    // match, and only that row is refreshed.
                    for (int i = 0; i < cardListAdapter.cards.size(); i++) {
                        if (cardListAdapter.cards.get(i).getId() == cardId.intValue()) {
                            cardListAdapter.cards.get(i).setAddedToCart(true);
                            position = i;
                        }
                    }

                    cardListAdapter.notifyItemChanged(position);
                    // The event lists only the card just added.
                    Bundle[] items = new Bundle[1];
                    for (int i = 0; i < cardListAdapter.cards.size(); i++) {
                        CardModel cartItem = cardListAdapter.cards.get(i);
                        if (cartItem.getId() != cardId.intValue()) {
                            continue;
                        }
                        Bundle itemParams = new Bundle();
                        itemParams.putInt("item_id", cartItem.getId());
                        itemParams.putString("item_name", String.format("%s %s", cartItem.getProductName(), cartItem.getAmount()));
                        itemParams.putString("affiliation", cartItem.getProductName());
                        itemParams.putString("item_brand", cartItem.getProductName());
                        itemParams.putString("item_category", cartItem.getProductName());
                        itemParams.putInt("quantity", 1);

                        // With an active offer, price is the old price as a string and discount is
                        // the current price as a double; without one, only price is put, as a
                        // double.
                        if (cardListAdapter.activity.helper.isEnabled(cartItem.getHasOffer())) {
                            itemParams.putString("price", cartItem.getOldPrice());
                            itemParams.putDouble("discount", cartItem.getPrice());
                        } else {
                            itemParams.putDouble("price", cartItem.getPrice());
                        }
                        // Each matching card overwrites slot 0, so the event carries the last
                        // match.
                        items[0] = itemParams;
                    }

                    // The event holds the one-element items array and the user's short currency
                    // code.
                    Bundle cartParams = new Bundle();
                    cartParams.putParcelableArray("items", items);
                    cartParams.putString("currency", cardListAdapter.activity.appModel.getUserCurrencyShort());
                    cardListAdapter.activity.analytics.logEvent("add_to_cart", cartParams);
                }
                break;
            case 20:
                // Rating saved: loading stops and the dialog is dismissed before the message is
                // shown on the host activity, then the rating listener is told.
                AddRatingFragment addRatingFragment = (AddRatingFragment) this.target;
                String ratingMessage = (String) value;

                addRatingFragment.setLoading(false);
                addRatingFragment.dismiss();

                Messages.showMessage(addRatingFragment.getHostActivity(), ratingMessage);
                addRatingFragment.ratingListener.onRatingAdded();
                break;
            case 21:
                // Sections: the fragment's list is cleared and refilled in place, then the whole
                // adapter is refreshed.
                SectionListFragment sectionListFragment = (SectionListFragment) this.target;
                List sectionList = (List) value;

                sectionListFragment.sections.clear();
                sectionListFragment.sections.addAll(sectionList);
                sectionListFragment.adapter.notifyDataSetChanged();
                break;
            case 22:
                // Only the fragment's loading flag is updated; no view is touched here.
                OrdersFragment dailyReportFragment = (OrdersFragment) this.target;
                Boolean loading = (Boolean) value;

                dailyReportFragment.isLoading = loading;
                break;
            case 23:
                // Ticket reply failure: the progress indicator is hidden, the fragment is set
                // again as the submit button's click listener, and the error is shown anchored to
                // the dialog.
                TicketReplyFragment ticketReplyFragment = (TicketReplyFragment) this.target;
                String replyError = (String) value;

                ((LinearProgressIndicator) ticketReplyFragment.binding.priceText).setVisibility(View.GONE);
                ticketReplyFragment.submitButton.setOnClickListener(ticketReplyFragment);

                // An empty error string is replaced by the generic something_went_wrong text.
                Messages.showAnchoredMessage(ticketReplyFragment.getDetailsActivity(), ticketReplyFragment.getDialog(),
                        replyError.isEmpty() ? ticketReplyFragment.getString(R.string.something_went_wrong) : replyError);
                break;
            default:
                // Any other type: the message is shown anchored to the saved-credits dialog, with
                // the fragment's activity cast to BaseActivity.
                SavedCreditsFragment savedCreditsFragment = (SavedCreditsFragment) this.target;
                String creditsMessage = (String) value;

                Messages.showAnchoredMessage((BaseActivity) savedCreditsFragment.getActivity(), savedCreditsFragment.getDialog(), creditsMessage);
                break;
        }
    }
}
