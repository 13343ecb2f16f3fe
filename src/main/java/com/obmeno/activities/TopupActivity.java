/*
 * Runs a product top-up through the TopupModule view model. onCreate sends topup/info under
 * REQUEST_CODE with the reply routed to topupService. Two TopupDataObserver instances then fill
 * the three lists: mode 0 handles the result and mode 1 the error. The item adapter reports the
 * tapped item back through onItemClick, and the param adapter holds the user's typed values, so
 * onClick gathers the chosen code and every parameter into one topup/submit request (51). The
 * success stream then closes the screen.
 */
package com.obmeno.activities;

import android.os.Bundle;
import android.view.View;

import androidx.core.widget.NestedScrollView;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.obmeno.R;
import com.obmeno.models.TopupItemModel;
import com.obmeno.models.TopupParamModel;

import java.util.HashMap;

import app.adapters2.ProductDescriptionAdapter;
import app.adapters2.TopupItemAdapter;
import app.adapters2.TopupParamAdapter;
import app.base.BaseActivity;
import app.listeners.ItemClickListener;
import app.listeners.TopupDataObserver;
import app.network.api.TopupModule;
import util.Messages;

/**
 * Top-up of a product (extra "product_id"): the top-up request (50) brings its items (amounts to
 * choose one of), the parameters to fill (a phone number, a player id ...) and the product's
 * descriptions, which TopupDataObserver puts in their lists. Submit sends the chosen item's code
 * and the parameters (51).
 */
public class TopupActivity extends BaseActivity implements ItemClickListener, View.OnClickListener {

    /**
     * This is also the request id of topup/info. The submit uses 51.
     */
    public static final int REQUEST_CODE = 50;

    /**
     * The views TopupDataObserver shows once the top-up has come.
     */
    public static final class Binding {
        public final NestedScrollView scrollView;

        public Binding(NestedScrollView scrollView) {
            this.scrollView = scrollView;
        }
    }

    public Binding binding;
    public RecyclerView itemsView, paramsView, descriptionView;
    public TopupItemAdapter itemAdapter;
    public TopupParamAdapter paramAdapter;
    public ProductDescriptionAdapter descriptionAdapter;
    public TopupModule viewModel;
    public TopupItemModel selectedItem;
    public int productId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_topup);
        binding = new Binding(findViewById(R.id.scroll_view));
        itemsView = findViewById(R.id.items_recycler);
        paramsView = findViewById(R.id.params_recycler);
        descriptionView = findViewById(R.id.descriptions_recycler);
        // When the extra is missing this is 0, and it is still sent as product_id "0".
        productId = getIntent().getIntExtra("product_id", 0);

        itemAdapter = new TopupItemAdapter(this);
        paramAdapter = new TopupParamAdapter();
        descriptionAdapter = new ProductDescriptionAdapter();
        itemsView.setLayoutManager(new LinearLayoutManager(this));
        paramsView.setLayoutManager(new LinearLayoutManager(this));
        descriptionView.setLayoutManager(new LinearLayoutManager(this));
        itemsView.setAdapter(itemAdapter);
        paramsView.setAdapter(paramAdapter);
        descriptionView.setAdapter(descriptionAdapter);
        findViewById(R.id.submit_button).setOnClickListener(this);

        viewModel = new ViewModelProvider(this).get(TopupModule.class);
        // The second argument picks the observer's role: 0 for the top-up data, 1 for the error
        // message.
        viewModel.topupService.result.observe(this, new TopupDataObserver(this, 0));
        viewModel.topupService.errorEvent.observe(this, new TopupDataObserver(this, 1));
        viewModel.topupService.success.observe(this, new TopupSubmitObserver());

        // The callback must point at topupService before the send, so that the reply reaches the
        // LiveData streams the observers watch.
        dataRequest.request.callback = viewModel.topupService;
        // The error observer shows a refusal's message; the task does not show it again.
        dataRequest.request.showMessages = false;
        dataRequest.sendRequest(REQUEST_CODE, true, "topup/info", "product_id", String.valueOf(productId));
    }

    /**
     * An item of the list was chosen (ClickHandler 11).
     */
    @Override
    public void onItemClick(Object item) {
        selectedItem = (TopupItemModel) item;
    }

    /**
     * Submit: the chosen item's code (empty when none is chosen) and each parameter's text under
     * its key.
     */
    @Override
    public void onClick(View v) {
        HashMap<String, String> params = new HashMap<>();
        params.put("product_id", String.valueOf(productId));
        // selectedItem is set only by onItemClick, so until an item is tapped the code goes out as
        // an empty string.
        params.put("code", selectedItem != null ? selectedItem.getCode() : "");
        for (TopupParamModel param : paramAdapter.params) {
            // A parameter left untouched has null content and is sent as an empty string. A key
            // shared by two parameters, or equal to product_id or code, overwrites the earlier
            // value in the map.
            params.put(param.getKey(), param.getContent() != null ? param.getContent() : "");
        }
        // The callback is set again before this second send, so the submit reply also lands in
        // topupService, whose success stream TopupSubmitObserver watches.
        dataRequest.request.callback = viewModel.topupService;
        dataRequest.reset();
        dataRequest.sendRequest(51, true, "topup/submit", params);
    }

    /**
     * The top-up was accepted: the server's message shows and the screen closes.
     */
    public final class TopupSubmitObserver implements androidx.lifecycle.Observer<Object> {
        @Override
        public void onChanged(Object success) {
            // Only an exact Boolean TRUE closes the screen. False, null or any other value leaves
            // it open.
            if (Boolean.TRUE.equals(success)) {
                Messages.showMessage(TopupActivity.this, getString(R.string.topup_done));
                finish();
            }
        }
    }
}
