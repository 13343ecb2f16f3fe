/*
 * Lists balance charges in a vertical RecyclerView. BalanceApi.showBalance sends the request
 * through this screen's dataRequest, and balanceService.charges delivers the list, which replaces
 * the adapter's data as a whole.
 */
package com.obmeno.activities;

import android.os.Bundle;

import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.obmeno.R;

import app.adapters2.ChargeHistoryAdapter;
import app.base.BaseActivity;
import app.network.api.BalanceApi;

/**
 * The balance charges (charge_balance/show/all, 39); a charge opens its details.
 */
public class ChargeHistoryActivity extends BaseActivity {

    public BalanceApi viewModel;
    public RecyclerView recyclerView;
    public ChargeHistoryAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_charge_history);
        recyclerView = findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new ChargeHistoryAdapter(this);
        recyclerView.setAdapter(adapter);
        viewModel = new ViewModelProvider(this).get(BalanceApi.class);
        // Each delivery swaps the adapter's list and redraws every row without comparing, so the
        // latest reply always wins.
        viewModel.balanceService.charges.observe(this, charges -> {
            adapter.charges = charges;
            adapter.notifyDataSetChanged();
        });
        // The observer is registered first; then the charges are requested once per onCreate.
        viewModel.showBalance(dataRequest, true);
    }
}
