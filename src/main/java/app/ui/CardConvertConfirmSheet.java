/*
 * Shows a confirmation bottom sheet for converting one card, built from cardModel, and reports the
 * choice through presenter. The caller must set both fields before the view is created.
 * onCreateView reads cardModel to fill the description, and the submit click passes the card's id
 * to presenter after dismissing. onCreate picks the sheet style, and onActivityCreated sets the
 * window animation after the dialog exists.
 */
package app.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBindings;

import app.binding.PairRowBinding;
import app.listeners.ItemClickListener;

import com.obmeno.R;
import com.obmeno.models.CardModel;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import java.util.Locale;

public class CardConvertConfirmSheet extends BottomSheetDialogFragment {

    /**
     * In this sheet leftText shows the description, imageView closes the sheet and rightText
     * submits, matching the constructor order in onCreateView.
     */
    public PairRowBinding binding;
    public ItemClickListener presenter;
    public CardModel cardModel;

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Set here rather than in onCreate because the dialog and its window exist only after
        // onCreateDialog has run.
        getDialog().getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setStyle must be called before the dialog is built, which is why it runs in onCreate.
        setStyle(STYLE_NORMAL, R.style.bottomSheetDialog_Countries);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final View view = inflater.inflate(R.layout.fragment_stars_card_convert_confirm, container, false);
        // missingId tracks the lookup about to happen, so the exception names the first absent
        // view. For example, a layout without the close image reports close_image.
        int missingId = R.id.close_image;
        AppCompatImageView closeImage = ViewBindings.findChildViewById(view, R.id.close_image);
        if (closeImage != null) {
            missingId = R.id.description_text_view;
            AppCompatTextView descriptionText = ViewBindings.findChildViewById(view, R.id.description_text_view);
            if (descriptionText != null) {
                missingId = R.id.submit_text;
                AppCompatTextView submitText = ViewBindings.findChildViewById(view, R.id.submit_text);
                if (submitText != null) {
                    binding = new PairRowBinding((LinearLayoutCompat) view, closeImage, descriptionText, submitText);
                    // Without a store, the shorter format string takes the product name, amount
                    // and price. With a store, the store name is inserted as the second argument,
                    // so each string resource must list its placeholders in this order.
                    // Locale.ENGLISH keeps number formatting the same whatever the device locale
                    // is.
                    if (cardModel.getStoreModel() == null)
                        binding.leftText.setText(String.format(
                                Locale.ENGLISH,
                                getString(R.string.stars_convert_card_conformation_description_without_store),
                                cardModel.getProductName(),
                                cardModel.getAmount(),
                                cardModel.getPrice()
                        ));
                    else
                        binding.leftText.setText(String.format(
                                Locale.ENGLISH,
                                getString(R.string.stars_convert_card_conformation_description),
                                cardModel.getProductName(),
                                cardModel.getStoreModel().getName(),
                                cardModel.getAmount(),
                                cardModel.getPrice()
                        ));
                    // The close image only dismisses; the submit text also hands the card's id
                    // to presenter.
                    binding.imageView.setOnClickListener(v -> dismiss());
                    binding.rightText.setOnClickListener(v -> {
                        dismiss();
                        // The id is read from cardModel at click time. Because dismiss runs first,
                        // presenter is called while the sheet is already closing.
                        presenter.onItemClick(cardModel.getId());
                    });
                    // container is the inflated LinearLayoutCompat root, which becomes the sheet's
                    // content.
                    return binding.container;
                }
            }
        }
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
