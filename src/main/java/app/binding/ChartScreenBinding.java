/*
 * Holds the views of a chart screen as final fields that the constructor sets once. These are a
 * header with title and date, label texts with matching value texts, a percentage chart with its
 * own text views, a scrolling content view, an item list and a message text.
 */
package app.binding;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import com.ramijemli.percentagechartview.PercentageChartView;

public final class ChartScreenBinding {
    public final LinearLayoutCompat headerLayout;

    public final AppCompatTextView titleText;

    public final AppCompatTextView dateText;

    public final AppCompatTextView ordersLabelText;

    public final AppCompatTextView cardsLabelText;

    public final AppCompatTextView salesLabelText;

    public final AppCompatTextView itemsLabelText;

    public final LinearLayoutCompat chartContainer;

    public final NestedScrollView contentView;

    /**
     * percentageChart comes from an external chart library. percentageText and percentageLabelText
     * are separate text views and are not part of the chart widget.
     */
    public final PercentageChartView percentageChart;

    public final AppCompatTextView percentageText;

    public final AppCompatTextView percentageLabelText;

    public final RecyclerView itemList;

    public final AppCompatTextView ordersText;

    public final AppCompatTextView cardsText;

    public final AppCompatTextView salesText;

    public final AppCompatTextView itemsText;

    public final AppCompatTextView messageText;

    /**
     * Most parameters share the type AppCompatTextView, so swapping two of them compiles and
     * silently binds the wrong view. Callers must pass the views in exactly this order.
     */
    public ChartScreenBinding(
            LinearLayoutCompat headerLayout,
            AppCompatTextView titleText,
            AppCompatTextView dateText,
            AppCompatTextView ordersLabelText,
            AppCompatTextView cardsLabelText,
            AppCompatTextView salesLabelText,
            AppCompatTextView itemsLabelText,
            LinearLayoutCompat chartContainer,
            NestedScrollView contentView,
            PercentageChartView percentageChart,
            AppCompatTextView percentageText,
            AppCompatTextView percentageLabelText,
            RecyclerView itemList,
            AppCompatTextView ordersText,
            AppCompatTextView cardsText,
            AppCompatTextView salesText,
            AppCompatTextView itemsText,
            AppCompatTextView extraText,
            AppCompatTextView messageText) {
        // No argument is checked. A null is stored as given and fails only when a caller later
        // uses that field.
        this.headerLayout = headerLayout;
        this.titleText = titleText;
        this.dateText = dateText;
        this.ordersLabelText = ordersLabelText;
        this.cardsLabelText = cardsLabelText;
        this.salesLabelText = salesLabelText;
        this.itemsLabelText = itemsLabelText;
        this.chartContainer = chartContainer;
        this.contentView = contentView;
        this.percentageChart = percentageChart;
        this.percentageText = percentageText;
        this.percentageLabelText = percentageLabelText;
        this.itemList = itemList;
        this.ordersText = ordersText;
        this.cardsText = cardsText;
        this.salesText = salesText;
        this.itemsText = itemsText;
        this.messageText = messageText;
    }
}
