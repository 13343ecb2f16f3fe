/*
 * Lists FAQ sections through a FaqApi view model. The adapter is made over the faqs list at once.
 * Once showFaqs is sent, the sections LiveData feeds ListenerAdapter case 6.
 */
package com.obmeno.activities;

import android.os.Bundle;

import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.obmeno.R;
import com.obmeno.models.FaqSectionModel;

import java.util.ArrayList;
import java.util.List;

import app.adapters2.FaqSectionAdapter;
import app.base.BaseActivity;
import app.listeners.ListenerAdapter;
import app.network.api.FaqApi;

/**
 * The questions and answers in sections (faqs); a question opens its answer.
 */
public class FaqaActivity extends BaseActivity {

    /**
     * Final and handed to the adapter at creation, so sections must be added to this same list in
     * place for the adapter to show them.
     */
    public final List<FaqSectionModel> faqs = new ArrayList<>();
    public RecyclerView.Adapter<?> adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_faqa);
        RecyclerView recyclerView = findViewById(R.id.faqs_recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new FaqSectionAdapter(this, faqs);
        recyclerView.setAdapter(adapter);
        FaqApi faqApi = new ViewModelProvider(this).get(FaqApi.class);
        // Observed before the request is sent, so the reply is not missed.
        faqApi.faqService.faqSections.observe(this, new ListenerAdapter(this, 6));
        faqApi.showFaqs(dataRequest);
    }
}
