/*
 * Shows a support ticket thread loaded through a TicketsApi view model. Each time the ticket
 * LiveData gets a value, a new TicketReplyAdapter is set with the service's replies and the
 * ticket's title and type, so every reload rebuilds the list. Clicks go to onClick, which tells
 * the scroll button apart from the reply card.
 */
package com.obmeno.activities;

import android.os.Bundle;
import android.view.View;

import androidx.cardview.widget.CardView;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.obmeno.R;

import app.adapters2.TicketReplyAdapter;
import app.base.BaseActivity;
import app.listeners.CardRadiusLayoutListener;
import app.listeners.TicketScrollListener;
import app.network.api.TicketsApi;
import app.ui.TicketReplyFragment;

/**
 * One support ticket (intent extra "id"): its title and type, then its replies (st/show). The
 * reply card opens a TicketReplyFragment, which reloads the thread once its reply is sent; the
 * scroll button goes to the last reply.
 */
public class DetailsTicketActivity extends BaseActivity implements View.OnClickListener {

    public CardView replyCard;
    public RecyclerView repliesView;
    public View scrollButton;
    public int ticketId;
    public TicketsApi viewModel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_details_ticket);
        // A missing extra gives id 0.
        ticketId = getIntent().getIntExtra("id", 0);
        replyCard = findViewById(R.id.reply_card_view);
        repliesView = findViewById(R.id.replies_recycler_view);
        scrollButton = findViewById(R.id.scroll_image_view);
        repliesView.setLayoutManager(new LinearLayoutManager(this));
        repliesView.addOnScrollListener(new TicketScrollListener(this));
        replyCard.getViewTreeObserver().addOnGlobalLayoutListener(new CardRadiusLayoutListener(this));
        replyCard.setOnClickListener(this);
        scrollButton.setOnClickListener(this);
        viewModel = new ViewModelProvider(this).get(TicketsApi.class);
        // A fresh adapter is built on every value instead of updating the old one, so the list
        // always reflects the replies as they stand when the ticket arrives.
        viewModel.ticketsService.ticket.observe(this, ticket -> repliesView.setAdapter(
                new TicketReplyAdapter(this, viewModel.ticketsService.replies, ticket.getTitle(), ticket.getType())));
        // Called after the observer is registered, so the first reply finds it in place.
        loadTicket();
    }

    /**
     * Loads the ticket and its replies again. It is posted: called while the reply to another
     * request is handed on, its loader would be taken down with that request's.
     */
    public void loadTicket() {
        repliesView.post(() -> viewModel.showTicket(dataRequest, ticketId));
    }

    @Override
    public void onClick(View view) {
        if (view == scrollButton) {
            // The last reply sits at the item count minus one; with 8 replies this scrolls to
            // position 7.
            repliesView.smoothScrollToPosition(repliesView.getAdapter().getItemCount() - 1);
        } else {
            // Any other click is the reply card, the only other view with this listener; the
            // fragment gets the ticket id under "id".
            Bundle args = new Bundle();
            args.putInt("id", ticketId);
            TicketReplyFragment replyFragment = new TicketReplyFragment();
            replyFragment.setArguments(args);
            replyFragment.show(getSupportFragmentManager(), null);
        }
    }
}
