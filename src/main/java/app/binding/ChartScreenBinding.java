package app.binding;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import com.ramijemli.percentagechartview.PercentageChartView;

/**
 * Holds the views of the chart screen with fixed declared types. Each field is assigned once in
 * the constructor.
 */
public final class ChartScreenBinding {
    public final LinearLayoutCompat headerLayout;

    public final AppCompatTextView titleText;

    public final AppCompatTextView subtitleText;

    public final AppCompatTextView labelOne;

    public final AppCompatTextView labelTwo;

    public final AppCompatTextView labelThree;

    public final AppCompatTextView labelFour;

    public final LinearLayoutCompat chartContainer;

    public final NestedScrollView contentView;

    /**
     * PercentageChartView comes from a third-party library. This binding only keeps the reference
     * and applies no chart settings.
     */
    public final PercentageChartView percentageChart;

    public final AppCompatTextView valueOne;

    public final AppCompatTextView valueTwo;

    public final RecyclerView itemList;

    public final AppCompatTextView footerOne;

    public final AppCompatTextView footerTwo;

    public final AppCompatTextView footerThree;

    public final AppCompatTextView footerFour;

    public final AppCompatTextView footerFive;

    /**
     * Nineteen positional parameters, fifteen of them AppCompatTextView. A swapped pair still
     * compiles, so argument order must follow this list exactly.
     */
    public ChartScreenBinding(
            LinearLayoutCompat headerLayout,
            AppCompatTextView titleText,
            AppCompatTextView subtitleText,
            AppCompatTextView labelOne,
            AppCompatTextView labelTwo,
            AppCompatTextView labelThree,
            AppCompatTextView labelFour,
            LinearLayoutCompat chartContainer,
            NestedScrollView scrollView,
            PercentageChartView percentageChart,
            AppCompatTextView valueOne,
            AppCompatTextView valueTwo,
            RecyclerView itemList,
            AppCompatTextView footerOne,
            AppCompatTextView footerTwo,
            AppCompatTextView footerThree,
            AppCompatTextView footerFour,
            AppCompatTextView extraText,
            AppCompatTextView footerFive) {
        this.headerLayout = headerLayout;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.labelOne = labelOne;
        this.labelTwo = labelTwo;
        this.labelThree = labelThree;
        this.labelFour = labelFour;
        this.chartContainer = chartContainer;
        this.contentView = scrollView;
        this.percentageChart = percentageChart;
        this.valueOne = valueOne;
        this.valueTwo = valueTwo;
        this.itemList = itemList;
        this.footerOne = footerOne;
        this.footerTwo = footerTwo;
        this.footerThree = footerThree;
        this.footerFour = footerFour;
        this.footerFive = footerFive;
    }
}
