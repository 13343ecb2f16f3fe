/*
 * Shows the stars wallet and runs conversions. loadStars sends request 56 with this activity as
 * the receiver of the reply. onResponse parses the whole reply into StarsModel and rebuilds the
 * points text and the phase, step and card lists. Conversions go through confirmation sheets whose
 * answers come back to onItemClick, which sends request 57 to MainModule's repository. Its
 * mainData reaches ListenerAdapter 15 and a second observer that posts loadStars. Because the
 * shared request's callback is switched for each request, loadStars sets it back to this activity
 * every time.
 */
package com.obmeno.activities;

import android.os.Bundle;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.obmeno.R;
import com.obmeno.models.CardModel;
import com.obmeno.models.StarsModel;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Locale;

import app.adapters2.CardListAdapter;
import app.adapters2.PhaseAdapter;
import app.adapters2.StarsStepAdapter;
import app.base.BaseActivity;
import app.listeners.ItemClickListener;
import app.listeners.ListenerAdapter;
import app.network.api.MainModule;
import app.ui.CardConvertConfirmSheet;
import app.ui.StarsConvertConfirmSheet;
import network.ResponseCallback;

/**
 * The stars wallet (stars/show): the stars, their phases, the steps that earn more and the cards
 * they buy. Stars convert to balance (StarsConvertConfirmSheet) or to a card
 * (CardConvertConfirmSheet); the reply, a main model, goes to ListenerAdapter 15.
 */
public class StarsActivity extends BaseActivity implements ItemClickListener, ResponseCallback {

    public MainModule mainModule;
    /**
     * Null until the first reply; until then the convert button does nothing.
     */
    public StarsModel stars;
    public TextView pointsText;
    public RecyclerView phasesView, stepsView, cardsView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_stars);
        pointsText = findViewById(R.id.points_text);
        phasesView = findViewById(R.id.phases_recycler);
        stepsView = findViewById(R.id.steps_recycler);
        cardsView = findViewById(R.id.cards_recycler);
        phasesView.setLayoutManager(new LinearLayoutManager(this));
        stepsView.setLayoutManager(new LinearLayoutManager(this));
        cardsView.setLayoutManager(new LinearLayoutManager(this));
        mainModule = new ViewModelProvider(this).get(MainModule.class);
        // Tag 15 selects what ListenerAdapter does with the conversion reply.
        mainModule.repository.mainData.observe(this, new ListenerAdapter(this, 15));
        // After a conversion the stars are loaded again, so the screen shows the new figures. It is
        // posted: sent while the conversion's reply is handed on, its loader would go with that
        // reply's.
        mainModule.repository.mainData.observe(this, converted -> pointsText.post(this::loadStars));
        findViewById(R.id.convert_button).setOnClickListener(view -> {
            // Guards against a tap before the first load has finished.
            if (stars != null) {
                StarsConvertConfirmSheet sheet = new StarsConvertConfirmSheet();
                sheet.presenter = this;
                sheet.pointsModel = stars.getPointsToBalanceModel();
                sheet.show(getSupportFragmentManager(), "");
            }
        });
        loadStars();
    }

    /** Loads the stars with this activity as the task's callback (a conversion sets another). */
    public void loadStars() {
        // Resets the callback that a conversion pointed at the repository.
        dataRequest.request.callback = this;
        dataRequest.sendRequest(56, true, "stars/show", null);
    }

    @Override
    public void onResponse(int requestId, boolean status, JSONObject response) {
        if (status) {
            // The whole response object is parsed, not a nested field.
            stars = new Gson().fromJson(response.toString(), StarsModel.class);
            // Locale.ENGLISH keeps the number in Western digits whatever the device locale.
            pointsText.setText(String.format(Locale.ENGLISH, getString(R.string.stars_cards_point),
                    stars.getUserInfoModel().getPoints()));
            // New adapters are built on every reply, so a reload replaces the lists entirely.
            phasesView.setAdapter(new PhaseAdapter(this, stars.getPhasesList(), stars.getUserInfoModel().getPhaseId()));
            stepsView.setAdapter(new StarsStepAdapter(this, stars.getStepsList()));
            cardsView.setAdapter(new CardListAdapter(this, this, stars.getCardsList()));
        }
    }

    /**
     * A stars card's button asks to confirm; the card sheet confirms with the card's id and the
     * balance sheet with TRUE, and either sends the conversion.
     */
    @Override
    public void onItemClick(Object item) {
        // A CardModel comes from a card row's button, and only opens the sheet; the sheet's
        // confirmation comes back here as the card's Integer id.
        if (item instanceof CardModel) {
            CardConvertConfirmSheet sheet = new CardConvertConfirmSheet();
            sheet.presenter = this;
            sheet.cardModel = (CardModel) item;
            sheet.show(getSupportFragmentManager(), "");
            return;
        }
        // An Integer 7 gives card_id "7" and buys that card; TRUE from the balance sheet leaves
        // params empty, which converts to balance.
        HashMap<String, String> params = new HashMap<>();
        if (item instanceof Integer) {
            params.put("card_id", String.valueOf(item));
        }
        // The reply goes to the repository, whose mainData triggers both observers registered in
        // onCreate.
        dataRequest.request.callback = mainModule.repository;
        dataRequest.sendRequest(57, true, "stars/convert", params);
    }
}
