/*
 * Shows a list of countries in a bottom sheet. newInstance stores the list in the fragment
 * arguments, and onCreateView reads it back into a CountryAdapter tied to the host activity and
 * this sheet, then sets the title. The style is applied in onCreate, before the dialog exists, and
 * the window animation in onActivityCreated, once the dialog has a window.
 */
package app.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import app.base.BaseActivity;
import app.adapters2.CountryAdapter;
import app.rows.ThreeViewBinding;

import com.obmeno.R;
import com.obmeno.models.CountryModel;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import java.util.ArrayList;

public class CountriesSheet extends BottomSheetDialogFragment {

    public ThreeViewBinding binding;
    public TextView titleText;
    public RecyclerView recycler;
    public CountryAdapter adapter;


    /**
     * The list goes under the key "array", which onCreateView reads back. Because it travels in
     * the arguments, it is still there when the system recreates the fragment.
     */
    public static CountriesSheet newInstance(ArrayList<CountryModel> array) {
        Bundle args = new Bundle();
        args.putSerializable("array", array);

        CountriesSheet fragment = new CountriesSheet();
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // By this point the dialog has been created, so getDialog() and its window are available.
        getDialog().getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // setStyle only takes effect if it is called before the dialog is built, which is why it
        // sits in onCreate.
        setStyle(STYLE_NORMAL, R.style.bottomSheetDialog_Countries);
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = ThreeViewBinding.inflate(inflater, container, false);

        titleText = (AppCompatTextView) binding.titleText;
        recycler = (RecyclerView) binding.listRecycler;

        // Requires arguments set through newInstance and a host activity that is a BaseActivity.
        // Otherwise the cast or getArguments() fails.
        adapter = new CountryAdapter((BaseActivity) getActivity(), this, (ArrayList<CountryModel>) getArguments().getSerializable("array"));

        titleText.setText(getResources().getString(R.string.countries_title));
        recycler.setAdapter(adapter);

        return binding.getRoot();
    }


}
