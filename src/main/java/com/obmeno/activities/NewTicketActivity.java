/*
 * Collects a new ticket's type, order, title and details and sends them through a TicketsApi view
 * model. Tapping the type or order label opens a TicketSelectionSheet. The row picked there comes
 * back to onItemClick, which sets the matching id and label and dismisses the sheet. When
 * addResult gets a message, it is shown and the activity finishes.
 */
package com.obmeno.activities;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProvider;

import com.obmeno.R;
import com.obmeno.models.NewTicketSelectionModel;

import java.util.HashMap;

import app.base.BaseActivity;
import app.listeners.ItemClickListener;
import app.network.api.TicketsApi;
import app.ui.TicketSelectionSheet;
import util.Messages;

/**
 * A new support ticket: its type and, if it is about one, the related order are picked in a
 * TicketSelectionSheet; with a title and the details it is sent to the server (st/add), and the
 * screen closes with the server's message.
 */
public class NewTicketActivity extends BaseActivity implements ItemClickListener, View.OnClickListener {

    public TextView typeText, orderText, submitText;
    public EditText titleEdit, detailsEdit;
    /**
     * -1 marks nothing chosen; it is passed to the sheet as the current choice, and sent as "-1"
     * if the user submits without picking.
     */
    public int typeId = -1, orderId = -1;
    /**
     * A new sheet is made on each tap and kept here so onItemClick can dismiss it.
     */
    public TicketSelectionSheet selectionSheet;
    public TicketsApi viewModel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_ticket);
        typeText = findViewById(R.id.type_text_view);
        orderText = findViewById(R.id.order_text_view);
        titleEdit = findViewById(R.id.title_edit_text);
        detailsEdit = findViewById(R.id.details_edit_text);
        submitText = findViewById(R.id.submit_text_view);
        typeText.setOnClickListener(this);
        orderText.setOnClickListener(this);
        submitText.setOnClickListener(this);
        viewModel = new ViewModelProvider(this).get(TicketsApi.class);
        viewModel.ticketsService.addResult.observe(this, message -> {
            Messages.showMessage(this, message);
            // Any value on addResult closes the screen, after its message is shown.
            finish();
        });
    }

    @Override
    public void onClick(View view) {
        if (view == submitText) {
            // The server checks the ticket and answers what is missing.
            HashMap<String, String> params = new HashMap<>();
            params.put("type_id", String.valueOf(typeId));
            params.put("order_id", String.valueOf(orderId));
            params.put("title", titleEdit.getText().toString().trim());
            params.put("details", detailsEdit.getText().toString().trim());
            viewModel.addTicket(dataRequest, params);
        } else {
            // The sheet lists ticket types ("type" true) or the user's orders, the current choice
            // marked.
            Bundle args = new Bundle();
            args.putBoolean("type", view == typeText);
            // Tapping the order label with order 12 chosen passes type false and id 12.
            args.putInt("id", view == typeText ? typeId : orderId);
            selectionSheet = new TicketSelectionSheet();
            selectionSheet.setArguments(args);
            selectionSheet.show(getSupportFragmentManager(), null);
        }
    }

    /**
     * A row of the selection sheet was tapped: it becomes the ticket's type or order.
     */
    @Override
    public void onItemClick(Object item) {
        NewTicketSelectionModel model = (NewTicketSelectionModel) item;
        // isTypes tells which list the row came from, so a tap changes only its own field and
        // label.
        if (model.isTypes()) {
            typeId = model.getId();
            typeText.setText(model.getText());
        } else {
            orderId = model.getId();
            orderText.setText(model.getText());
        }
        selectionSheet.dismiss();
    }
}
