/*
 * Fetches the shop's daily report once as request 56, with this activity as the callback, and
 * fills the chart binding from the reply's "report" object. onResponse writes the header numbers
 * and the completion percentage, then rebuilds reports from "items" and tells ReportAdapter to
 * redraw. ReportAdapter reads that same list, so the list is both the adapter's data and what
 * onResponse rewrites.
 */
package com.obmeno.activities;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.obmeno.R;
import com.obmeno.models.DailyReportModel;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import app.base.BaseActivity;
import app.binding.ChartScreenBinding;
import app.listeners.DailyReportLayoutListener;
import network.ResponseCallback;

/**
 * The shop's sales of the day (purchase/daily_report): orders, cards and sales, the share of the
 * day's orders already completed in the chart, and the cards sold.
 */
public class DailyReportActivity extends BaseActivity implements ResponseCallback {

    public ChartScreenBinding binding;
    public CardView chartView;
    /**
     * Final, and refilled in place by onResponse, so ReportAdapter always reads the same list
     * object by position.
     */
    public final List<DailyReportModel> reports = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_daily_report);
        binding = new ChartScreenBinding(findViewById(R.id.header_layout), findViewById(R.id.title_text_view),
                findViewById(R.id.date_text_view), findViewById(R.id.orders_label_text_view),
                findViewById(R.id.cards_label_text_view), findViewById(R.id.sales_label_text_view),
                findViewById(R.id.items_label_text_view), findViewById(R.id.chart_linear_layout),
                findViewById(R.id.content_scroll_view), findViewById(R.id.percentage_chart_view),
                findViewById(R.id.percentage_text_view), findViewById(R.id.percentage_label_text_view),
                findViewById(R.id.items_recycler_view), findViewById(R.id.orders_text_view),
                findViewById(R.id.cards_text_view), findViewById(R.id.sales_text_view),
                findViewById(R.id.items_text_view), findViewById(R.id.extra_text_view),
                findViewById(R.id.message_text_view));
        chartView = findViewById(R.id.chart_card_view);
        chartView.getViewTreeObserver().addOnGlobalLayoutListener(new DailyReportLayoutListener(this));
        binding.itemList.setLayoutManager(new LinearLayoutManager(this));
        binding.itemList.setAdapter(new ReportAdapter());
        // The callback is set before the send, so the reply to 56 arrives in onResponse.
        dataRequest.request.callback = this;
        dataRequest.sendRequest(56, false, "purchase/daily_report", null);
    }

    @Override
    public void onResponse(int requestId, boolean status, JSONObject data) {
        // A failed reply changes nothing; the screen keeps what the layout shows.
        if (!status) {
            return;
        }
        JSONObject report = data.optJSONObject("report");
        // optString and optInt give an empty string or 0 for a missing key, so a missing field
        // shows as blank or 0 rather than throwing.
        binding.dateText.setText(report.optString("date"));
        binding.ordersText.setText(String.valueOf(report.optInt("orders_count")));
        binding.cardsText.setText(String.valueOf(report.optInt("cards_count")));
        binding.salesText.setText(report.optString("total_sales"));
        // The same completed_percentage drives both the chart and the label; for example, 75 sets
        // progress 75 and the text "75%".
        binding.percentageChart.setProgress(report.optInt("completed_percentage"), true);
        // Locale.ENGLISH keeps Western digits in the label whatever the device locale is.
        binding.percentageText.setText(String.format(Locale.ENGLISH, "%d%%", report.optInt("completed_percentage")));
        binding.messageText.setText(data.optString("message"));
        // Each sold line becomes a plain row.
        reports.clear();
        // Because the list is cleared before this loop, a second reply replaces the rows instead
        // of appending to them.
        JSONArray items = report.optJSONArray("items");
        for (int i = 0; i < items.length(); i++) {
            // Each item keeps category, card_name and amount as text, and quantity as a number
            // that is 0 when missing.
            DailyReportModel row = new DailyReportModel();
            row.setCategory(items.optJSONObject(i).optString("category"));
            row.setCardName(items.optJSONObject(i).optString("card_name"));
            row.setQuantity(items.optJSONObject(i).optInt("quantity"));
            row.setAmount(items.optJSONObject(i).optString("amount"));
            reports.add(row);
        }
        // Shows the number of rows, not the sum of the quantities: two items with quantities 3 and
        // 5 give 2.
        binding.itemsText.setText(String.valueOf(reports.size()));
        // Redraws every row, since the whole list was replaced.
        binding.itemList.getAdapter().notifyDataSetChanged();
    }

    /** The cards sold: name, category, quantity and amount. */
    public final class ReportAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        @Override
        public int getItemCount() {
            // Counts the shared list, so the count follows whatever onResponse last wrote.
            return reports.size();
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            // RecyclerView.ViewHolder is abstract, so an empty anonymous subclass wraps the
            // inflated row. No views are cached, so every bind looks each field up again.
            return new RecyclerView.ViewHolder(getLayoutInflater().inflate(R.layout.row_daily_report, parent, false)) { };
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            // Reads the row at this position from the shared list and writes its four fields into
            // the inflated layout.
            DailyReportModel row = reports.get(position);
            View view = holder.itemView;
            ((TextView) view.findViewById(R.id.name_text_view)).setText(row.getCardName());
            ((TextView) view.findViewById(R.id.category_text_view)).setText(row.getCategory());
            ((TextView) view.findViewById(R.id.quantity_text_view)).setText(String.valueOf(row.getQuantity()));
            ((TextView) view.findViewById(R.id.amount_text_view)).setText(row.getAmount());
        }
    }
}
