/*
 * Asks the server for the country list (request 5), picks a country, and saves the number with
 * that country's dial code (request 6). The AccountModule service handles dataRequest replies and
 * publishes the countries and the save success. The chosen country is state shared by onItemClick,
 * which both CountriesSheet and the list observer call, and by onClick.
 */
package com.obmeno.activities;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProvider;

import com.obmeno.R;
import com.obmeno.models.CountryModel;

import java.util.ArrayList;
import java.util.HashMap;

import app.base.BaseActivity;
import app.listeners.FocusStyleListener;
import app.listeners.ItemClickListener;
import app.listeners.ListenerAdapter;
import app.network.api.AccountModule;
import app.ui.CountriesSheet;

/**
 * Enter or change the mobile number with its country code. Once the server has saved it,
 * ListenerAdapter 10 opens its activation.
 */
public class MobileActivity extends BaseActivity implements View.OnClickListener, ItemClickListener {

    public AccountModule viewModel;
    public View inputView, submitButton;
    public EditText mobileInput;
    public TextView prefixText;
    /**
     * Empty until the list arrives, so a sheet opened before then shows no countries.
     */
    public ArrayList<CountryModel> countries = new ArrayList<>();
    public CountryModel country;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mobile);
        inputView = findViewById(R.id.mobile_layout_view);
        mobileInput = findViewById(R.id.mobile_edit_text);
        prefixText = findViewById(R.id.country_prefix_text);
        submitButton = findViewById(R.id.submit_text_view);
        mobileInput.setOnFocusChangeListener(new FocusStyleListener(this, 0));
        viewModel = new ViewModelProvider(this).get(AccountModule.class);
        viewModel.accountService.owner = this;
        dataRequest.request.callback = viewModel.accountService;
        viewModel.accountService.countriesLiveData.observe(this, list -> {
            countries = list;
            for (CountryModel model : list) {
                // The first country is always chosen, and each default one then replaces it, so
                // the last default wins: A, B (default), C gives B, and with no default A stays.
                if (country == null || model.isDefault()) {
                    onItemClick(model);
                }
            }
        });
        viewModel.accountService.loginSuccessLiveData.observe(this, new ListenerAdapter(this, 10));
        prefixText.setOnClickListener(this);
        submitButton.setOnClickListener(this);
        dataRequest.sendRequest(5, false, "countries", null);
    }

    @Override
    public void onClick(View view) {
        if (view == prefixText) {
            CountriesSheet.newInstance(countries).show(getSupportFragmentManager(), "");
        } else if (country != null) {
            HashMap<String, String> params = new HashMap<>();
            // The number is trimmed, and the dial code goes separately as country_phone_code.
            params.put("phone", mobileInput.getText().toString().trim());
            params.put("country_phone_code", country.getPrefix());
            dataRequest.sendRequest(6, true, "mobile/save", params);
        }
    }

    /** A country was chosen: its dial code goes before the number. */
    @Override
    public void onItemClick(Object item) {
        country = (CountryModel) item;
        prefixText.setText(country.getPrefix());
    }
}
