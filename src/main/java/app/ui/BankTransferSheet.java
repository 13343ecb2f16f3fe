/*
 * Bottom sheet that lists banks for a transfer payment. It has to be shown from a
 * PaymentTransferActivity, because the host is cast to that type for the adapter. Its arguments
 * must carry a Serializable List under "array".
 */
package app.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.obmeno.R;
import com.obmeno.activities.PaymentTransferActivity;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import java.util.List;

import app.adapters2.BankAdapter;
import app.rows.ThreeViewBinding;

public class BankTransferSheet extends BottomSheetDialogFragment {

    public static final int DEFAULT_VALUE = 0;
    public ThreeViewBinding binding;
    public TextView bankTitle;
    public RecyclerView banksList;
    public BankAdapter adapter;

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Set here because the dialog and its window exist by this point in the lifecycle.
        getDialog().getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setStyle is called in onCreate, before the dialog is built, so the bottomSheetDialog
        // theme applies to it.
        setStyle(STYLE_NORMAL, R.style.bottomSheetDialog);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        binding = ThreeViewBinding.inflate(inflater, container, false);
        bankTitle = (AppCompatTextView) binding.titleText;
        banksList = (RecyclerView) binding.listRecycler;

        // The arguments' list is passed through as a raw List, with no check of its element type.
        adapter = new BankAdapter(((PaymentTransferActivity) getActivity()), (List) getArguments().getSerializable("array"));

        bankTitle.setText(R.string.checkout_transfer_bank);
        // Adds half-spacing padding above and below the list and none at the sides.
        banksList.setPadding(0, getResources().getDimensionPixelSize(R.dimen.default_spacing_x0_5), 0, getResources().getDimensionPixelSize(R.dimen.default_spacing_x0_5));
        banksList.setLayoutManager(new LinearLayoutManager(getActivity()));
        banksList.setAdapter(adapter);
        return binding.getRoot();
    }

}
