/*
 * Shows a five-star rating panel with a comment box for one order line and posts the chosen rating
 * to the server. onCreateView checks each required child view, wraps them in a PanelBinding,
 * copies them into fields and makes this fragment the click listener for the stars and the submit
 * text. A star click stores a value from 1 to 5 in selectedRating and repaints all five stars. A
 * submit click either shakes the star row when nothing is chosen, or sends the order id, rating
 * and comment through the host activity's DataRequest. setLoading blocks the submit text and shows
 * the progress bar while a request is pending.
 */
package app.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.cardview.widget.CardView;
import androidx.lifecycle.ViewModelProvider;
import androidx.viewbinding.ViewBindings;

import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;
import com.obmeno.R;
import com.obmeno.activities.DetailsOrderActivity;
import com.google.android.material.progressindicator.LinearProgressIndicator;

import java.util.HashMap;

import app.listeners.ListenerAdapter;
import app.network.api.PurchaseApi;
import base.BaseFragment;
import app.binding.PanelBinding;
import callbacks.RatingListener;
import androidx.core.content.ContextCompat;
import routing.DataRequest;

/**
 * One onClick method serves the submit text and all five stars, telling them apart by comparing
 * the clicked view by reference with the fields below.
 */
public class AddRatingFragment extends BaseFragment implements View.OnClickListener {

    /**
     * Fallback order id used when the arguments carry no order_details_id.
     */
    public static final int DEFAULT_VALUE = 0;
    public PanelBinding binding;
    /**
     * Assigned only when the host is a DetailsOrderActivity; for any other host it stays null.
     */
    public RatingListener ratingListener;

    public PurchaseApi viewModel;

    /**
     * Read once from the arguments in onCreateView and sent as order_details_id on submit.
     */
    public int orderDetailsId;
    /**
     * Starts at 0, meaning no star is chosen. Star clicks set it to 1..5, and the submit branch
     * refuses to send while it is still 0.
     */
    public int selectedRating;
    public View loadingIndicator;
    public EditText commentEditText;
    public TextView submitTextView;
    public View ratingPrompt;
    public ImageView star1Image, star2Image, star3Image, star4Image, star5Image;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_add_rating, container, false);
        // id of the view being looked up, reported when it is missing
        int missingId = R.id.comment_edit_view;
        // Before each lookup its id is written to missingId, so a null result falls through to the
        // throw with that view's id. For example, if stars_layout is absent, missingId holds
        // stars_layout when the throw is reached.
        AppCompatEditText commentEditView = ViewBindings.findChildViewById(view, R.id.comment_edit_view);
        if (commentEditView != null) {
            missingId = R.id.loading_view;
            LinearProgressIndicator loadingView = ViewBindings.findChildViewById(view, R.id.loading_view);
            if (loadingView != null) {
                missingId = R.id.star_1_image_view;
                AppCompatImageView star1View = ViewBindings.findChildViewById(view, R.id.star_1_image_view);
                if (star1View != null) {
                    missingId = R.id.star_2_image_view;
                    AppCompatImageView star2View = ViewBindings.findChildViewById(view, R.id.star_2_image_view);
                    if (star2View != null) {
                        missingId = R.id.star_3_image_view;
                        AppCompatImageView star3View = ViewBindings.findChildViewById(view, R.id.star_3_image_view);
                        if (star3View != null) {
                            missingId = R.id.star_4_image_view;
                            AppCompatImageView star4View = ViewBindings.findChildViewById(view, R.id.star_4_image_view);
                            if (star4View != null) {
                                missingId = R.id.star_5_image_view;
                                AppCompatImageView star5View = ViewBindings.findChildViewById(view, R.id.star_5_image_view);
                                if (star5View != null) {
                                    missingId = R.id.stars_layout;
                                    LinearLayoutCompat starsLayout = ViewBindings.findChildViewById(view, R.id.stars_layout);
                                    if (starsLayout != null) {
                                        missingId = R.id.submit_text_view;
                                        AppCompatTextView submitView = ViewBindings.findChildViewById(view, R.id.submit_text_view);
                                        if (submitView != null) {
                                            // Built only after all nine lookups succeed. The root
                                            // is cast to CardView, so the layout's root view must
                                            // be a CardView or this throws ClassCastException.
                                            binding = new PanelBinding((CardView) view, commentEditView, loadingView,
                                                    star1View, star2View, star3View, star4View, star5View, starsLayout,
                                                    submitView);

                                            // If the argument has no "order_details_id", the id
                                            // falls back to DEFAULT_VALUE (0), which names no order.
                                            orderDetailsId = getArguments().getInt("order_details_id", DEFAULT_VALUE);
                                            // The ViewModelProvider is scoped to this fragment;
                                            // its purchaseService is the callback for the rate
                                            // request and the source of orderErrorMessage.
                                            viewModel = new ViewModelProvider(this).get(PurchaseApi.class);
                                            loadingIndicator = (LinearProgressIndicator) binding.loadingView;
                                            ratingPrompt = binding.starsLayout;
                                            submitTextView = binding.submitTextView;
                                            star1Image = binding.star1ImageView;
                                            star2Image = binding.star2ImageView;
                                            star3Image = binding.star3ImageView;

                                            star4Image = (AppCompatImageView) binding.star4ImageView;
                                            star5Image = (AppCompatImageView) binding.star5ImageView;
                                            commentEditText = binding.commentEditView;

                                            // The instanceof check guards the cast, so the
                                            // RatingListener cast is tried only on a
                                            // DetailsOrderActivity.
                                            if (getHostActivity() instanceof DetailsOrderActivity) {
                                                ratingListener = (RatingListener) getHostActivity();
                                            }

                                            // The submit text and the five stars all use this
                                            // fragment as listener, which routes every tap into
                                            // onClick below.
                                            submitTextView.setOnClickListener(this);
                                            star1Image.setOnClickListener(this);
                                            star2Image.setOnClickListener(this);
                                            star3Image.setOnClickListener(this);
                                            star4Image.setOnClickListener(this);
                                            star5Image.setOnClickListener(this);

                                            // The observer is registered with this fragment's view as the
                                            // lifecycle owner, so it stops receiving updates once
                                            // the view is destroyed.
                                            viewModel.purchaseService.orderErrorMessage.observe(getViewLifecycleOwner(), new ListenerAdapter(this, 20));

                                            return (CardView) binding.rootView;
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when one lookup returned null; getResourceName turns the recorded id into
        // its resource name for the message.
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public void onClick(View v) {
        if (v == submitTextView) {
            // Zero means no star has been tapped yet. The one-second YoYo shake on the star row
            // and a long toast point the user at the stars, and no request is sent.
            if (selectedRating == 0) {
                YoYo.with(Techniques.Shake).duration(1000).playOn(ratingPrompt);
                Toast.makeText(getHostActivity(), getString(R.string.rating_warning), Toast.LENGTH_LONG).show();
                return;
            }
            // Clearing the submit listener first means further taps on submit do not reach onClick
            // while this request is pending.
            setLoading(true);
            DataRequest dataRequest = getHostActivity().dataRequest;
            String comment = commentEditText.getText().toString();
            // All three values are sent as strings, and an empty comment goes out as an empty
            // description. For example, 4 stars on order 12 gives order_details_id=12, rate=4 and
            // description set to the typed text.
            HashMap<String, String> params = new HashMap<>();
            params.put("order_details_id", String.valueOf(orderDetailsId));
            params.put("rate", String.valueOf(selectedRating));
            params.put("description", comment);
            // The callback must be set before reset() and sendRequest() so that the response for
            // request code 19 reaches purchaseService.
            dataRequest.request.callback = viewModel.purchaseService;
            dataRequest.reset();
            dataRequest.sendRequest(19, true, "purchase/set_rate", params);
        } else {
            // Maps the tapped star to its position. The checks compare references against the
            // fields set in onCreateView.
            if (v == star1Image) {
                selectedRating = 1;
            } else if (v == star2Image) {
                selectedRating = 2;
            } else if (v == star3Image) {
                selectedRating = 3;
            } else if (v == star4Image) {
                selectedRating = 4;
            } else if (v == star5Image) {
                selectedRating = 5;
            }

            // Repaints all five stars so every star up to the chosen one shows ic_star_selected
            // and the rest show ic_star. For example, with selectedRating 3, stars 1 to 3 are
            // selected and stars 4 and 5 are plain. For ratings 1..5, the == 5 test on star 5
            // matches >= 5.
            star1Image.setImageDrawable(ContextCompat.getDrawable(getHostActivity(), selectedRating >= 1 ? R.drawable.ic_star_selected : R.drawable.ic_star));
            star2Image.setImageDrawable(ContextCompat.getDrawable(getHostActivity(), selectedRating >= 2 ? R.drawable.ic_star_selected : R.drawable.ic_star));
            star3Image.setImageDrawable(ContextCompat.getDrawable(getHostActivity(), selectedRating >= 3 ? R.drawable.ic_star_selected : R.drawable.ic_star));
            star4Image.setImageDrawable(ContextCompat.getDrawable(getHostActivity(), selectedRating >= 4 ? R.drawable.ic_star_selected : R.drawable.ic_star));
            star5Image.setImageDrawable(ContextCompat.getDrawable(getHostActivity(), selectedRating == 5 ? R.drawable.ic_star_selected : R.drawable.ic_star));
            // Raises the submit text to full opacity once any star has been chosen.
            submitTextView.setAlpha(1.0f);
        }
    }

    /**
     * true clears the submit listener and shows the progress bar; false restores this fragment as
     * listener and hides the bar with GONE, so it takes no space.
     */
    public final void setLoading(boolean isLoading) {
        submitTextView.setOnClickListener(isLoading ? null : this);
        loadingIndicator.setVisibility(isLoading ? View.VISIBLE : View.GONE);
    }
}
