/*
 * Shows the user's ticket sections in a list fed by the TicketsApi view model. onCreate wires the
 * adapter to the shared sections list and observes ticketSections, and onResume asks the view
 * model to fetch them through the activity's dataRequest. Each emission refills the list in place
 * instead of assigning a new one, because the adapter was built over this very list object.
 */
package com.obmeno.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.cardview.widget.CardView;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.obmeno.R;
import com.obmeno.models.TicketSectionModel;

import java.util.ArrayList;
import java.util.List;

import app.adapters2.TicketSectionAdapter;
import app.base.BaseActivity;
import app.listeners.TicketsLayoutListener;
import app.network.api.TicketsApi;

/**
 * The user's support tickets in sections (st/all); a ticket opens its thread, and the button
 * below opens a new ticket. The list is loaded again each time the screen comes back.
 */
public class TicketsActivity extends BaseActivity implements View.OnClickListener {

    public CardView newTicketButton;
    /**
     * The adapter holds this same object, so it must only be mutated, never replaced.
     */
    public final List<TicketSectionModel> sections = new ArrayList<>();
    public TicketSectionAdapter adapter;
    public TicketsApi viewModel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tickets);
        newTicketButton = findViewById(R.id.new_ticket_card_view);
        RecyclerView recyclerView = findViewById(R.id.tickets_recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new TicketSectionAdapter(this, sections);
        recyclerView.setAdapter(adapter);
        newTicketButton.getViewTreeObserver().addOnGlobalLayoutListener(new TicketsLayoutListener(this));
        viewModel = new ViewModelProvider(this).get(TicketsApi.class);
        viewModel.ticketsService.ticketSections.observe(this, list -> {
            sections.clear();
            sections.addAll(list);
            adapter.notifyDataSetChanged();
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Fetching here rather than in onCreate reloads the list every time the screen returns,
        // for example from a new ticket or a thread. The observer then clears the list and refills
        // it.
        viewModel.showTickets(dataRequest, true);
    }

    @Override
    public void onClick(View view) {
        startActivity(new Intent(this, NewTicketActivity.class));
    }
}
