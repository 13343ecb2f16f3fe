/*
 * Lists the referral withdrawals. onCreate sets up a vertical list with ReferralHistoryAdapter and
 * wraps the layout's empty view in LayoutBinding. It observes ReferralApi's withdrawals live data
 * through ListenerAdapter 11, then calls showReferralWithdrawals to fetch them. The listener, not
 * this class, decides between the rows and the empty state.
 */
package com.obmeno.activities;

import android.os.Bundle;

import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.obmeno.R;

import app.adapters2.ReferralHistoryAdapter;
import app.base.BaseActivity;
import app.binding.RowFastBinding;
import app.listeners.ListenerAdapter;
import app.network.api.ReferralApi;

/**
 * The referral withdrawals (referral/withdrawals, 28), or the empty state; ListenerAdapter 11
 * shows them, and a row with a bank opens its details.
 */
public class ReferralHistoryActivity extends BaseActivity {

    public ReferralApi viewModel;
    public RecyclerView recyclerView;
    public ReferralHistoryAdapter adapter;
    /**
     * Public, so that code holding this activity can reach the empty view's binding.
     */
    public LayoutBinding layoutBinding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_referral_history);
        recyclerView = findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new ReferralHistoryAdapter(this);
        recyclerView.setAdapter(adapter);
        // Binds the empty_view already in the layout instead of inflating a new view.
        layoutBinding = new LayoutBinding(RowFastBinding.bind(findViewById(R.id.empty_view)));
        viewModel = new ViewModelProvider(this).get(ReferralApi.class);
        // Tag 11 selects what ListenerAdapter does with the withdrawals list.
        viewModel.referralService.withdrawals.observe(this, new ListenerAdapter(this, 11));
        viewModel.showReferralWithdrawals(dataRequest);
    }

    /**
     * The screen's empty state (view_other ids).
     */
    public static class LayoutBinding {
        /**
         * Final, and set only in the constructor.
         */
        public final RowFastBinding emptyBinding;

        public LayoutBinding(RowFastBinding emptyBinding) {
            this.emptyBinding = emptyBinding;
        }
    }
}
