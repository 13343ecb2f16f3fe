/*
 * Shows a list of gift delivery messages in a bottom sheet, using the same row binding and sheet
 * style as the countries sheet. The list is read from the arguments under "array" and passed to a
 * GiftMessageAdapter bound to the host GiftDeliveryActivity and this sheet.
 */
package app.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import app.adapters2.GiftMessageAdapter;
import app.rows.ThreeViewBinding;

import com.obmeno.R;
import com.obmeno.activities.GiftDeliveryActivity;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import java.util.ArrayList;

public class GiftDeliverySheet extends BottomSheetDialogFragment {

    public ThreeViewBinding binding;


    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // The dialog's window exists only after it has been created, so the animation is set here.
        getDialog().getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // setStyle must run before the dialog is built, so it is called in onCreate.
        setStyle(STYLE_NORMAL, R.style.bottomSheetDialog_Countries);
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Needs a serializable list under "array" in the arguments and a GiftDeliveryActivity
        // host; otherwise getArguments() or the cast fails.
        binding = ThreeViewBinding.inflate(inflater, container, false);

        ((AppCompatTextView) binding.titleText).setText(getResources().getString(R.string.gift_delivery_message_title));
        // Adds the same half-step spacing on all four sides of the list.
        binding.listRecycler.setPadding(getResources().getDimensionPixelSize(R.dimen.default_spacing_x0_5),
                getResources().getDimensionPixelSize(R.dimen.default_spacing_x0_5),
                getResources().getDimensionPixelSize(R.dimen.default_spacing_x0_5),
                getResources().getDimensionPixelSize(R.dimen.default_spacing_x0_5));

        ((RecyclerView) binding.listRecycler).setAdapter(new GiftMessageAdapter((GiftDeliveryActivity) getActivity(), this,
                (ArrayList) getArguments().getSerializable("array")));

        return binding.getRoot();
    }


}
